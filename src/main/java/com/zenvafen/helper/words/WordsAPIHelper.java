/*
 * Fetches synonyms for a word from a remote words API using Retrofit with Gson conversion over
 * OkHttp, and reports the list or a bare failure to a callback. The singleton holds no state
 * between calls; each getSynonyms call builds a fresh OkHttp client whose interceptor adds the API
 * key and a JSON Accept header, then a Retrofit service for the single GET route, and enqueues the
 * call asynchronously. HTTP error statuses, network failures and an empty body all end in
 * onFailed, with no detail passed on.
 */
package com.zenvafen.helper.words;

import android.util.Log;

import com.zenvafen.helper.words.model.SynonymWordsResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class WordsAPIHelper {

    private static final String API_BASE_URL = "https://wordsapiv1.p.mashape.com/";
    private static final String LOG_TAG = WordsAPIHelper.class.getSimpleName();
    private static WordsAPIHelper instance = null;

    /**
     * Replaces any existing instance; getInstance otherwise creates one on first use.
     */
    public static void init() {
        instance = new WordsAPIHelper();
    }

    public static WordsAPIHelper getInstance() {
        if(instance == null)
            instance = new WordsAPIHelper();

        return instance;
    }

    private WordsAPIHelper() {

    }

    /**
     * A new client and Retrofit instance are built per call because the API key is fixed into the
     * interceptor at creation.
     */
    private <T> T createService(String apiKey, Class<T> serviceClass) {

        OkHttpClient httpClient = createHeader(apiKey);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    private OkHttpClient createHeader(final String apiKey) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("X-Mashape-Key", apiKey)
                        .header("Accept", "application/json")
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        return builder.build();
    }


    public void getSynonyms(String apiKey, String synonymWord, final GetSynonymCallback callback) {
        Log.d(LOG_TAG, "testSynonyms: " + synonymWord);
        WordAPIService wordsAPIService = createService(apiKey, WordAPIService.class);
        // On Android, Retrofit delivers these callbacks on the main thread.
        wordsAPIService.getSynonyms(synonymWord).enqueue(new Callback<SynonymWordsResponse>() {
            @Override
            public void onResponse(Call<SynonymWordsResponse> call, retrofit2.Response<SynonymWordsResponse> response) {
                if(response.isSuccessful()) {
                    Log.d(LOG_TAG, "success");

                    SynonymWordsResponse synonymWordsResponse = response.body();

                    if(synonymWordsResponse != null) {
                        callback.onSuccess(synonymWordsResponse.synonyms);
                    } else {
                        callback.onFailed();
                    }

                } else {
                    Log.d(LOG_TAG, "failed");
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<SynonymWordsResponse> call, Throwable t) {
                Log.d(LOG_TAG, "failed");
                callback.onFailed();
            }
        });
    }

    private interface WordAPIService {
        /**
         * The word is path-encoded into {word}, so "ice cream" requests words/ice%20cream/synonyms
         * relative to API_BASE_URL.
         */
        @GET("words/{word}/synonyms")
        Call<SynonymWordsResponse> getSynonyms(@Path("word") String word);

    }

    public interface GetSynonymCallback {
        void onSuccess(List<String> synonyms);
        void onFailed();
    }
}
