/*
 * Asks whether the user likes the app, as the first of two rating questions, optionally with a
 * native ad below. update checks the AppRating singleton and, when it allows, shows the dialog
 * through show, which packs the app name, ad key and ad flag into the arguments. onCreate reads
 * them back, and onCreateView builds the title, message and buttons from them. A yes opens
 * SecondRateQuestionDialog with the same ad settings, a no calls disableShowAppRate, and both then
 * close this dialog.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.helper.ad.advance.UnifiedNativeAdAdvanceLoader;

public class FirstRateQuestionDialog extends DialogFragment {
    public static final String TAG = "FIRST_RATE_QUESTION_DIALOG";
    public static final String APP_NAME_KEY = "APP_NAME";

    private static final String SHOW_AD_KEY = "SHOW_AD";
    private static final String AD_ID_KEY = "AD_ID";

    private String appName;
    private String adId;
    private boolean showAd;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.content_text_view)
    TextView contentTextView;

    @BindView(R.id.no_button)
    Button noButton;
    @BindView(R.id.yes_button)
    Button yesButton;

    @BindView(R.id.native_ad_layout)
    RelativeLayout nativeAdLayout;

    public static void show(FragmentManager fragmentManager, String appName, String adId, boolean showAd) {
        Bundle args = new Bundle();
        args.putString(APP_NAME_KEY, appName);
        args.putString(AD_ID_KEY, adId);
        args.putBoolean(SHOW_AD_KEY, showAd);

        FirstRateQuestionDialog dialog = new FirstRateQuestionDialog();
        dialog.setArguments(args);

        dialog.show(fragmentManager, TAG);
    }

    /**
     * Returns true only when the dialog was shown; disableUpdate runs on both branches, after the
     * show call on the true one.
     */
    public static boolean update(AppCompatActivity activity, Builder builder) {
        AppRating appRating = AppRating.getInstance();
        if (appRating.showAppRating()) {
            FirstRateQuestionDialog.show(
                    activity.getSupportFragmentManager(),
                    builder.getAppName(),
                    builder.getNativeAdKey(),
                    builder.isShowAds()
            );
            appRating.disableUpdate();
            return true;
        } else {
            appRating.disableUpdate();
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            appName = args.getString(APP_NAME_KEY);
            showAd = args.getBoolean(SHOW_AD_KEY);
            adId = args.getString(AD_ID_KEY);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Non-cancelable, so the user has to pick yes or no; the untitled, transparent window lets
        // only the layout draw.
        setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.first_rate_dialog, container, false);
        ButterKnife.bind(this, view);

        // appName must be non-null, or toUpperCase throws; it fills both the title and the
        // rate_first_question format argument.
        titleTextView.setText(appName.toUpperCase());
        contentTextView.setText(getString(R.string.rate_first_question, appName));

        noButton.setOnClickListener(b -> {
            AppRating.getInstance().disableShowAppRate();
            dismiss();
        });

        yesButton.setOnClickListener(b -> {
            // The follow-up dialog always gets the PRIRIDEX style plus this dialog's ad id and
            // flag, and it is shown through this fragment's manager before this one dismisses.
            SecondRateQuestionDialog.show(getFragmentManager(), adId, showAd, DialogStyle.PRIRIDEX);
            dismiss();
        });

        nativeAdLayout.setVisibility(showAd ? View.VISIBLE : View.GONE);

        // Unlike ExitDialog, the ad is requested whenever showAd is set, without checking adId for
        // null.
        if (showAd) {
            UnifiedNativeAdAdvanceLoader.create(getContext())
                    .adType(UnifiedNativeAdAdvanceLoader.UnifiedNativeAdAdvanceType.APP_INSTALL)
                    .into(nativeAdLayout)
                    .key(adId)
                    .forRecyclerView(false)
                    .loadForStaticView();
        }

        return view;
    }

    /**
     * Carries the three values that update passes on to show; nothing changes them after
     * construction.
     */
    public static class Builder {
        private String appName;
        private String nativeAdKey;
        private boolean showAds;

        public Builder(String appName, String nativeAdKey, boolean showAds) {
            this.appName = appName;
            this.nativeAdKey = nativeAdKey;
            this.showAds = showAds;
        }

        public String getAppName() {
            return appName;
        }

        public String getNativeAdKey() {
            return nativeAdKey;
        }

        public boolean isShowAds() {
            return showAds;
        }
    }
}
