/*
 * Shows a dialog that either announces an update, optionally forced, or reports that the app is up
 * to date. create packs the icon, style and two flags into the fragment arguments, onCreate reads
 * them back, and onCreateView picks a layout by style, fills the texts and wires the buttons. The
 * host context must implement AppUpdateDialogListener: onAttach casts it, onDetach clears it, and
 * the positive button reports through it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.annotation.Nonnull;

public class AppUpdateDialog extends DialogFragment{
    public interface AppUpdateDialogListener {
        void onPositiveAppUpdateDialog(boolean force);
    }

    private static final String ICON_RES_ID = "ICON_RES_ID";
    private static final String DIALOG_STYLE = "DIALOG_STYLE";
    private static final String SHOW_UPDATE = "SHOW_UPDATE";
    private static final String FORCE_UPDATE = "FORCE_UPDATE";

    public static final String TAG = "AppUpdateDialog";

    @BindView(R.id.imageViewIcon) ImageView imageViewIcon;
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewMessage) TextView textViewMessage;
    @BindView(R.id.linearLayoutPositive) LinearLayout linearLayoutPositive;
    @BindView(R.id.textViewPositive) TextView textViewPositive;
    @BindView(R.id.linearLayoutNegativeBackground) LinearLayout linearLayoutNegativeBackground;
    @BindView(R.id.linearLayoutNegative) LinearLayout linearLayoutNegative;

    private int iconResId;
    private AppUpdateDialogListener listener;
    private DialogStyle style;
    private boolean showUpdate;
    private boolean forceUpdate;

    /**
     * Fragment arguments are restored when the fragment is re-created, which plain fields are not.
     * The style travels as its int value and is mapped back with DialogStyle.getDialogStyle.
     */
    public static AppUpdateDialog create(int iconResId, DialogStyle style, boolean showUpdate, boolean forceUpdate) {
        Bundle bundle = new Bundle();
        bundle.putInt(ICON_RES_ID, iconResId);
        bundle.putInt(DIALOG_STYLE, style.getValue());
        bundle.putBoolean(SHOW_UPDATE, showUpdate);
        bundle.putBoolean(FORCE_UPDATE, forceUpdate);

        AppUpdateDialog dialog = new AppUpdateDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults apply when a key is missing: the icon becomes -1 and both flags false.
            // Without any arguments the fields keep their Java defaults.
            iconResId = bundle.getInt(ICON_RES_ID, -1);
            style = DialogStyle.getDialogStyle(bundle.getInt(DIALOG_STYLE));
            showUpdate = bundle.getBoolean(SHOW_UPDATE, false);
            forceUpdate = bundle.getBoolean(FORCE_UPDATE, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For a forced update this turns off back-press and outside-touch dismissal, leaving the
        // positive button as the only visible way out.
        if (forceUpdate) {
           setCancelable(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, this throws ClassCastException, so misuse
        // fails at attach rather than on click.
        listener = (AppUpdateDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = 0;
        switch (style) {
            // UNDEFINED uses the same layout as PRIRIDEX.
            case UNDEFINED:
                layoutId = R.layout.dialog_new_version_priridex;
                break;
            case PRIRIDEX:
                layoutId = R.layout.dialog_new_version_priridex;
                break;
            case OFFIWIZ:
                layoutId = R.layout.dialog_new_version_offiwiz;
                break;
        }
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);

        final String title;
        final String message;
        final int positiveTextID;
        // The negative button shows only when showUpdate is true and forceUpdate is false. A
        // forced update or the up-to-date case gives INVISIBLE, which hides the button but keeps
        // its space in the layout.
        final int visibilityOfNegativeLayout = (showUpdate && !forceUpdate) ? View.VISIBLE : View.INVISIBLE;

        // There are three cases: optional update, forced update, where only the message differs,
        // and up to date, where the positive label reads close. Each message fills app_name into
        // its format string.
        if (showUpdate) {
            title = getString(R.string.new_update);
            message = forceUpdate?
                    getString(R.string.force_update, getString(R.string.app_name)):
                    getString(R.string.we_have_updated, getString(R.string.app_name));
            positiveTextID = R.string.update_now;
        } else {
            title = getString(R.string.up_to_date, getString(R.string.app_name));
            message = getString(R.string.please_enjoy, getString(R.string.app_name));
            positiveTextID = R.string.close;
        }


        textViewTitle.setText(title);
        textViewMessage.setText(message);

        linearLayoutNegativeBackground.setVisibility(visibilityOfNegativeLayout);

        textViewPositive.setText(positiveTextID);

        imageViewIcon.setImageResource(iconResId);

        linearLayoutPositive.setOnClickListener(v -> {
            // The listener fires only for update dialogs and receives forceUpdate. The null check
            // covers clicks after detach, and the dialog dismisses in every case.
            if (showUpdate && listener != null) {
                listener.onPositiveAppUpdateDialog(forceUpdate);
            }
            this.dismiss();
        });
        linearLayoutNegative.setOnClickListener(v -> this.dismiss());

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // FEATURE_NO_TITLE must be requested before any content is set. The transparent window
        // background lets the inflated layout's own shape show through.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}
