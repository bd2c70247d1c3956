/*
 * Shows a portrait-only policy screen that stays up until the user accepts. Accepting stores a
 * true "policy" flag in the private "apprater" preferences and finishes the screen. The learn-more
 * text opens POLICY_URL through an ACTION_VIEW intent. Back sends the task to the background
 * instead of closing the screen.
 */
package com.priridex.professional.human.translation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PolicyActivity extends Activity {

    LinearLayout accept;
    TextView learn_more;

    final String POLICY_URL = "https://www.policy-site.example/policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        accept = findViewById(R.id.agree_button);

        accept.setOnClickListener(v -> {
            // apply saves in the background. Code that checks acceptance must read the same
            // "apprater" file and "policy" key.
            SharedPreferences.Editor editor= getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
            editor.putBoolean("policy", true);
            editor.apply();

            finish();
        });

        learn_more = findViewById(R.id.learn_more_text_view);

        learn_more.setOnClickListener(v -> {
            Uri uri = Uri.parse(POLICY_URL);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

    }

    @Override
    public void onBackPressed() {
        // With false, the task moves back only if this activity is the task's root; otherwise back
        // does nothing. In neither case is this screen finished without acceptance.
        moveTaskToBack(false);
    }
}
