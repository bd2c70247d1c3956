/*
 * Hosts the settings screen: onCreate inflates the layout, binds the toolbar and attaches one
 * SettingFragment under a fixed tag, reusing an existing one after recreation. Dialog input is
 * passed on to a ProfileFragment when one is found. Back navigation first checks a static flag on
 * SettingFragment and may start MainActivity before the default back handling runs.
 */
package com.priridex.professional.human.translation.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priridex.professional.human.translation.BaseActivity;
import com.priridex.professional.human.translation.MainActivity;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.usergestion.profile.ProfileFragment;
import com.priridex.professional.human.translation.utils.Utils;
import com.zenvafen.helper.CustomDialog;
import com.zenvafen.helper.FragmentHelper;

public class SettingActivity extends BaseActivity implements CustomDialog.CustomDialogInputValueListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    SettingFragment settingFragment;

    public static void startSettingActivity(Activity from) {
        from.startActivity(new Intent(from, SettingActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the toolbar field resolves from the inflated
        // layout, which initToolbar needs.
        ButterKnife.bind(this);
        initToolbar();

        // After recreation the fragment manager restores the tagged fragment, so looking it up
        // first avoids adding a second copy.
        settingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("SETTING_FRAGMENT");
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.setting_fragment_root, settingFragment, "SETTING_FRAGMENT")
                    .commit();
        }
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.settings);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // The arrow goes through onBackPressed, so it gets the same flag check as the system back
        // key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    /**
     * The profile's edit dialogs answer here; the value goes on to the profile.
     */
    @Override
    public void onCustomDialogInputValue(int requestCode, String value) {
        ProfileFragment profileFragment = FragmentHelper.getFragment(this, ProfileFragment.TAG);
        // With no ProfileFragment under that tag, the value is dropped.
        if (profileFragment != null)
            profileFragment.onCustomDialogInputValue(requestCode, value);
    }

    @Override
    public void onBackPressed() {
        if (SettingFragment.fromSettings) {
            // The flag is static and shared with SettingFragment, so it is cleared before
            // launching and a later back press takes only the default path.
            SettingFragment.fromSettings = false;
            Utils.launchActivityFromBegin(MainActivity.class, this);
        }
        super.onBackPressed();
    }

}
