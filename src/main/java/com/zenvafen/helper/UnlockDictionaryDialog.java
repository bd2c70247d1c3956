/*
 * Shows a non-cancelable dialog that asks whether to connect a dictionary with a named app. The
 * factory stores the app name and style in the arguments; onCreate reads them back, and
 * onCreateView picks a layout by style, formats the message and wires the buttons. The positive
 * button notifies the host listener, which is set in onAttach and cleared in onDetach, and then
 * dismisses. The negative button only dismisses.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UnlockDictionaryDialog extends DialogFragment {

    private UnlockDictionaryDialogListener listener;

    public static final String TAG = "UnlockDictionaryDialog";

    @BindView(R2.id.dialog_unlock_dictionary_linearLayout_negative)
    LinearLayout linearLayoutNegative;
    @BindView(R2.id.dialog_unlock_dictionary_linearLayout_positive)
    LinearLayout linearLayoutPositive;
    @BindView(R2.id.dialog_unlock_dictionary_textView_message)
    TextView textViewMessage;

    private static final String CONNECTED_WITH_APP_NAME = "CONNECTED_WITH_APP_NAME";
    private static final String DIALOG_STYLE = "DIALOG_STYLE";

    private DialogStyle style;
    private String connectedWithAppName;

    /**
     * The style is stored as its int value and turned back into a DialogStyle in onCreate.
     */
    public static UnlockDictionaryDialog create(String connectedWithAppName, DialogStyle style) {
        Bundle arguments = new Bundle();
        arguments.putString(CONNECTED_WITH_APP_NAME, connectedWithAppName);
        arguments.putInt(DIALOG_STYLE, style.getValue());

        UnlockDictionaryDialog unlockDictionaryDialog = new UnlockDictionaryDialog();
        unlockDictionaryDialog.setArguments(arguments);

        return unlockDictionaryDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            connectedWithAppName = arguments.getString(CONNECTED_WITH_APP_NAME);
            style = DialogStyle.getDialogStyle(arguments.getInt(DIALOG_STYLE));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // DialogFragment keeps its own cancelable flag and applies it to its dialog. Clearing it
        // here as well as on the Dialog keeps back presses and outside taps from closing the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException unless the host context implements
        // UnlockDictionaryDialogListener.
        listener = (UnlockDictionaryDialogListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int resource = 0;

        // UNDEFINED falls back to the PRIRIDEX layout.
        switch (style) {

            case PRIRIDEX:
                resource = R.layout.dialog_unlock_dictionary_priridex;
                break;
            case OFFIWIZ:
                resource = R.layout.dialog_unlock_dictionary_offiwiz;
                break;
            case UNDEFINED:
                resource = R.layout.dialog_unlock_dictionary_priridex;
                break;
        }

        View view = inflater.inflate(resource, container, false);

        ButterKnife.bind(this, view);

        // The app name from the arguments fills the placeholder in the connect_dictionary_with
        // string.
        this.textViewMessage.setText(getString(R.string.connect_dictionary_with, this.connectedWithAppName));

        // Declining closes the dialog without calling the listener, so the host only hears about
        // the positive choice.
        linearLayoutNegative.setOnClickListener(v -> dismiss());

        linearLayoutPositive.setOnClickListener(v -> {

            // The listener is null after onDetach, so a late click only dismisses.
            if (listener != null) {
                listener.onPositiveUnlockDictionaryDialog();
            }

            dismiss();
        });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public interface UnlockDictionaryDialogListener {

        void onPositiveUnlockDictionaryDialog();

    }
}
