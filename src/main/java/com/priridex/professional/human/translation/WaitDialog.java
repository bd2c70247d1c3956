/*
 * Modal wait dialog that shows the word-counting message with a progress spinner; the host shows
 * and dismisses it by TAG.
 */
package com.priridex.professional.human.translation;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class WaitDialog extends DialogFragment {

    public static final String TAG = "WaitDialog";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on the dialog after it is built, so a back press cannot dismiss it and the host must
        // dismiss it.
        getDialog().setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .content(R.string.counting_words)
                .progress(true, 0);
        return builder.build();
    }
}
