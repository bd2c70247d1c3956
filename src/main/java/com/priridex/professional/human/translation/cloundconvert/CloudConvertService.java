/*
 * Converts a local file to plain text through the CloudConvert HTTP API, using a chain of
 * asynchronous calls. createConversionProcess posts for a process URL, and createUploadProcess
 * asks that process for an upload URL. uploadFile then PUTs the file, updateConversionProgress
 * polls the process until it reports a final step, and downloadFile stores the output as a text
 * file. The listener, the process URL and the file name are instance fields set by
 * createConversionProcess, so that call must start each conversion, and one instance handles one
 * conversion at a time. prepareUploadFile stands apart: it copies a file into the app cache in the
 * background before upload.
 */
package com.priridex.professional.human.translation.cloundconvert;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.common.net.UrlEscapers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.priridex.professional.human.translation.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConvertService implements CloudConvert {

    /**
     * Endpoint that creates a conversion process; the answer's "url" field addresses that process
     * from then on.
     */
    private final String URL_START_PROCESS = "https://api.cloudconvert.com/process";
    private final String CONVERT_BASE_URL = "https://api.cloudconvert.com/convert";


    private Context context;
    /**
     * Set by createConversionProcess; every later step reports its failure or final result through
     * it.
     */
    CloudConvertListener cloudConvertListener;
    /**
     * Held without a scheme, so each use prefixes "https:"; polling reads it after the upload
     * step.
     */
    private String processUrl;
    /**
     * Name of the file being converted; saveTXTFile uses it to name the text result.
     */
    private String fileName;
    private String inputFormat;

    public CloudConvertService(Context context) {
        this.context = context;
    }

    @Override
    public void createConversionProcess(String apiKey, String fromFormat, File file, @NonNull CloudConvertListener callback) {
        // State for the whole chain is stored before the request, because the later steps read
        // these fields.
        this.cloudConvertListener = callback;
        this.fileName = file.getName();
        this.inputFormat = fromFormat;
        RequestParams requestParams = new RequestParams();
        requestParams.add("apikey", apiKey);
        requestParams.add("inputformat", fromFormat);
        requestParams.add("outputformat", "txt");
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(URL_START_PROCESS, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("START_PROCESS", "SUCCESS: " + new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // The process URL is kept in the field for polling and also passed on so the
                    // upload step can start at once.
                    processUrl = jsonObject.getString("url");
                    createUploadProcess(file, processUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response body that is not valid JSON, or that lacks "url", ends the chain
                    // here.
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void prepareUploadFile(String uri, PrepareUploadingFileCallback callback) {
        // onPreExecute builds the paths on the calling thread, doInBackground copies the bytes off
        // it, and onPostExecute reports the result back.
        new AsyncTask<Void, Void, Boolean>() {
            File originalFile;
            File file;
            File cacheFolder;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Copies go to a "Cache" folder inside the app cache directory, which is created
                // on first use.
                cacheFolder = new File(context.getCacheDir() + File.separator + "Cache");
                if (!cacheFolder.exists()) cacheFolder.mkdirs();
                originalFile =  new File(uri);
                // The copy keeps the source's file name, so a later source with the same name
                // overwrites it.
                file = new File(cacheFolder + File.separator +originalFile.getName());
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.fromFile(originalFile));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while opening or copying, including an unreadable source, becomes
                    // onFailure.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (aBoolean) {
                    callback.onSuccess(originalFile.getName(), file);
                } else {
                    callback.onFailure();
                }
            }
        }.execute();
    }

    @Override
    public void createUploadProcess(@NonNull File file, String processUrl) {
        RequestParams requestParams = new RequestParams();
        // Tells the process that input arrives by direct upload and that the output should be
        // plain text.
        requestParams.add("input", "upload");
        requestParams.add("outputformat", "txt");
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // 600000 ms gives large uploads ten minutes before timing out.
        asyncHttpClient.setTimeout(600000);
        // Uses the processUrl parameter, not the field, though createConversionProcess passes the
        // same value.
        asyncHttpClient.post("https:" + processUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Create upload", new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    String url = jsonObject.getJSONObject("upload").getString("url");
                    String uploadUrl = UrlEscapers.urlFragmentEscaper().escape("https:" + url + "/" + file.getName());
                    uploadFile(uploadUrl, file);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cloudConvertListener.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                cloudConvertListener.onFailure();
            }
        });
    }

    @Override
    public void uploadFile(String processUrl, @NonNull File file) {
        try {
            Log.d("upload url", processUrl);
            Log.d("upload file", file.getAbsolutePath());
            RequestParams requestParams = new RequestParams();
            // The file is sent as a multipart body even though the verb is PUT.
            requestParams.setForceMultipartEntityContentType(true);
            // Throws when the file cannot be found; the outer catch turns that into onFailure.
            requestParams.put("file", file);
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.setTimeout(600000);
            asyncHttpClient.put(processUrl, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d("UPLOAD", new String(responseBody));
                    // The uploaded local copy is no longer needed once the server has it.
                    boolean delete = file.delete();
                    Log.d("DELETE", "delete: " + file.getAbsolutePath() + ": " + delete);
                    // The first status check waits 3500 ms, giving the server time to start
                    // converting.
                    new Handler().postDelayed(CloudConvertService.this::updateConversionProgress, 3500);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    cloudConvertListener.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            cloudConvertListener.onFailure();
        }
    }


    @Override
    public void updateConversionProgress() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // Asks the process for its current state; the JSON answer drives the next step in
        // updateProgress.
        asyncHttpClient.get("https:" + processUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    updateProgress(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks "step" or a finished step's output
                    // URL, stops polling and fails the chain.
                    cloudConvertListener.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                cloudConvertListener.onFailure();
            }
        });
    }

    /**
     * Polls every 3500 ms until step is "finished", then downloads the output, or "error", then
     * reports the failure. Any other step value schedules another poll, with no limit.
     */
    private void updateProgress(JSONObject jsonObject) throws JSONException {
        if (jsonObject.getString("step").equals("finished")) {
            // The output URL is also scheme-less; downloadFile adds "https:".
            String downloadUrl = jsonObject.getJSONObject("output").getString("url");
            downloadFile(downloadUrl);
        } else if (jsonObject.getString("step").equals("error")) {
            cloudConvertListener.onFailure();
        } else {
            new Handler().postDelayed(this::updateConversionProgress, 3500);
        }
    }

    @Override
    public void downloadFile(String url) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The library writes the response body to a temporary file and hands that file to
        // onSuccess.
        asyncHttpClient.get("https:" + url, new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                cloudConvertListener.onFailure();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // The temporary download is copied to its final place; a failed copy is reported
                // as failure, not success.
                File savedFile = saveTXTFile(file);
                if (savedFile == null)
                    cloudConvertListener.onFailure();
                else
                    cloudConvertListener.onSuccess(savedFile);
            }
        });
    }

    /**
     * Returns true only after the whole stream has been copied and flushed; any exception is
     * logged and yields false.
     */
    private boolean copyFile(File in, File out) {
        try (InputStream fis = new FileInputStream(in);
             FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[1024];
            int i = 0;
            // read returns -1 at end of file; a return of 0 just loops again.
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
            fis.close();
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("tag", e.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return false;
    }

    /**
     * Names the result after the uploaded file without its extension; for example, "report.docx"
     * gives "report", and a name without '.' is kept whole. Gives null when the copy fails.
     */
    private File saveTXTFile(File file) {
        // lastIndexOf is taken on the name only, so "a.b.pdf" keeps "a.b".
        String name = fileName.lastIndexOf('.') < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
        File txtFile = Utils.getTXTFile(context, name);
        if (!copyFile(file, txtFile))
            return null;
        Log.d("save pdf", txtFile.getAbsolutePath());
        return txtFile;
    }
}
