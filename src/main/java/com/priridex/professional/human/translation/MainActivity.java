/*
 * Runs the machine translation screen: on creation it launches the policy screen if the policy
 * flag is unset, builds a translator over three services and a SpeechPlayer that shares the
 * Microsoft service with it, then fills both language spinners. Spinner changes refresh the flags
 * and card titles. Send trims the text, translates it, shows the result and, for a single English
 * word, asks WordsAPIHelper for synonyms. Speech input comes back through onActivityResult.
 * onDestroy releases the player and clears unbinder, which a late synonym callback checks before
 * touching any view.
 */
package com.priridex.professional.human.translation;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.priridex.professional.human.translation.humantranslation.HumanTranslationActivity;
import com.priridex.professional.human.translation.setting.SettingActivity;
import com.priridex.professional.human.translation.utils.Utils;
import com.zenvafen.helper.translate.ExtendedLocale;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.LanguageHelperImpl;
import com.zenvafen.helper.translate.Translation;
import com.zenvafen.helper.translate.Translator;
import com.zenvafen.helper.translate.TranslatorService;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;
import com.zenvafen.helper.words.WordsAPIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Machine translation screen: languages, the text, its translation and the English synonyms,
 * speech in and out, and the way to a human translation. The policy is accepted first.
 */
public class MainActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to pick out the speech recognizer's result from any other.
     */
    public static final int REQUEST_SPEECH_TO_TEXT = 100;

    ConstraintLayout constraintLayout;
    ConstraintLayout rootConstraintLayout;
    Toolbar toolbar;
    CardView cardSpinner;
    Spinner fromSpinner;
    Spinner toSpinner;
    LottieAnimationView animationSpinner;
    EditText mEditText;
    CardView cardSend;
    CardView requestHumanTranslationCard;
    TextView titleCardSend;
    LinearLayout clear;
    CardView cardReceive;
    LottieAnimationView favoriteAnimation;
    TextView tvHumanTranslation;
    RelativeLayout requestHumanTranslation;
    CardView cardSynonyms;
    TextView titleCardReceive;
    ImageView flagFromLanguage;
    ImageView flagToLanguage;
    Button buttonHumanTranslation;
    Button bSend;
    ImageView imageToolbar;
    TextView mMessage;
    TextView mSynonyms;
    ImageView stt;
    ImageView tts;
    ImageView copy;
    ImageView share;
    ImageView ttsTraduced;
    ImageView copyTraduced;
    ImageView shareTraduced;

    /**
     * Set to null in onDestroy; the synonym callback treats null as "screen gone" and leaves the
     * views alone.
     */
    private Unbinder unbinder;
    private LanguageHelper languageHelper;
    private Translator translator;
    /**
     * Built in onCreate and released in onDestroy; both speaker icons go through it.
     */
    SpeechPlayer speechPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);

        // Acceptance is the "policy" boolean in the "apprater" preferences. While it is false,
        // every creation launches PolicyActivity on top, but this screen still goes on to set
        // itself up underneath.
        if (!getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("policy", false)) {
            startActivity(new Intent(this, PolicyActivity.class));
        }

        languageHelper = new LanguageHelperImpl(this, true);
        // One Microsoft service object is shared by the translator and the speech player.
        MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3 = new MicrosoftTranslatorServiceV3(this);
        translator = new TranslatorService(this, languageHelper, microsoftTranslatorServiceV3, new GoogleTranslateService(), new NaverTranslateService(new Gson()));
        speechPlayer = new SpeechPlayer(this, languageHelper, microsoftTranslatorServiceV3);

        initToolbar();
        initSpinners();
        initListeners();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.app_name);
        // The menu has only this one item, so the click listener ignores which item was tapped.
        MenuItem settings = toolbar.getMenu().add(R.string.settings).setIcon(R.drawable.ic_settings);
        settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(item -> {
            SettingActivity.startSettingActivity(this);
            return true;
        });
    }

    private void initSpinners() {
        LanguageAdapter fromAdapter = new LanguageAdapter(this, languageHelper.getFromLocales());
        LanguageAdapter toAdapter = new LanguageAdapter(this, languageHelper.getToLocales());
        fromSpinner.setAdapter(fromAdapter);
        toSpinner.setAdapter(toAdapter);
        // Defaults are found through LanguageAdapter.getPosition, which falls back to row 0 when a
        // default code is not in the list.
        fromSpinner.setSelection(fromAdapter.getPosition(languageHelper.getFirstDefaultLanguage()));
        toSpinner.setSelection(toAdapter.getPosition(languageHelper.getSecondDefaultLanguage()));
        // Called directly so the flags and titles match the defaults before any selection callback
        // arrives; it needs both spinners to have a selection, which the lines above guarantee.
        onLanguagesChanged();

        // A single listener serves both spinners, because either change needs the same refresh of
        // both sides.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onLanguagesChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        fromSpinner.setOnItemSelectedListener(listener);
        toSpinner.setOnItemSelectedListener(listener);
    }

    private void onLanguagesChanged() {
        ExtendedLocale from = getFromLocale();
        ExtendedLocale to = getToLocale();
        flagFromLanguage.setImageResource(from.getFlagId());
        flagToLanguage.setImageResource(to.getFlagId());
        titleCardSend.setText(from.getDisplayLanguage());
        titleCardReceive.setText(to.getDisplayLanguage());
    }

    private ExtendedLocale getFromLocale() {
        return (ExtendedLocale) fromSpinner.getSelectedItem();
    }

    /**
     * The source language to speak or listen in; auto stands for the first default language.
     */
    private String getSpokenFromLanguageCode() {
        ExtendedLocale from = getFromLocale();
        return from.isAuto() ? languageHelper.getFirstDefaultLanguage() : from.getLanguageCode();
    }

    private ExtendedLocale getToLocale() {
        return (ExtendedLocale) toSpinner.getSelectedItem();
    }

    private void initListeners() {
        bSend.setOnClickListener(v -> translate());
        clear.setOnClickListener(v -> mEditText.setText(""));
        copy.setOnClickListener(v -> copyText(mEditText.getText().toString()));
        copyTraduced.setOnClickListener(v -> copyText(mMessage.getText().toString()));
        share.setOnClickListener(v -> Utils.shareText(this, mEditText.getText().toString()));
        shareTraduced.setOnClickListener(v -> Utils.shareText(this, mMessage.getText().toString()));
        stt.setOnClickListener(v -> startSpeechToText());
        // The source speaker goes through getSpokenFromLanguageCode so an auto source still gets a
        // concrete voice language; the target speaker uses the target code as it is.
        tts.setOnClickListener(v -> speechPlayer.speak(mEditText.getText().toString(), getSpokenFromLanguageCode()));
        ttsTraduced.setOnClickListener(v -> speechPlayer.speak(mMessage.getText().toString(), getToLocale().getLanguageCode()));
        requestHumanTranslationCard.setOnClickListener(v -> startHumanTranslation());
        buttonHumanTranslation.setOnClickListener(v -> startHumanTranslation());
    }

    private void translate() {
        // Whitespace-only input counts as empty: it shows a toast and sends no request.
        String text = mEditText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        ExtendedLocale from = getFromLocale();
        // Captured before the request so the synonym lookup uses the language the text was sent
        // to, even if the spinner changes while the request is pending.
        String toLanguageCode = getToLocale().getLanguageCode();
        // Both the auto flag and the raw source code go to the translator, and the API keys are
        // read from Utils again on every send.
        translator.translate(Utils.getApisKeys(this), from.isAuto(), from.getLanguageCode(), toLanguageCode, text, new Translator.TranslatorListener() {
            @Override
            public void onSuccess(@NonNull Translation translation) {
                // The untrimmed translation is displayed; the synonym lookup gets the trimmed one.
                mMessage.setText(translation.getToText());
                cardReceive.setVisibility(View.VISIBLE);
                showSynonyms(toLanguageCode, translation.getToText().trim());
            }

            @Override
            public void onFailure() {
                Toast.makeText(MainActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a single English word has synonyms to show.
     */
    private void showSynonyms(String languageCode, String word) {
        // Hidden first, so synonyms from an earlier word never stay beside a new translation that
        // has none.
        cardSynonyms.setVisibility(View.GONE);
        // Any space marks a phrase, which is skipped: "house" is looked up, "big house" is not.
        // Empty text and non-English targets also stop here.
        if (!languageHelper.isEnglish(this, languageCode) || word.isEmpty() || word.contains(" "))
            return;
        WordsAPIHelper.getInstance().getSynonyms(getString(R.string.api_key_words), word, new WordsAPIHelper.GetSynonymCallback() {
            @Override
            public void onSuccess(List<String> synonyms) {
                // View updates are posted to the UI thread, because the thread this callback runs
                // on is not fixed by this code.
                runOnUiThread(() -> {
                    // An empty list leaves the card hidden, and so does a destroyed screen, whose
                    // unbinder onDestroy has already set to null.
                    if (synonyms.isEmpty() || unbinder == null)
                        return;
                    mSynonyms.setText(TextUtils.join(", ", synonyms));
                    cardSynonyms.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name, and a toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
        Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    private void startSpeechToText() {
        // The helper turns the spoken source code into a recognizer language; an auto source has
        // already been replaced by the first default language.
        String languageCode = languageHelper.getSpeechToTextDefaultLanguageCode(getSpokenFromLanguageCode());
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        // A device with no speech recognizer throws ActivityNotFoundException, which becomes a
        // toast instead of a crash.
        try {
            startActivityForResult(intent, REQUEST_SPEECH_TO_TEXT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty recognition leaves the text as it is; otherwise only the first,
        // best-ranked hypothesis replaces it.
        if (requestCode == REQUEST_SPEECH_TO_TEXT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty())
                mEditText.setText(results.get(0));
        }
    }

    private void startHumanTranslation() {
        Intent intent = new Intent(this, HumanTranslationActivity.class);
        // The raw, untrimmed text goes under the "text" key, the same key HumanTranslationFragment
        // reads from its arguments to prefill its form.
        intent.putExtra("text", mEditText.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is released first; unbinder is then set to null so any pending synonym
        // callback skips its view updates.
        speechPlayer.release();
        unbinder.unbind();
        unbinder = null;
        super.onDestroy();
    }
}
