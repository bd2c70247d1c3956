/*
 * Shows a portrait-only screen that hosts a HumanTranslationFragment and hands it the "text"
 * string from the launching intent. onCreate copies that extra into an arguments bundle and
 * attaches a new fragment under the tag "HUMAN_TRANSLATE_FRAGMENT" only when none is found under
 * it. Activity results go straight to that fragment. Back press can also reopen SettingActivity,
 * depending on a static flag in SettingFragment.
 */
package com.priridex.professional.human.translation.humantranslation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.priridex.professional.human.translation.BaseActivity;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.setting.SettingActivity;
import com.priridex.professional.human.translation.setting.SettingFragment;

public class HumanTranslationActivity extends BaseActivity {

    HumanTranslationFragment humanTranslationFragment;
    String textToTranslate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, textToTranslate stays null and the bundle below carries null under
            // "text".
            textToTranslate = extras.getString("text");
        }
        Bundle args = new Bundle();

        args.putString("text",textToTranslate);

        setContentView(R.layout.activity_human);
        ButterKnife.bind(this);

        // Reuse the fragment already attached under this tag, if any
        humanTranslationFragment = (HumanTranslationFragment) getSupportFragmentManager()
                .findFragmentByTag("HUMAN_TRANSLATE_FRAGMENT");

        // After recreation the fragment manager restores the tagged fragment with its earlier
        // arguments, so a new one is built only when the lookup fails; without this check a second
        // copy would be stacked.
        if (humanTranslationFragment == null) {
            humanTranslationFragment = new HumanTranslationFragment();
            humanTranslationFragment.setArguments(args);


            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.human_fragment_root, humanTranslationFragment,"HUMAN_TRANSLATE_FRAGMENT")
                    .commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // onCreate has assigned this field in both branches, and the fragment receives every
        // result whatever the request code.
        humanTranslationFragment.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public void onBackPressed() {
        // When the flag is set, this activity finishes and SettingActivity opens, and execution
        // still continues to the default back handling below.
        if (SettingFragment.fromSettingsToHuman){
                Intent intent = new Intent(this, SettingActivity.class);
                finish();
                startActivity(intent);

        }
        super.onBackPressed();
    }
}
