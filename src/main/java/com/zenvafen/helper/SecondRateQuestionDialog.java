/*
 * Shows a non-cancelable rating question with positive and negative buttons and an optional native
 * ad. The static show methods build the arguments, create the fragment and display it. onCreate
 * reads the ad settings and style back, and onCreateView picks a layout by style, wires the
 * buttons and loads the ad. Each button notifies the host listener, which is set in onAttach and
 * cleared in onDetach. It then dismisses the dialog and logs an analytics event that carries the
 * app launch count.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.helper.ad.advance.UnifiedNativeAdAdvanceLoader;

public class SecondRateQuestionDialog extends DialogFragment {

    private SecondRateDialogListener listener;
    private static final String SHOW_AD_KEY = "SHOW_AD";
    private static final String AD_ID_KEY = "AD_ID";
    private static final String STYLE = "STYLE";

    public static final String TAG = "SECOND_RATE_QUESTION_DIALOG";

    @BindView(R2.id.dialog_rate_linearLayout_positiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R2.id.dialog_rate_linearLayout_positive)
    LinearLayout linearLayoutPositive;
    @BindView(R2.id.dialog_rate_textView_positive)
    TextView textViewPositive;
    @BindView(R2.id.dialog_rate_linearLayout_negative)
    LinearLayout linearLayoutNegative;

    @BindView(R2.id.native_ad_layout)
    RelativeLayout adLayout;

    private boolean showAd;
    private String adId;
    private DialogStyle style;


    public static void show(FragmentManager fragmentManager, DialogStyle style) {
        // An empty ad id with showAd false means the ad container is hidden and no ad is loaded.
        show(fragmentManager, "", false, style);
    }

    public static void show(FragmentManager fragmentManager, String adId, boolean showAd, DialogStyle style) {
        Bundle args = new Bundle();

        args.putString(AD_ID_KEY, adId);
        args.putBoolean(SHOW_AD_KEY, showAd);
        args.putInt(STYLE, style.getValue());

        SecondRateQuestionDialog dialog = new SecondRateQuestionDialog();
        dialog.setArguments(args);

        // Any exception from show is logged and swallowed, so the caller gets no sign that the
        // dialog did not appear.
        try {
            dialog.show(fragmentManager, SecondRateQuestionDialog.TAG);
        } catch (Exception e) {
            Log.e(SecondRateQuestionDialog.class.getName(), "Error al mostrar el dialogo de Rate", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            showAd = arguments.getBoolean(SHOW_AD_KEY);
            adId = arguments.getString(AD_ID_KEY);
            style = DialogStyle.getDialogStyle(arguments.getInt(STYLE));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement SecondRateDialogListener, or this cast throws
        // ClassCastException.
        listener = (SecondRateDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close it. The transparent window lets the layout's own background show.
        setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int resource = 0;
        // UNDEFINED falls back to the PRIRIDEX layout.
        switch (style) {

            case PRIRIDEX:
                resource = R.layout.dialog_second_rate_priridex;
                break;
            case OFFIWIZ:
                resource = R.layout.dialog_second_rate_offiwiz;
                break;
            case UNDEFINED:
                resource = R.layout.dialog_second_rate_priridex;
                break;
        }

        View view = inflater.inflate(resource, container, false);

        ButterKnife.bind(this, view);

        // Built once when the view is created, so both events report the launch count read at that
        // moment, not at click time; the count is stored as a string.
        Bundle b = new Bundle();
        b.putString("cont_number", String.valueOf(AppLaunchCount.getInstance().getLaunchCount()));

        linearLayoutPositive.setOnClickListener(v -> {

            if (listener != null) {
                listener.onPositiveSecondRateDialog();
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the host's
            // state has already been saved when the click arrives.
            dismissAllowingStateLoss();
            // Events are logged only once the analytics helper reports itself initiated, so clicks
            // before that go unrecorded.
            if (AnalyticsHelper.isInitiated()) {
                AnalyticsHelper.getInstance().logEvent(getString(R.string.firebase_events_click_rateus_yes), b);
            }
        });

        linearLayoutNegative.setOnClickListener(v -> {

            if (listener != null) {
                listener.onNegativeSecondRateDialog();
            }
            dismissAllowingStateLoss();
            if (AnalyticsHelper.isInitiated()) {
                AnalyticsHelper.getInstance().logEvent(getString(R.string.firebase_events_click_rateus_non), b);
            }
        });

        // Both conditions are needed: a null or empty id hides the container even when showAd is
        // true.
        if (showAd && !TextUtils.isEmpty(adId)) {
            adLayout.setVisibility(View.VISIBLE);
            UnifiedNativeAdAdvanceLoader.create(getContext())
                    .adType(UnifiedNativeAdAdvanceLoader.UnifiedNativeAdAdvanceType.APP_INSTALL)
                    .into(adLayout)
                    .key(adId)
                    .forRecyclerView(false)
                    .loadForStaticView();
        } else {
            adLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Implemented by the host context. When the listener is set, each button click calls exactly
     * one of these methods before the dialog is dismissed.
     */
    public interface SecondRateDialogListener {

        void onNegativeSecondRateDialog();

        void onPositiveSecondRateDialog();

    }
}
