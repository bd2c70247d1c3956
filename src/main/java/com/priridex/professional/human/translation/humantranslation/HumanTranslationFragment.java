/*
 * Runs the human translation order form inside its host activity. The text comes from the "text"
 * argument, from typing, or from a picked document that CloudConvert turns into text, and a live
 * counter shows its word count. One source spinner and a growing list of target spinners share a
 * listener that flags repeated languages. Submitting checks for empty text and repeats, then
 * builds a PurchaseFragment from every field and swaps it into human_fragment_root_two on the back
 * stack.
 */
package com.priridex.professional.human.translation.humantranslation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.priridex.professional.human.translation.LanguageAdapter;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.SpeechPlayer;
import com.priridex.professional.human.translation.WaitDialog;
import com.priridex.professional.human.translation.cloundconvert.CloudConvert;
import com.priridex.professional.human.translation.cloundconvert.CloudConvertService;
import com.priridex.professional.human.translation.purchase.PurchaseFragment;
import com.priridex.professional.human.translation.utils.Utils;
import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.FragmentHelper;
import com.zenvafen.helper.translate.ExtendedLocale;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.LanguageHelperImpl;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The human translation order form: text (typed or from a document), source and target
 * languages, options; submitting counts the words and opens the purchase.
 */
public class HumanTranslationFragment extends Fragment {

    /**
     * Request code for the document picker, matched in onActivityResult once the host activity
     * passes the result on.
     */
    public static final int REQUEST_DOCUMENT = 200;

    ConstraintLayout layoutHumanTranslation;
    RelativeLayout layoutFragmentRootTwo;
    Toolbar toolbar;
    Spinner fromSpinner;
    EditText textHuman;
    Spinner toMoreSpinner;
    ImageView moreLanguage;
    ImageView lessLanguage;
    LinearLayout layoutToSpinner;
    EditText textOptions;
    Spinner topicSpinner;
    Spinner toneSpinner;
    Spinner authorGenderSpinner;
    Spinner audienceGenderSpinner;
    Button submitOrder;
    ImageView doc;
    TextView minWords;
    LinearLayout repeatedLanguage;
    ImageView clear;
    ImageView tts;
    ImageView share;

    private Unbinder unbinder;
    private LanguageHelper languageHelper;
    private SpeechPlayer speechPlayer;
    /**
     * Target spinners in display order. The first is the layout's toMoreSpinner and is never
     * removed, so the list always holds at least one.
     */
    private final ArrayList<Spinner> toSpinners = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_human_translation, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each view creation builds its own helper and speech player; onDestroyView releases the
        // player.
        languageHelper = new LanguageHelperImpl(getContext(), true);
        speechPlayer = new SpeechPlayer(getActivity(), languageHelper, new MicrosoftTranslatorServiceV3(getContext()));

        toolbar.setTitle(R.string.human_translation);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // The source list uses the same locales as the targets, so checkRepeatedLanguage can
        // compare source and target codes directly.
        LanguageAdapter fromAdapter = new LanguageAdapter(getContext(), languageHelper.getToLocales());
        fromSpinner.setAdapter(fromAdapter);
        fromSpinner.setSelection(fromAdapter.getPosition(languageHelper.getFirstDefaultLanguage()));
        fromSpinner.setOnItemSelectedListener(languageListener);
        // The layout's own target spinner is registered like an added one; because it already has
        // a parent, addToSpinner does not add it to the layout a second time.
        addToSpinner(toMoreSpinner);

