/*
 * Drives the human translation order form, from prefilled text through target languages, document
 * import and the purchase summary to the PayPal payment. setUp opens HumanTranslationActivity with
 * text in its intent and keeps its form fragment; helpers pick spinner entries, add target
 * spinners and submit with fr added as a further target. Document picks are answered through the
 * shadowed activity result, and payments are read back from Backend with SendHistoryPetition to
 * check whether an order was recorded.
 */
package com.priridex.professional.human.translation.humantranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.priridex.professional.human.translation.Backend;
import com.priridex.professional.human.translation.LanguageAdapter;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.Wait;
import com.priridex.professional.human.translation.purchase.PurchaseFragment;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendHistoryPetition;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh activity from setUp, so targets added in one test never appear in
 * another.
 */
@RunWith(RobolectricTestRunner.class)
public class HumanTranslationTest {

    private HumanTranslationActivity activity;
    private HumanTranslationFragment form;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("text", "one two three");
        // The text extra prefills the form, which then counts three words.
        activity = Robolectric.buildActivity(HumanTranslationActivity.class, intent).setup().get();
        form = (HumanTranslationFragment) activity.getSupportFragmentManager().findFragmentByTag("HUMAN_TRANSLATE_FRAGMENT");
    }

    /**
     * Spinner selection listeners run through the main looper, so it is idled before the form's
     * state is checked.
     */
    private static void select(Spinner spinner, String languageCode) {
        spinner.setSelection(((LanguageAdapter) spinner.getAdapter()).getPosition(languageCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each tap on moreLanguage appends a spinner at the end of layoutToSpinner, so the last child
     * is the one just added.
     */
    private Spinner addTarget(String languageCode) {
        form.moreLanguage.performClick();
        Spinner added = (Spinner) form.layoutToSpinner.getChildAt(form.layoutToSpinner.getChildCount() - 1);
        select(added, languageCode);
        return added;
    }

    /**
     * With fr added the order has two targets, the existing one plus fr, which is why the purchase
     * spinner and the sent order each hold two languages.
     */
    private PurchaseFragment submit(String text) {
        form.textHuman.setText(text);
        addTarget("fr");
        form.submitOrder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PurchaseFragment) activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.TAG);
    }

    @Test
    public void formTakesTheTextTargetsAndOptions() {
        assertEquals("one two three", form.textHuman.getText().toString());
        assertEquals("3 words", form.minWords.getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.topics).length, form.topicSpinner.getCount());
        assertEquals(3, form.authorGenderSpinner.getCount());

        // Adding es as a second target shows the repeated warning, so the existing target is es;
        // switching it to fr hides the warning, and choosing en for toMoreSpinner shows it again.
        addTarget("es");
        assertEquals(View.VISIBLE, form.repeatedLanguage.getVisibility());
        Spinner second = (Spinner) form.layoutToSpinner.getChildAt(1);
        select(second, "fr");
        assertEquals(View.GONE, form.repeatedLanguage.getVisibility());
        select(form.toMoreSpinner, "en");
        assertEquals(View.VISIBLE, form.repeatedLanguage.getVisibility());

        // From two target spinners the first tap removes one and the second leaves the last in
        // place, so one always remains.
        form.lessLanguage.performClick();
        form.lessLanguage.performClick();
        assertEquals(1, form.layoutToSpinner.getChildCount());
    }

    @Test
    public void submitRefusesAnEmptyTextOrARepeatedLanguage() {
        // Whitespace-only text counts as empty and is refused before any language check.
        form.textHuman.setText(" ");
        form.submitOrder.performClick();
        assertEquals(activity.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());

        form.textHuman.setText("hello");
        select(form.toMoreSpinner, "en");
        form.submitOrder.performClick();
        assertEquals(activity.getString(R.string.repeated_language), ShadowToast.getTextOfLatestToast());
        // No purchase fragment may be shown after either refusal.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.TAG));
    }

    /** The document picker, answered with the given file; gives the picker's intent. */
    private Intent pick(File document) {
        // The doc button starts the picker for a result; answering with a file URI imitates the
        // user choosing that file.
        form.doc.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        return picker;
    }

    @Test
    public void htmlDocumentComesBackAsItsText() throws Exception {
        File html = new File(activity.getCacheDir(), "letter.html");
        Files.write(html.toPath(), "<html><body><h1>Dear friend</h1><p>Hello&nbsp;world</p></body></html>".getBytes(StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_GET_CONTENT, pick(html).getAction());
        // The converted text arrives later, so each round also advances the looper clock until the
        // field differs from the prefilled text.
        Wait.until(() -> !form.textHuman.getText().toString().equals("one two three"), true);
        // Each block element becomes a line and the non-breaking space becomes a plain space.
        assertEquals("Dear friend\nHello world", form.textHuman.getText().toString());
    }

    @Test
    public void documentWithoutAnExtensionIsReadAndOneThatFailsToConvertSaysSo() throws Exception {
        // A file with no extension is read as plain text.
        File notes = new File(activity.getCacheDir(), "notes");
        Files.write(notes.toPath(), "good morning".getBytes(StandardCharsets.UTF_8));
        pick(notes);
        Wait.until(() -> form.textHuman.getText().toString().equals("good morning"), true);

        File scan = new File(activity.getCacheDir(), "scan.pdf");
        // These bytes under a .pdf name fail conversion: the document_failed toast appears and the
        // earlier text stays unchanged.
        Files.write(scan.toPath(), new byte[]{(byte) 0xff, (byte) 0xfe, 0});
        pick(scan);
        Wait.until(() -> activity.getString(R.string.document_failed).equals(ShadowToast.getTextOfLatestToast()), true);
        assertEquals("good morning", form.textHuman.getText().toString());
    }

    @Test
    public void submitShowsThePurchaseWithItsTotal() {
        PurchaseFragment purchase = submit("one two three four");
        // A word-counting dialog is shown while the summary is prepared.
        assertEquals(activity.getString(R.string.counting_words), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        View summary = purchase.getView();
        assertEquals("4", ((TextView) summary.findViewById(R.id.total_words_purchase)).getText().toString());
        // Four words cost 0.64 USD here and three words 0.48, the amount sent to PayPal in the
        // payment test, that is 0.16 per word for an order with two targets.
        assertEquals("0.64 USD", ((TextView) summary.findViewById(R.id.total_price_purchase)).getText().toString());
        assertEquals("one two three four", ((TextView) summary.findViewById(R.id.text_traduced_source_language)).getText().toString());
        assertEquals(2, ((Spinner) summary.findViewById(R.id.more_spinner_human_translation)).getCount());
    }

    @Test
    public void onlyAConfirmedPaymentSendsTheOrder() throws Exception {
        String token = Backend.signUp("Ana");
        PurchaseFragment purchase = submit("good morning friend");
        purchase.getView().findViewById(R.id.button_paypal).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0.48", ((PayPalPayment) pay.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject().getString("amount"));

        // A cancelled payment must record nothing with the backend.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertEquals(0, payments(token).length());

        purchase.getView().findViewById(R.id.button_paypal).performClick();
        pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only an OK result carrying a confirmation sends the order, after which the activity
        // finishes and shows order_sent.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation(pay)));
        Wait.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.order_sent), ShadowToast.getTextOfLatestToast());
        JSONArray payments = payments(token);
        assertEquals(1, payments.length());
        // The recorded payment keeps the price, the approved status and the order with its text
        // and both target languages.
        assertEquals("0.48", payments.getJSONObject(0).getString("payment_gross"));
        assertEquals("approved", payments.getJSONObject(0).getString("payment_status"));
        JSONObject order = payments.getJSONObject(0).getJSONObject("order");
        assertEquals("good morning friend", order.getString("text_translation"));
        assertEquals(2, order.getJSONArray("language_target").length());
    }

    private static JSONArray payments(String token) throws Exception {
        return new JSONObject(Backend.send(new SendHistoryPetition(token)::getRequest)).getJSONArray("payments");
    }

    /** What PayPal's PaymentActivity hands back for a completed sale. */
    private static PaymentConfirmation confirmation(Intent pay) throws Exception {
        // Neither constructor is public, so reflection builds the confirmation; it reuses the
        // payment from the request intent so the amount matches what was asked.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(String.class, PayPalPayment.class, ProofOfPayment.class);
        confirmation.setAccessible(true);
        return confirmation.newInstance(PayPalConfiguration.ENVIRONMENT_SANDBOX, pay.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT),
                proof.newInstance("approved", "PAY-1", "2026-12-16T12:00:00Z", "sale", "T-1"));
    }
}
