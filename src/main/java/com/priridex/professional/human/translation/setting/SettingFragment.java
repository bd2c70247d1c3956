package com.priridex.professional.human.translation.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.humantranslation.HumanTranslationActivity;
import com.priridex.professional.human.translation.usergestion.profile.ProfileFragment;
import com.zenvafen.helper.FragmentHelper;

/**
 * The settings list: the profile and the human translation order.
 */
public class SettingFragment extends Fragment {

    /**
     * Back from settings rebuilds the main screen.
     */
    public static boolean fromSettings;
    /**
     * The order screen was opened from settings, so back from it returns here.
     */
    public static boolean fromSettingsToHuman;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Back here from the order screen: the settings were started again on top of the
        // screens below, so back from them starts the main screen again.
        if (fromSettingsToHuman) {
            fromSettingsToHuman = false;
            fromSettings = true;
        }

        view.findViewById(R.id.setting_profile).setOnClickListener(v ->
                FragmentHelper.FragmentHelperBuilder.create((AppCompatActivity) getActivity())
                        .fragment(new ProfileFragment())
                        .tag(ProfileFragment.TAG)
                        .layout(R.id.setting_fragment_root)
                        .addToBackStack(true)
                        .replace());
        view.findViewById(R.id.setting_human_translation).setOnClickListener(v -> {
            fromSettingsToHuman = true;
            startActivity(new Intent(getContext(), HumanTranslationActivity.class));
            getActivity().finish();
        });
        return view;
    }
}
