/*
 * Stands in for a host app in the helper's tests. It implements every listener interface the
 * dialogs call back into and turns each call into one short string in calls, so a test can assert
 * the exact sequence of callbacks it caused.
 */
package com.zenvafen.helper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.professional.human.translation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A host app's activity: it implements the helper's listeners and records what reaches them.
 */
public class HostActivity extends AppCompatActivity implements CustomDialog.CustomDialogSelectedItemListener,
        CustomDialog.CustomDialogInputValueListener, CustomDialog.CustomDialogPositiveListener,
        CustomDialog.CustomDialogNegativeListener, CustomDialog.CustomDialogNeutralListener,
        ExitDialog.ExitDialogListener, AppUpdateDialog.AppUpdateDialogListener,
        ReturnToApplicationDialog.ReturnToApplicationDialogListener, UnlockDictionaryDialog.UnlockDictionaryDialogListener,
        SecondRateQuestionDialog.SecondRateDialogListener, DialogWithNativeAdAdvance.DialogWithNativeAdAdvanceListener,
        DialogWithNativeAdExpress.DialogWithNativeAdExpressListener {

    /**
     * Public and never cleared; a test reads it after its clicks and compares the whole list in
     * order.
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views and dialogs inflated in this
        // activity resolve the app's theme attributes.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Item entries read "item <request code> <title> <index>", for instance "item 1 three 2".
     */
    @Override public void onCustomDialogSelectedItem(int requestCode, CustomDialogItem item, int index) { calls.add("item " + requestCode + " " + item.getTitle() + " " + index); }
    @Override public void onCustomDialogInputValue(int requestCode, String value) { calls.add("input " + requestCode + " " + value); }
    @Override public void onPositiveCustomDialog(int requestCode) { calls.add("positive " + requestCode); }
    @Override public void onNegativeCustomDialog(int requestCode) { calls.add("negative " + requestCode); }
    @Override public void onNeutralCustomDialog(int requestCode) { calls.add("neutral " + requestCode); }
    @Override public void onPositiveExitDialog() { calls.add("exit positive"); }
    @Override public void onNegativeExitDialog() { calls.add("exit negative"); }
    @Override public void onNeutralExitDialog() { calls.add("exit neutral"); }
    /**
     * The force flag is recorded so a test can tell a forced update from an offered one.
     */
    @Override public void onPositiveAppUpdateDialog(boolean force) { calls.add("update " + force); }
    @Override public void onPositiveReturnDialog() { calls.add("return"); }
    @Override public void onPositiveUnlockDictionaryDialog() { calls.add("unlock"); }
    /**
     * Both answers to the second rate question are recorded, as "rate no" and "rate yes".
     */
    @Override public void onNegativeSecondRateDialog() { calls.add("rate no"); }
    @Override public void onPositiveSecondRateDialog() { calls.add("rate yes"); }
    @Override public void onPositiveDialogWithNativeAdAdvance(String tag) { calls.add("advance positive " + tag); }
    @Override public void onNegativeDialogWithNativeAdAdvance(String tag) { calls.add("advance negative " + tag); }
    @Override public void onNeutralDialogWithNativeAdAdvance(String tag) { calls.add("advance neutral " + tag); }
    @Override public void onPositiveDialogWithNativeAdExpress(String tag) { calls.add("express positive " + tag); }
    @Override public void onNegativeDialogWithNativeAdExpress(String tag) { calls.add("express negative " + tag); }
    /**
     * The express dialog's natural callback is logged as "express neutral", matching the wording
     * used for the other dialogs.
     */
    @Override public void onNaturalDialogWithNativeAdExpress(String tag) { calls.add("express neutral " + tag); }
}