        topicSpinner.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.topics, android.R.layout.simple_spinner_dropdown_item));
        toneSpinner.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.tones, android.R.layout.simple_spinner_dropdown_item));
        authorGenderSpinner.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.genders, android.R.layout.simple_spinner_dropdown_item));
        audienceGenderSpinner.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.genders, android.R.layout.simple_spinner_dropdown_item));

        textHuman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is redone after every edit, including the setText from the arguments
                // below.
                minWords.setText(getString(R.string.words_count, countWords(s.toString())));
            }
        });
        // With no arguments the text is set to null, which leaves the field empty and still fires
        // the watcher, so the counter shows zero.
        textHuman.setText(getArguments() != null ? getArguments().getString("text") : null);

        moreLanguage.setOnClickListener(v -> addToSpinner(new Spinner(getContext())));
        lessLanguage.setOnClickListener(v -> {
            // The first target is never removed; with one target left, the tap does nothing.
            if (toSpinners.size() > 1) {
                // Removing from the list and from the layout together keeps both in the same
                // order.
                layoutToSpinner.removeView(toSpinners.remove(toSpinners.size() - 1));
                // Checked again because removing a duplicate can clear the warning.
                checkRepeatedLanguage();
            }
        });
        clear.setOnClickListener(v -> textHuman.setText(""));
        tts.setOnClickListener(v -> speechPlayer.speak(textHuman.getText().toString(), getSourceLanguage().getLanguageCode()));
        share.setOnClickListener(v -> Utils.shareText(getContext(), textHuman.getText().toString()));
        doc.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The host activity hands every result on to this fragment.
            getActivity().startActivityForResult(intent, REQUEST_DOCUMENT);
        });
        submitOrder.setOnClickListener(v -> submitOrder());
        return view;
    }

    /**
     * Shared by the source spinner and every target spinner, so any selection change reruns the
     * repeat check.
     */
    private final AdapterView.OnItemSelectedListener languageListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            checkRepeatedLanguage();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * A new target starts on the second default language.
     */
    private void addToSpinner(Spinner spinner) {
        LanguageAdapter adapter = new LanguageAdapter(getContext(), languageHelper.getToLocales());
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getPosition(languageHelper.getSecondDefaultLanguage()));
        spinner.setOnItemSelectedListener(languageListener);
        // Only a spinner without a parent is added; adding the layout's own spinner again would
        // throw IllegalStateException.
        if (spinner.getParent() == null)
            layoutToSpinner.addView(spinner);
        toSpinners.add(spinner);
        // Checked because a new target starts on the second default language and may repeat one
        // already chosen.
        checkRepeatedLanguage();
    }

    private ExtendedLocale getSourceLanguage() {
        return (ExtendedLocale) fromSpinner.getSelectedItem();
    }

    private ArrayList<String> getTargetLanguages() {
        ArrayList<String> targets = new ArrayList<>();
        for (Spinner spinner : toSpinners) {
            // Selections are read at call time, so the codes reflect the spinners as they are now,
            // in display order.
            targets.add(((ExtendedLocale) spinner.getSelectedItem()).getLanguageCode());
        }
        return targets;
    }

    /**
     * A target given twice, or equal to the source, is repeated.
     */
    private boolean checkRepeatedLanguage() {
        ArrayList<String> targets = getTargetLanguages();
        // A duplicate shrinks the set: targets [fr, fr] give a set of size 1, below 2, so the
        // order counts as repeated. Targets [fr, de] with source fr are caught by the contains
        // check instead.
        boolean repeated = new HashSet<>(targets).size() < targets.size() || targets.contains(getSourceLanguage().getLanguageCode());
        // The warning view is updated as a side effect, so the check in submitOrder also refreshes
        // it.
        repeatedLanguage.setVisibility(repeated ? View.VISIBLE : View.GONE);
        return repeated;
    }

    static int countWords(String text) {
        String trimmed = text.trim();
        // Runs of any whitespace separate words, and trimming first avoids an empty leading piece:
        // "  one  two " counts 2, and a blank string counts 0.
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    private void submitOrder() {
        // The untrimmed text is what gets ordered; only the emptiness check trims it.
        String text = textHuman.getText().toString();
        if (text.trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkRepeatedLanguage()) {
            Toast.makeText(getContext(), R.string.repeated_language, Toast.LENGTH_SHORT).show();
            return;
        }
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.show(getChildFragmentManager(), WaitDialog.TAG);
        // Building the purchase screen is posted to this thread's queue, so it runs after the
        // click returns and after the dialog's show has been queued; the spinner values are read
        // when the task runs.
        new Handler().post(() -> {
            PurchaseFragment purchaseFragment = PurchaseFragment.create(getSourceLanguage().getLanguageCode(), text,
                    textOptions.getText().toString(), (String) toneSpinner.getSelectedItem(), (String) topicSpinner.getSelectedItem(),
                    (String) authorGenderSpinner.getSelectedItem(), (String) audienceGenderSpinner.getSelectedItem(),
                    countWords(text), getTargetLanguages());
            // Dismissed before the swap so the dialog does not stay over the purchase screen.
            waitDialog.dismiss();
            // Replacing the content of human_fragment_root_two and adding the change to the back
            // stack lets Back return to this filled form.
            FragmentHelper.FragmentHelperBuilder.create((AppCompatActivity) getActivity())
                    .fragment(purchaseFragment)
                    .tag(PurchaseFragment.TAG)
                    .layout(R.id.human_fragment_root_two)
                    .addToBackStack(true)
                    .replace();
        });
    }

    /**
     * A picked document goes to CloudConvert; the text it gives back fills the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes forwarded by the host, a cancelled pick, and a result without a Uri
        // are all ignored.
        if (requestCode != REQUEST_DOCUMENT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        CloudConvertService cloudConvert = new CloudConvertService(getContext());
        try {
            // A file Uri already has a usable path; any other scheme, such as content, is first
            // copied to a local file by copyUnderItsName.
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyUnderItsName(uri);
            cloudConvert.prepareUploadFile(path, new CloudConvert.PrepareUploadingFileCallback() {
                @Override
                public void onSuccess(String originalFileName, File file) {
                    // The extension is everything after the last dot: "report.final.docx" gives
                    // "docx". A name with no dot gives the whole name, because lastIndexOf returns
                    // -1.
                    String extension = originalFileName.substring(originalFileName.lastIndexOf('.') + 1);
                    cloudConvert.createConversionProcess(getString(R.string.api_key_cloudconvert), extension, file, new CloudConvert.CloudConvertListener() {
                        @Override
                        public void onSuccess(File file) {
                            try {
                                // The converted file is read whole as UTF-8 and replaces the form
                                // text, which also updates the word count.
                                textHuman.setText(Files.asCharSource(file, Charsets.UTF_8).read());
                            } catch (IOException e) {
                                // A read failure shows the same toast as a failed conversion.
                                onFailure();
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(getContext(), R.string.document_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getContext(), R.string.document_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            // Thrown by copyUnderItsName when the content cannot be copied.
            Toast.makeText(getContext(), R.string.document_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A picked content is copied to the cache under its own name, whose extension tells
     * CloudConvert the format.
     */
    private String copyUnderItsName(Uri uri) throws IOException {
        // Used when the provider gives no display name, so the copy still ends in an extension.
        String name = "document.txt";
        // try-with-resources closes the cursor after the lookup; a null cursor or one with no rows
        // keeps the fallback name.
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(0);
        }
        File copy = new File(FilesUtil.contentToFile(uri, getContext()).getPath());
        // The renamed file stays in the copy's folder; only its name changes.
        File named = new File(copy.getParent(), name);
        copy.renameTo(named);
        return named.getPath();
    }

    @Override
    public void onDestroyView() {
        // Released together with the view, because onCreateView builds a new player each time.
        speechPlayer.release();
        unbinder.unbind();
        super.onDestroyView();
    }
}
