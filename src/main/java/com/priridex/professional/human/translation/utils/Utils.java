package com.priridex.professional.human.translation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priridex.professional.human.translation.R;
import com.zenvafen.helper.translate.ApisKeys;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Where a converted document's text is kept: name.txt in the app's documents folder.
     */
    public static File getTXTFile(Context context, String name) {
        return new File(context.getExternalFilesDir("documents"), name + ".txt");
    }

    /**
     * Starts the activity as the only one of a new task, so the screens below it are dropped.
     */
    public static void launchActivityFromBegin(Class<?> activityClass, Activity from) {
        Intent intent = new Intent(from, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /**
     * The translation and speech services' keys, from the api_key_ resources.
     */
    public static Map<String, String> getApisKeys(Context context) {
        Map<String, String> apisKeys = new HashMap<>();
        apisKeys.put(ApisKeys.MICROSOFT, context.getString(R.string.api_key_microsoft));
        apisKeys.put(ApisKeys.MICROSOFT_SPEECH, context.getString(R.string.api_key_microsoft_speech));
        apisKeys.put(ApisKeys.GOOGLE, context.getString(R.string.api_key_google));
        apisKeys.put(ApisKeys.NAVER_CLIENT_ID, context.getString(R.string.api_key_naver_client_id));
        apisKeys.put(ApisKeys.NAVER_SECRET_KEY, context.getString(R.string.api_key_naver_secret_key));
        return apisKeys;
    }

    /**
     * Offers the text to the apps that take plain text.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_with)));
    }
}
