/*
 * Shows a non-cancelable exit dialog whose three buttons report to the hosting context and then
 * close it. create packs the button string resources, style, rate-row flag and ad settings into
 * the fragment arguments. onCreate unpacks them into fields, and onCreateView reads those fields
 * to pick a layout and colours, bind views, wire clicks and optionally load a native ad. onAttach
 * and onDetach set and clear the listener, and onCreateDialog supplies the untitled, transparent
 * window the view sits in.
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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.helper.ad.advance.UnifiedNativeAdAdvanceLoader;

/**
 * Exit dialog fragment
 */
public class ExitDialog extends DialogFragment {

    /**
     * Tag callers can use with the fragment manager to show or find this dialog; the keys below
     * name the bundle entries that create writes and onCreate reads back.
     */
    public static final String TAG = "EXIT_DIALOG";
    private static final String STYLE = "STYLE";
    private static final String SHOW_RATE_BUTTON = "SHOW_RATE_BUTTON";
    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT";
    private static final String NEGATIVE_TEXT_KEY = "NEGATIVE_TEXT";
    private static final String NEUTRAL_TEXT_KEY = "NEUTRAL_TEXT";
    private static final String SHOW_AD_KEY = "SHOW_AD";
    private static final String AD_ID_KEY = "AD_ID";
    /**
     * Host context cast in onAttach and null after onDetach, which is why each click handler
     * checks it before calling.
     */
    private ExitDialogListener listener;

    private DialogStyle style;
    private boolean showRateButton;
    /**
     * The three text values are string resource ids passed to TextView.setText(int), not literal
     * text.
     */
    private int positiveText;
    private int negativeText;
    private int neutralText;
    private boolean showAd;
    /**
     * Stays null unless create got a non-empty id; with a null id no ad is loaded even when showAd
     * is true.
     */
    private String adId;

    /**
     * Filled by ExitDialog_ViewBinding when onCreateView binds the inflated layout, so each id
     * must exist in every layout the style switch can choose.
     */
    @BindView(R.id.dialog_exit_linearLayout_positiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R.id.dialog_exit_linearLayout_positive)
    LinearLayout linearLayoutPositive;
    @BindView(R.id.dialog_exit_textView_positive)
    TextView textViewPositive;

    @BindView(R.id.dialog_exit_linearLayout_negative)
    LinearLayout linearLayoutNegative;
    @BindView(R.id.dialog_exit_textView_negative)
    TextView textViewNegative;

    @BindView(R.id.dialog_exit_linearLayout_neutral)
    LinearLayout linearLayoutNeutral;
    @BindView(R.id.dialog_exit_textView_neutral)
    TextView textViewNeutral;

    @BindView(R.id.dialog_exit_linearLayout_bottomButtons)
    LinearLayout linearLayoutBottomButtons;

    @BindView(R.id.native_ad_layout)
    RelativeLayout adLayout;


    /**
     * Overload with no ad id: showAd can still make the ad area visible, but nothing is loaded
     * into it.
     */
    public static ExitDialog create(int positiveText,
                                    int negativeText,
                                    int neutralText,
                                    boolean showAd,
                                    DialogStyle style,
                                    boolean showRateButton) {
        return create(positiveText, negativeText, neutralText, null, showAd, style, showRateButton);
    }


