/*
 * Shows a non-cancelable dialog that asks the user to return to an app, with one positive button
 * and an optional native ad. A factory packs the button text resource, the ad settings, the style
 * and the app name into the arguments bundle. onCreate unpacks them into fields, and onCreateView
 * reads those fields to choose a layout, fill the texts and set up the ad. The host context must
 * implement the listener interface; onAttach stores it and onDetach clears it, and the button
 * calls it, if still set, before dismissing.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.helper.ad.advance.UnifiedNativeAdAdvanceLoader;

import javax.annotation.Nullable;

public class ReturnToApplicationDialog extends DialogFragment {

    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private ReturnToApplicationDialogListener listener;
    private static final String STYLE = "STYLE";
    private static final String RETURN_TO_APP = "RETURN_TO_APP";
    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT";
    private static final String SHOW_AD_KEY = "SHOW_AD";
    private static final String AD_ID_KEY = "AD_ID";

    public static final String TAG = "RETURN_DIALOG";

    @BindView(R2.id.dialog_return_to_app_linearLayout_positiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R2.id.dialog_return_to_app_linearLayout_positive)
    LinearLayout linearLayoutPositive;
    @BindView(R2.id.dialog_return_to_app_textView_positive)
    TextView textViewPositive;
    @BindView(R2.id.native_ad_layout)
    RelativeLayout adLayout;
    @BindView(R2.id.dialog_return_to_app_textView_content)
    TextView textContent;

    private DialogStyle style;
    /**
     * A string resource id, not text; onCreateView passes it to setText(int).
     */
    private int positiveText;
    private boolean showAd;
    /**
     * Stays null unless the factory was given a non-empty id, and a null id keeps the ad from
     * loading.
     */
    private String adId;
    private String returnToApp;

    /**
     * Delegates with a null ad id, so a dialog built here never loads an ad, even though showAd
     * true still makes its ad container visible.
     */
    public static ReturnToApplicationDialog create(int positiveText, boolean showAd, DialogStyle style, String returnToApp) {
        return create(positiveText, null, showAd, style, returnToApp);
    }

    /**
     * The ad id is stored only when non-empty, so null and an empty string both leave the key
     * absent. The values travel as fragment arguments so they are still there when the framework
     * recreates the fragment.
     */
    public static ReturnToApplicationDialog create(int positiveText, String adId, boolean showAd, DialogStyle style, String returnToApp) {
        Bundle arguments = new Bundle();
        arguments.putInt(STYLE, style.getValue());
        arguments.putString(RETURN_TO_APP, returnToApp);
        arguments.putInt(POSITIVE_TEXT_KEY, positiveText);
        arguments.putBoolean(SHOW_AD_KEY, showAd);
        if (adId != null && adId.length() > 0) {
            arguments.putString(AD_ID_KEY, adId);
        }
        ReturnToApplicationDialog returnDialog = new ReturnToApplicationDialog();
        returnDialog.setArguments(arguments);

        return returnDialog;
    }

    public interface ReturnToApplicationDialogListener {
        void onPositiveReturnDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            style = DialogStyle.getDialogStyle(arguments.getInt(STYLE));
            positiveText = arguments.getInt(POSITIVE_TEXT_KEY);
            if (arguments.getString(AD_ID_KEY) != null) {
                adId = arguments.getString(AD_ID_KEY);
            }
            showAd = arguments.getBoolean(SHOW_AD_KEY);
            returnToApp = arguments.getString(RETURN_TO_APP);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host context does not implement
        // ReturnToApplicationDialogListener, so every host must implement it.
        listener = (ReturnToApplicationDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int resource = 0;
        int textColorId;
        int backgroundPositiveId;

        // The style picks the layout, the text colour and the positive button background.
        // UNDEFINED uses the PRIRIDEX resources.
        switch (style) {

            case PRIRIDEX:
                resource = R.layout.dialog_return_to_application_priridex;
                textColorId = R.color.blue_priridex;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
            case OFFIWIZ:
                resource = R.layout.dialog_return_to_application_offiwiz;
                textColorId = R.color.blue_offiwiz_light;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_offiwiz;
                break;
            case UNDEFINED:
                resource = R.layout.dialog_return_to_application_priridex;
                textColorId = R.color.blue_priridex;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
            default:
                backgroundPositiveId = 0;
                textColorId = 0;
                break;
        }

        View view = inflater.inflate(resource, container, false);
        ButterKnife.bind(this, view);

        textViewPositive.setText(this.positiveText);

        // The listener is checked for null because a click can arrive after onDetach has cleared
        // it; the dialog is dismissed either way.
        linearLayoutPositive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveReturnDialog();
            }
            dismiss();
        });

        linearLayoutPositiveBackground.setBackgroundResource(backgroundPositiveId);

        // Visibility follows showAd alone, while loading below also needs an ad id. For example,
        // showAd true with no id gives a visible but empty container.
        adLayout.setVisibility(showAd ? View.VISIBLE : View.GONE);
        if (showAd && adId != null) {
            UnifiedNativeAdAdvanceLoader.create(getContext())
                    .adType(UnifiedNativeAdAdvanceLoader.UnifiedNativeAdAdvanceType.APP_INSTALL)
                    .into(adLayout)
                    .key(adId)
                    .forRecyclerView(false)
                    .loadForStaticView();
        }

        // The app name from the arguments fills the placeholder in the return_dialog_content
        // string resource.
        textContent.setText(getContext().getResources().getString(R.string.return_dialog_content, returnToApp));

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // The fragment, which sets its flag on the dialog, is not cancelable, so back and outside
        // taps are ignored and only the positive button closes it. With no title and a
        // transparent window, the layout's own background shape is what shows.
        setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
