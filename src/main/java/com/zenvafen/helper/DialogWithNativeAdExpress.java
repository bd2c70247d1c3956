/*
 * Shows a non-cancelable MaterialDialog with an icon, title, message, up to three buttons and an
 * optional Google Mobile Ads native express ad below the text. A Builder packs every setting into
 * the fragment's arguments Bundle, and onCreate copies them back into fields, failing when the
 * Bundle or the ads key is missing. onCreateDialog then inflates the custom view, binds the text
 * and ad container, starts the ad load and assembles the dialog. The host must implement the
 * listener interface and receives each button press together with the tag. The ad is loaded again
 * on configuration changes, and dismissal is passed on to an optional DialogInterface.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.NativeExpressAdView;

public class DialogWithNativeAdExpress extends DialogFragment {

    public static final String DEFAULT_TAG = "DIALOG_WITH_NATIVE_AD_EXPRESS";

    /**
     * Argument keys shared by build() and onCreate. The NATURAL key carries the label of the
     * dialog's neutral button.
     */
    public static final String TAG = "TAG";
    public static final String ICON = "ICON";
    public static final String TITLE = "TITLE";
    public static final String CONTENT = "CONTENT";
    public static final String CONTENT_STRING = "CONTENT_STRING";
    public static final String POSITIVE = "POSITIVE";
    public static final String NEGATIVE = "NEGATIVE";
    public static final String NATURAL = "NATURAL";
    public static final String NATIVE_ADS_KEY = "NATIVE_ADS_KEY";
    public static final String SHOW_ADS = "SHOW_ADS";
    public static final String POSITIVECOLOR = "POSITIVE_COLOR";
    public static final String NEGATIVECOLOR = "NEGATIVE_COLOR";
    public static final String NEUTRALCOLOR = "NEUTRAL_COLOR";

    /**
     * Values copied from the arguments in onCreate. Resource ids and colours the builder never set
     * arrive as 0.
     */
    private String tag;
    private int icon;
    private int title;
    private int content;
    private String contentString;
    private int positive;
    private int negative;
    /**
     * Label resource for the neutral button, read from the NATURAL key.
     */
    private int natural;
    private int positiveColor;
    private int neutralColor;
    private int negativeColor;

    private boolean showAds;
    private String nativeAdsKey;

    /**
     * Assigned only through setDialogInterface and absent from the arguments, so it is lost when
     * the framework recreates the fragment.
     */
    private DialogInterface dialogInterface;

    /**
     * Bound in onCreateDialog by ButterKnife and null until then.
     */
    @BindView(com.priridex.professional.human.translation.R.id.dialog_return_to_application_offiwiz_textView_content)
    TextView contentTextView;

    @BindView(com.priridex.professional.human.translation.R.id.dialog_return_to_application_offiwiz_linearLayout_nativeAds)
    RelativeLayout nativeAdsLayout;

    /**
     * Present between onAttach and onDetach; button presses outside that window report nothing.
     */
    private DialogWithNativeAdExpressListener listener;


    /**
     * Implemented by the host. The natural callback fires for the neutral button, and every
     * callback carries the dialog's tag.
     */
    public interface DialogWithNativeAdExpressListener {

        void onPositiveDialogWithNativeAdExpress(String tag);

        void onNegativeDialogWithNativeAdExpress(String tag);

        void onNaturalDialogWithNativeAdExpress(String tag);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fragment given a Bundle, normally through Builder.build(), gets past this check.
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString(TAG);
            icon = args.getInt(ICON);
            title = args.getInt(TITLE);
            content = args.getInt(CONTENT);
            contentString = args.getString(CONTENT_STRING);
            positive = args.getInt(POSITIVE);
            negative = args.getInt(NEGATIVE);
            natural = args.getInt(NATURAL);
            // Absent flag means no ad.
            showAds = args.getBoolean(SHOW_ADS, false);
            nativeAdsKey = args.getString(NATIVE_ADS_KEY);
            positiveColor = args.getInt(POSITIVECOLOR);
            negativeColor = args.getInt(NEGATIVECOLOR);
            neutralColor = args.getInt(NEUTRALCOLOR);
        } else {
            throw new RuntimeException("Did you create Exit Dialog by using DialogWithNativeAdExpress ?");
        }


        // Checked even when ads are off, so every dialog needs a non-empty key to be created.
        if (nativeAdsKey == null || nativeAdsKey.isEmpty()) {
            throw new RuntimeException("Native Ads key cannot be null");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because MaterialDialog receives the view as custom content
        // below.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_with_native_ads_layout, null, false);
        // Binding must precede any use of contentTextView or nativeAdsLayout, which are null
        // before it.
        ButterKnife.bind(this, rootView);

        // Hides the container when ads are off; loadNativeAds shows it again when they are on.
        nativeAdsLayout.setVisibility(showAds ? View.VISIBLE : View.GONE);

        // Begins loading into the container of the view that has not been attached to the dialog
        // yet.
        loadNativeAds();

        // The string from content(String) is used when present. Otherwise the resource id is read,
        // and with content still 0, getString(0) throws Resources.NotFoundException, so at least
        // one must be set.
        contentTextView.setText(contentString == null ? getString(content) : contentString);
        // An icon of 0 falls back to the launcher icon. Title, labels and colours are passed on
        // exactly as they were stored.
        return new MaterialDialog.Builder(getContext())
                .iconRes(icon == 0 ? R.mipmap.ic_launcher : icon)
                .title(title)
                .positiveText(positive)
                .positiveColor(positiveColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Skipped when the host has detached or the tag is null; the negative and
                        // neutral buttons use the same guard.
                        if (listener != null && tag != null)
                            listener.onPositiveDialogWithNativeAdExpress(tag);
                    }
                })
                .negativeText(negative)
                .negativeColor(negativeColor)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null && tag != null)
                            listener.onNegativeDialogWithNativeAdExpress(tag);
                    }
                })
                .neutralColor(neutralColor)
                .neutralText(natural)
                .onNeutral((dialog, which) -> {
                    if (listener != null && tag != null)
                        listener.onNaturalDialogWithNativeAdExpress(tag);
                })
                .customView(rootView, false)
                .cancelable(false)
                .build();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Triggers another ad load whenever the framework reports a configuration change here;
        // with ads off it does nothing.
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Without ads no ad view is created at all.
        if (!showAds)
            return;
        nativeAdsLayout.setVisibility(View.VISIBLE);
        // Each call creates a new NativeExpressAdView and loader for the same container and key
        // with a height of 80, so repeated calls each make a new request.
        NativeAdExpressLoader.create(getContext())
                .with(new NativeExpressAdView(getContext()))
                .into(nativeAdsLayout)
                .key(nativeAdsKey)
                .height(80)
                .autoAddToParentView(true)
                .load();
    }

    /**
     * Registers a dialog that is dismissed whenever this one is dismissed.
     */
    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching throws, which also
        // stops the dialog from showing.
        if (context instanceof DialogWithNativeAdExpressListener)
            this.listener = (DialogWithNativeAdExpressListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement DialogWithNativeAdExpressListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on only when a DialogInterface was registered.
        if (dialogInterface != null)
            dialogInterface.dismiss();
    }

    /**
     * Plain chainable setters that check nothing; validation happens only in the built fragment's
     * onCreate.
     */
    public static class Builder {

        private String tag;
        private int icon;
        private int title;
        private int content;
        private String contentString;
        private int positive;
        private int negative;
        private int natural;
        private int positiveColor;
        private int neutralColor;
        private int negativeColor;

        private String nativeAdsKey;
        private boolean showAds;

        /**
         * The Integer parameter is unboxed, so null throws NullPointerException, as in the other
         * colour setters.
         */
        public Builder positiveColor(Integer color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(Integer color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(Integer color) {
            this.neutralColor = color;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder nativeAdsKey(String key) {
            this.nativeAdsKey = key;
            return this;
        }

        public Builder showAds(boolean show) {
            this.showAds = show;
            return this;
        }

        /**
         * Sets the resource id; content(String) fills a separate field that takes precedence when
         * both are given.
         */
        public Builder content(int content) {
            this.content = content;
            return this;
        }

        public Builder content(String content) {
            this.contentString = content;
            return this;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder positive(int positive) {
            this.positive = positive;
            return this;
        }

        public Builder negative(int negative) {
            this.negative = negative;
            return this;
        }

        /**
         * Sets the neutral button's label, stored under the NATURAL key.
         */
        public Builder natural(int natural) {
            this.natural = natural;
            return this;
        }

        /**
         * Writes every field, set or not, so onCreate reads 0, false or null for anything left
         * out.
         */
        public DialogWithNativeAdExpress build() {
            Bundle args = new Bundle();
            args.putString(TAG, tag);
            args.putInt(ICON, icon);
            args.putString(NATIVE_ADS_KEY, nativeAdsKey);
            args.putBoolean(SHOW_ADS, showAds);
            args.putInt(TITLE, title);
            args.putInt(CONTENT, content);
            args.putString(CONTENT_STRING, contentString);
            args.putInt(POSITIVE, positive);
            args.putInt(NEGATIVE, negative);
            args.putInt(NATURAL, natural);
            args.putInt(POSITIVECOLOR, positiveColor);
            args.putInt(NEGATIVECOLOR, negativeColor);
            args.putInt(NEUTRALCOLOR, neutralColor);
            // Created with the no-argument constructor and configured purely through arguments,
            // which survive fragment recreation.
            DialogWithNativeAdExpress dialog = new DialogWithNativeAdExpress();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
