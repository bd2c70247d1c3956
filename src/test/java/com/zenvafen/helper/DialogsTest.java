/*
 * Shows each of the helper's dialogs from a HostActivity and checks the views they set up and the
 * host callbacks their buttons reach. The show helpers commit the fragment and idle the main
 * looper so that its view exists before any lookup, and click idles again so that callbacks and
 * dismissals have run. Every callback appends to host.calls, and the tests end by comparing that
 * list in order, so a missing or extra callback fails.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
    }

    /**
     * show only commits a fragment transaction; idling the main looper runs it, so getView returns
     * the inflated view.
     */
    private View show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /**
     * Idling after the click lets posted work, such as a dismissal, finish before the next lookup.
     */
    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void customDialogShowsWhatItIsGivenInEachStyle() {
        // Every DialogStyle value must carry the same view ids, or the lookups below would fail.
        for (DialogStyle style : DialogStyle.values()) {
            // A positive button with only a negative icon leaves the negative text and the bottom
            // row gone, and with no input or ad id those areas stay gone too.
            CustomDialog dialog = new CustomDialog.Builder(style, 7).title(R.string.settings).titleIconRes(R.mipmap.ic_launcher)
                    .message("A message").showProgressBar(true).positive(R.string.accept).negativeIconRes(R.drawable.ic_clear)
                    .cancelable(false).build(host);
            View view = show(dialog);
            assertEquals(host.getString(R.string.settings), text(view, R.id.dialog_custom_textView_title));
            assertEquals("A message", text(view, R.id.dialog_custom_textView_message));
            assertEquals(View.VISIBLE, visibility(view, R.id.dialog_custom_progressBar));
            assertEquals(View.GONE, visibility(view, R.id.dialog_custom_textInputLayout));
            assertEquals(View.GONE, visibility(view, R.id.dialog_custom_textView_negative));
            assertEquals(View.VISIBLE, visibility(view, R.id.dialog_custom_imageView_negativeIcon));
            assertEquals(View.GONE, visibility(view, R.id.dialog_custom_linearLayout_bottomButtons));
            assertEquals(View.GONE, visibility(view, R.id.dialog_custom_relativeLayout_nativeAd));
            assertFalse(dialog.isCancelable());
            // Dismissed before the loop shows the next style under the same tag.
            dialog.dismiss();
        }
    }

    @Test
    public void customDialogPositiveReportsTheItemElseTheInputElseItself() {
        ArrayList<String> titles = new ArrayList<>(List.of("one", "two", "three"));
        // Index 1 is preselected and input text is set, yet positive reports the clicked item:
        // "item 1 three 2" is request code 1, title "three", index 2, with no input or positive
        // call after it.
        View view = show(new CustomDialog.Builder(DialogStyle.PRIRIDEX, 1).titles(titles, 1).inputText("typed").positive("OK").build(host));
        RecyclerView items = view.findViewById(R.id.dialog_custom_recyclerView_items);
        // A RecyclerView makes no item views until it is measured and laid out; an unspecified
        // measure and a 500 by 1000 layout give all three rows room, so getChildAt(2) exists.
        items.measure(0, 0);
        items.layout(0, 0, 500, 1000);
        items.getChildAt(2).performClick();
        click(view, R.id.dialog_custom_linearLayout_positive);

        // With -1 nothing is selected, so positive reports the typed input: "input 2 Ana".
        view = show(new CustomDialog.Builder(DialogStyle.OFFIWIZ, 2).titles(titles, -1).inputHint("Name").positive("OK").build(host));
        ((TextView) view.findViewById(R.id.dialog_custom_editText_inputValue)).setText("Ana");
        click(view, R.id.dialog_custom_linearLayout_positive);

        // Without a request code the callbacks get 0; with positive, negative and neutral text all
        // set, the bottom row shows.
        view = show(new CustomDialog.Builder(DialogStyle.UNDEFINED).positive("OK").negative("No").neutral("Later").build(host));
        assertEquals(View.VISIBLE, visibility(view, R.id.dialog_custom_linearLayout_bottomButtons));
        click(view, R.id.dialog_custom_linearLayout_positive);
        view = show(new CustomDialog.Builder(DialogStyle.UNDEFINED, 4).negative("No").neutral("Later").build(host));
        click(view, R.id.dialog_custom_linearLayout_negative);
        view = show(new CustomDialog.Builder(DialogStyle.UNDEFINED, 5).negative("No").neutral("Later").build(host));
        click(view, R.id.dialog_custom_linearLayout_neutral);

        // The order shows the preference: a chosen item over typed input, and typed input over a
        // plain positive.
        assertEquals(List.of("item 1 three 2", "input 2 Ana", "positive 0", "negative 4", "neutral 5"), host.calls);
    }

    @Test
    public void customDialogAdAreaLoadsAndHidesWhenNoAdFills() {
        // An ad unit id starts a load; the area is expected to end GONE because no ad fills in the
        // test run.
        View view = show(new CustomDialog.Builder(DialogStyle.PRIRIDEX).message("m").adId("ad-unit").build(host));
        assertEquals(View.GONE, visibility(view, R.id.dialog_custom_relativeLayout_nativeAd));
    }

    @Test
    public void exitDialogButtonsAndRateRow() {
        // This gives a non-cancelable dialog whose bottom row is gone, and only its negative
        // button is clicked.
        ExitDialog exit = ExitDialog.create(R.string.yes, R.string.no, R.string.rate_now, false, DialogStyle.OFFIWIZ, false);
        View view = show(exit);
        assertFalse(shadowOf(exit.getDialog()).isCancelable());
        assertEquals(host.getString(R.string.yes), text(view, R.id.dialog_exit_textView_positive));
        assertEquals(View.GONE, visibility(view, R.id.dialog_exit_linearLayout_bottomButtons));
        click(view, R.id.dialog_exit_linearLayout_negative);

        // This overload, with an ad unit id, shows the bottom row, and its neutral button reports
        // "exit neutral".
        view = show(ExitDialog.create(R.string.yes, R.string.no, R.string.rate_now, "ad-unit", true, DialogStyle.PRIRIDEX, true));
        assertEquals(View.VISIBLE, visibility(view, R.id.dialog_exit_linearLayout_bottomButtons));
        click(view, R.id.dialog_exit_linearLayout_neutral);
        view = show(ExitDialog.create(R.string.yes, R.string.no, R.string.rate_now, false, DialogStyle.PRIRIDEX, true));
        click(view, R.id.dialog_exit_linearLayout_positive);
        assertEquals(List.of("exit negative", "exit neutral", "exit positive"), host.calls);
    }

    @Test
    public void appUpdateDialogOffersForcesOrSaysUpToDate() {
        String app = host.getString(R.string.app_name);
        // Flags true and false offer the update with a visible negative button, and positive
        // reports "update false".
        View view = show(AppUpdateDialog.create(R.mipmap.ic_launcher, DialogStyle.PRIRIDEX, true, false));
        assertEquals(host.getString(R.string.we_have_updated, app), text(view, R.id.textViewMessage));
        assertEquals(View.VISIBLE, visibility(view, R.id.linearLayoutNegativeBackground));
        click(view, R.id.linearLayoutPositive);

        // True and true give the forced message, an INVISIBLE negative area and a non-cancelable
        // dialog; positive reports "update true".
        AppUpdateDialog forced = AppUpdateDialog.create(R.mipmap.ic_launcher, DialogStyle.OFFIWIZ, true, true);
        view = show(forced);
        assertEquals(host.getString(R.string.force_update, app), text(view, R.id.textViewMessage));
        assertEquals(View.INVISIBLE, visibility(view, R.id.linearLayoutNegativeBackground));
        assertFalse(forced.isCancelable());
        click(view, R.id.linearLayoutPositive);

        // A false first flag shows the up-to-date title and a Close button whose click adds
        // nothing to host.calls.
        view = show(AppUpdateDialog.create(R.mipmap.ic_launcher, DialogStyle.UNDEFINED, false, false));
        assertEquals(host.getString(R.string.up_to_date, app), text(view, R.id.textViewTitle));
        assertEquals(host.getString(R.string.close), text(view, R.id.textViewPositive));
        click(view, R.id.linearLayoutPositive);
        assertEquals(List.of("update false", "update true"), host.calls);
    }

    @Test
    public void returnAndUnlockDialogsReachTheirListeners() {
        // The last argument fills the content string; no native ad is shown, and positive reports
        // "return".
        ReturnToApplicationDialog returnDialog = ReturnToApplicationDialog.create(R.string.accept, false, DialogStyle.OFFIWIZ, "Dictionary");
        View view = show(returnDialog);
        assertFalse(shadowOf(returnDialog.getDialog()).isCancelable());
        assertEquals(host.getString(R.string.return_dialog_content, "Dictionary"), text(view, R.id.dialog_return_to_app_textView_content));
        assertEquals(View.GONE, visibility(view, R.id.native_ad_layout));
        click(view, R.id.dialog_return_to_app_linearLayout_positive);

        UnlockDictionaryDialog unlock = UnlockDictionaryDialog.create("Translator", DialogStyle.PRIRIDEX);
        view = show(unlock);
        assertEquals(host.getString(R.string.connect_dictionary_with, "Translator"), text(view, R.id.dialog_unlock_dictionary_textView_message));
        // Negative dismisses the dialog without a callback, which frees the tag for the next show.
        click(view, R.id.dialog_unlock_dictionary_linearLayout_negative);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
        view = show(UnlockDictionaryDialog.create("Translator", DialogStyle.OFFIWIZ));
        click(view, R.id.dialog_unlock_dictionary_linearLayout_positive);
        assertEquals(List.of("return", "unlock"), host.calls);
    }

    /**
     * Returns the Dialog itself, because these fragments build a MaterialDialog whose title,
     * custom view and action buttons are read directly.
     */
    private MaterialDialog showMaterial(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) dialog.getDialog();
    }

    @Test
    public void dialogsWithNativeAdReportByTagAndNeedAnAdKey() {
        // Content lands in the custom view and the title in the MaterialDialog title view. The ad
        // area stays GONE even with showAds(true), and neutral reports the builder's tag as
        // "advance neutral A".
        MaterialDialog advance = showMaterial(new DialogWithNativeAdAdvance.Builder().tag("A").title(R.string.settings)
                .content("Some content").positive(R.string.yes).negative(R.string.no).neutral(R.string.close)
                .nativeAdsKey("ad-unit").showAds(true).build());
        assertEquals("Some content", ((TextView) advance.getCustomView().findViewById(R.id.dialog_return_to_application_offiwiz_textView_content)).getText().toString());
        assertEquals(host.getString(R.string.settings), advance.getTitleView().getText().toString());
        assertEquals(View.GONE, advance.getCustomView().findViewById(R.id.dialog_return_to_application_offiwiz_linearLayout_nativeAds).getVisibility());
        advance.getActionButton(DialogAction.NEUTRAL).performClick();

        MaterialDialog express = showMaterial(new DialogWithNativeAdExpress.Builder().tag("E").title(R.string.settings).content(R.string.app_name)
                .positive(R.string.yes).negative(R.string.no).natural(R.string.close).nativeAdsKey("ad-unit").build());
        assertEquals(host.getString(R.string.app_name), ((TextView) express.getCustomView().findViewById(R.id.dialog_return_to_application_offiwiz_textView_content)).getText().toString());
        express.getActionButton(DialogAction.POSITIVE).performClick();
        // A dialog with only a negative button reports through the same tag.
        express = showMaterial(new DialogWithNativeAdExpress.Builder().tag("E").title(R.string.settings).content("c").negative(R.string.no).nativeAdsKey("k").showAds(true).build());
        express.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(List.of("advance neutral A", "express positive E", "express negative E"), host.calls);

        // No nativeAdsKey is set, so showing this dialog throws.
        DialogWithNativeAdAdvance noKey = new DialogWithNativeAdAdvance.Builder().tag("A").content("c").build();
        assertThrows(RuntimeException.class, () -> showMaterial(noKey));
    }

    @Test
    public void waitDialogCountsWordsAndCannotBeCancelled() {
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.show(host.getSupportFragmentManager(), WaitDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // The MaterialDialog is taken from Robolectric's record of the latest shown dialog rather
        // than from the fragment.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.counting_words), dialog.getContentView().getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