    public static ExitDialog create(int positiveText,
                                    int negativeText,
                                    int neutralText,
                                    String adId,
                                    boolean showAd,
                                    DialogStyle style,
                                    boolean showRateButton) {
        Bundle args = new Bundle();

        // The style travels as its int value and is turned back into a DialogStyle in onCreate.
        args.putInt(STYLE, style.getValue());
        args.putBoolean(SHOW_RATE_BUTTON, showRateButton);

        args.putInt(POSITIVE_TEXT_KEY, positiveText);
        args.putInt(NEGATIVE_TEXT_KEY, negativeText);
        args.putInt(NEUTRAL_TEXT_KEY, neutralText);

        args.putBoolean(SHOW_AD_KEY, showAd);

        // Null or empty ids are left out of the bundle, so onCreate finds no AD_ID entry and adId
        // stays null; for example an empty string with showAd true gives a visible but empty ad
        // area.
        if (adId != null && adId.length() > 0)
            args.putString(AD_ID_KEY, adId);

        ExitDialog dialog = new ExitDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments exist only when the dialog was made through create; after recreation the
        // framework restores the same bundle, so the fields are rebuilt from it.
        if (args != null) {
            style = DialogStyle.getDialogStyle(args.getInt(STYLE));
            showRateButton = args.getBoolean(SHOW_RATE_BUTTON);
            positiveText = args.getInt(POSITIVE_TEXT_KEY);
            negativeText = args.getInt(NEGATIVE_TEXT_KEY);
            neutralText = args.getInt(NEUTRAL_TEXT_KEY);

            if (args.getString(AD_ID_KEY) != null)
                adId = args.getString(AD_ID_KEY);

            showAd = args.getBoolean(SHOW_AD_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ExitDialogListener, or this cast throws ClassCastException.
        listener = (ExitDialogListener) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        @LayoutRes int layoutId = 0;

        @ColorRes int negativeTextColorId = 0;
        @DrawableRes int backgroundPositiveId = 0;

        // UNDEFINED falls back to the PRIRIDEX layout, colour and button background.
        switch (style) {
            case PRIRIDEX:
                layoutId = R.layout.dialog_exit_priridex;
                negativeTextColorId = R.color.blue_priridex;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
            case OFFIWIZ:
                layoutId = R.layout.dialog_exit_offiwiz;
                negativeTextColorId = R.color.blue_offiwiz_light;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_offiwiz;
                break;
            case UNDEFINED:
                layoutId = R.layout.dialog_exit_priridex;
                negativeTextColorId = R.color.blue_priridex;
                backgroundPositiveId = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
        }

        View rootView = inflater.inflate(layoutId, container, false);

        // Binding must precede any field use below, since the view fields are null until
        // ExitDialog_ViewBinding assigns them.
        ButterKnife.bind(this, rootView);

        textViewPositive.setText(positiveText);

        // Each button reports to the listener first and then dismisses; with setCancelable(false)
        // these clicks are how the user closes the dialog.
        linearLayoutPositive.setOnClickListener(v -> {
            if (listener != null)
                listener.onPositiveExitDialog();
            dismiss();
        });

        linearLayoutPositiveBackground.setBackgroundResource(backgroundPositiveId);

        // One resolved colour is used for both the negative and the neutral text.
        int negativeTextColor = ContextCompat.getColor(rootView.getContext(), negativeTextColorId);

        textViewNegative.setText(negativeText);
        textViewNegative.setTextColor(negativeTextColor);
        linearLayoutNegative.setOnClickListener(v -> {
            if (listener != null)
                listener.onNegativeExitDialog();
            dismiss();
        });

        textViewNeutral.setText(neutralText);
        textViewNeutral.setTextColor(negativeTextColor);
        linearLayoutNeutral.setOnClickListener(v -> {
            if (listener != null)
                listener.onNeutralExitDialog();

            dismiss();
        });


        // The bottom button row shows only when create was asked for the rate button.
        linearLayoutBottomButtons.setVisibility(showRateButton ? View.VISIBLE : View.GONE);

        // Visibility of the ad area follows showAd alone, but loading also needs a non-null adId.
        adLayout.setVisibility(showAd ? View.VISIBLE : View.GONE);
        if (showAd && adId != null) {
            UnifiedNativeAdAdvanceLoader.create(getContext())
                    .adType(UnifiedNativeAdAdvanceLoader.UnifiedNativeAdAdvanceType.APP_INSTALL)
                    .into(adLayout)
                    .key(adId)
                    .forRecyclerView(false)
                    .loadForStaticView();
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Back presses and outside touches do not close the dialog.
        setCancelable(false);
        // Dropping the title and making the window transparent leaves only the inflated layout's
        // own shapes and colours on screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    /**
     * Implemented by the host context; each click calls one of these methods before the dialog
     * dismisses.
     */
    public interface ExitDialogListener {
        void onPositiveExitDialog();

        void onNegativeExitDialog();

        void onNeutralExitDialog();
    }
}
