/*
 * Robolectric tests that drive MainActivity through its public fields: the policy gate, the
 * language spinners, translation, synonyms, clipboard and share, speech input, and the screens it
 * opens. Every test begins with start, which writes the policy flag into the "apprater"
 * preferences before the activity is set up. translate is the shared step for the network cases.
 * Intents the activity starts are read back through its shadow rather than launched.
 */
package com.priridex.professional.human.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.priridex.professional.human.translation.humantranslation.HumanTranslationActivity;
import com.priridex.professional.human.translation.setting.SettingActivity;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start(boolean policyAccepted) {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", policyAccepted).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void select(android.widget.Spinner spinner, String languageCode) {
        // Positions are looked up by code through LanguageAdapter, so tests can name languages as
        // "en" or "fr". Idling the main looper lets the spinner's selection handling run before
        // the caller continues.
        spinner.setSelection(((LanguageAdapter) spinner.getAdapter()).getPosition(languageCode));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String translate(MainActivity activity, String from, String to, String text) {
        select(activity.fromSpinner, from);
        select(activity.toSpinner, to);
        // Clearing the result first means the wait below can only end on this request's answer,
        // not on text left over from the previous call. The answer arrives asynchronously after
        // the click.
        activity.mMessage.setText("");
        activity.mEditText.setText(text);
        activity.bSend.performClick();
        Wait.until(() -> activity.mMessage.length() > 0);
        assertEquals(View.VISIBLE, activity.cardReceive.getVisibility());
        return activity.mMessage.getText().toString();
    }

    @Test
    public void policyIsShownUntilAccepted() {
        MainActivity activity = start(false);
        // With the flag false, creating MainActivity must start PolicyActivity straight away.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());

        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        policyActivity.findViewById(R.id.agree_button).performClick();
        assertTrue(policyActivity.isFinishing());

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // A fresh MainActivity starting nothing shows that the agreement from the policy screen
        // was stored.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void languagesListAutoFirstAndFollowTheSelection() {
        MainActivity activity = start(true);
        // The source list starts with an auto-detect entry that the target list lacks. The
        // defaults are English to Spanish.
        assertTrue(((ExtendedLocale) activity.fromSpinner.getItemAtPosition(0)).isAuto());
        assertFalse(((ExtendedLocale) activity.toSpinner.getItemAtPosition(0)).isAuto());
        assertEquals("en", ((ExtendedLocale) activity.fromSpinner.getSelectedItem()).getLanguageCode());
        assertEquals("es", ((ExtendedLocale) activity.toSpinner.getSelectedItem()).getLanguageCode());

        select(activity.toSpinner, "fr");
        ExtendedLocale french = (ExtendedLocale) activity.toSpinner.getSelectedItem();
        // Changing the target sets the result card's title to that language's display name and its
        // flag image to the language's drawable.
        assertEquals(french.getDisplayLanguage(), activity.titleCardReceive.getText().toString());
        assertEquals(french.getFlagId(), shadowOf(activity.flagToLanguage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void translatesThroughTheProviders() {
        MainActivity activity = start(true);
        // All cases reuse the same activity, so each one also checks that a new language pair and
        // text replace the previous result.
        assertEquals("Hola amigo, el gato es grande", translate(activity, "en", "es", "Hello friend, the cat is big"));
        assertEquals("Hello friend", translate(activity, "auto", "en", "Hola amigo"));
        assertEquals("안녕하세요 친구", translate(activity, "en", "ko", "hello friend"));
        // Korean to Portuguese is no Naver pair: Naver into English, then on to Portuguese
        assertEquals("olá amigo", translate(activity, "ko", "pt", "안녕하세요 친구"));
    }

    @Test
    public void emptyTextIsRefusedBeforeAnyRequest() {
        MainActivity activity = start(true);
        // Whitespace-only input counts as empty. A toast reports it, and the result card stays
        // GONE.
        activity.mEditText.setText("   ");
        activity.bSend.performClick();
        assertEquals(activity.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.cardReceive.getVisibility());
    }

    @Test
    public void singleEnglishWordShowsItsSynonyms() {
        MainActivity activity = start(true);
        translate(activity, "es", "en", "bueno");
        // The synonyms card appears only after the translation itself, hence this second wait. The
        // two-word request that follows must hide the card again.
        Wait.until(() -> activity.cardSynonyms.getVisibility() == View.VISIBLE);
        assertEquals("fine, nice, great", activity.mSynonyms.getText().toString());

        translate(activity, "en", "es", "good friend");
        assertEquals(View.GONE, activity.cardSynonyms.getVisibility());
    }

    @Test
    public void copyShareAndClear() {
        MainActivity activity = start(true);
        // The fields are filled directly, without a request, because copy, share and clear act
        // only on what the two text views show.
        activity.mEditText.setText("good morning");
        activity.mMessage.setText("buenos días");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        activity.copy.performClick();
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.copyTraduced.performClick();
        assertEquals("buenos días", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.shareTraduced.performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is the one wrapped inside
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("buenos días", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.clear.performClick();
        assertEquals("", activity.mEditText.getText().toString());
    }

    @Test
    public void speechInputFillsTheText() {
        MainActivity activity = start(true);
        activity.stt.performClick();
        Intent recognize = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        assertEquals("en-US", recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("hello world")));
        // The recognizer's result is delivered through the shadow, and the recognized phrase must
        // replace the text field's content.
        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK, result);
        assertEquals("hello world", activity.mEditText.getText().toString());
    }

    @Test
    public void humanTranslationAndSettingsOpen() {
        MainActivity activity = start(true);
        activity.mEditText.setText("a text to translate");
        activity.buttonHumanTranslation.performClick();
        Intent human = shadowOf(activity).getNextStartedActivity();
        assertEquals(HumanTranslationActivity.class.getName(), human.getComponent().getClassName());
        // The current input is passed to the human translation screen under the "text" extra.
        assertEquals("a text to translate", human.getStringExtra("text"));

        // The first toolbar menu item is triggered directly, without opening the menu, and it must
        // start SettingActivity.
        activity.toolbar.getMenu().performIdentifierAction(activity.toolbar.getMenu().getItem(0).getItemId(), 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
