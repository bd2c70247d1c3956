/*
 * Checks LanguageHelperImpl against the Robolectric application context; the flag test shows that
 * a true constructor flag selects circle flags and false selects large ones. Each test builds its
 * own helper. The search test changes the default locale and the Rx main-thread scheduler, and
 * restores both in a finally block.
 */
package com.zenvafen.helper.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvafen.helper.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageHelperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsAreSortedWithAutoFirstOnlyWhereAsked() {
        LanguageHelperImpl helper = new LanguageHelperImpl(context, true);
        List<ExtendedLocale> from = helper.getFromLocales();
        // Only the source list starts with the auto entry, labelled with the auto-detect string;
        // the target list is one entry shorter and does not start with it.
        assertTrue(from.get(0).isAuto());
        assertEquals(context.getString(R.string.auto_detect), from.get(0).getDisplayLanguage());
        assertFalse(helper.getToLocales().get(0).isAuto());
        assertEquals(from.size() - 1, helper.getToLocales().size());
        Collator collator = Collator.getInstance(helper.getDefaultLocale());
        // Sorting is checked from index 1 on, because the auto entry at 0 is placed first whatever
        // its name.
        for (int i = 2; i < from.size(); i++)
            assertTrue(collator.compare(from.get(i - 1).getLocale().getDisplayLanguage(), from.get(i).getLocale().getDisplayLanguage()) <= 0);
        assertTrue(helper.getExtendedLocale("xx").isAuto());
        assertEquals("Portuguese (Portugal)", helper.getExtendedLocale("pt_PT").getDisplayLanguage());
    }

    @Test
    public void searchMatchesNativeOrEnglishNamesAndMarksSuggestions() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("es"));
        // the results are delivered here rather than on the main thread
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            LanguageHelperImpl helper = new LanguageHelperImpl(context, true);
            // Each observable search yields one match: "ingles", without its accent, finds
            // English, and the prefix "engl" finds an entry marked as suggested.
            List<ExtendedLocale> found = new ArrayList<>(helper.searchLocalesObservable("ingles", false).blockingFirst());
            found.addAll(helper.searchLocalesObservable("engl", false).blockingFirst());
            assertEquals(2, found.size());
            assertEquals("en", found.get(0).getLanguageCode());
            assertTrue(found.get(1).isSuggested());
            // The plain search is stricter: "ingles" finds nothing, while "Inglés" finds one.
            assertTrue(helper.searchLocales("ingles", false).isEmpty());
            assertEquals(1, helper.searchLocales("Inglés", false).size());
            // getAllLocales(false) clears the suggested mark on the very object found above, so
            // the mark lives on shared entries.
            helper.getAllLocales(false);
            assertFalse(found.get(1).isSuggested());
            assertTrue(helper.searchLocalesObservable("detect", true).blockingFirst().get(0).isAuto());
        } finally {
            // Reset in finally so that a failing assertion does not leak the trampoline or the
            // Spanish default into other tests.
            RxAndroidPlugins.reset();
            Locale.setDefault(before);
        }
    }

    @Test
    public void flagsInBothModesFallBackToAuto() {
        LanguageHelperImpl circle = new LanguageHelperImpl(context, true);
        LanguageHelperImpl large = new LanguageHelperImpl(context, false);
        assertEquals(R.drawable.flag_circle_brazil, (int) circle.getFlagId("pt_BR"));
        // Both "pt_BR" and "pt-BR" are accepted, and an unknown code falls back to the auto flag
        // of the helper's mode.
        assertEquals(R.drawable.flag_brazil, (int) large.getFlagId("pt-BR"));
        assertEquals(R.drawable.flag_circle_auto, (int) circle.getFlagId("xx"));
        assertEquals(R.drawable.flag_auto, (int) large.getFlagId("xx"));
        assertEquals(R.drawable.flag_circle_auto, circle.getAutoExtendedLocale().getFlagId());
    }

    @Test
    public void providerChecksNormaliseTheCode() {
        LanguageHelperImpl helper = new LanguageHelperImpl(context, true);
        assertTrue(helper.isMicrosoftPair("en", "fr_ca"));
        assertFalse(helper.isMicrosoftPair("en", "la"));
        assertTrue(helper.isNaverPair("en", "ko"));
        assertFalse(helper.isNaverPair("ko", "pt"));
        assertTrue(helper.isKorean(context, "ko"));
        assertTrue(helper.isSpanish(context, "es"));
        // Not every check folds case: isEnglish rejects "en_us", and isTTSLanguage accepts "en_US"
        // but not "en_us".
        assertFalse(helper.isEnglish(context, "en_us"));
        assertTrue(helper.isTTSLanguage("en_US"));
        assertFalse(helper.isTTSLanguage("en_us"));
        assertTrue(helper.isGoogleCloudChinese("CMN-hans-cn"));
    }

    @Test
    public void speechToTextTakesTheCodeTheFirstRegionOrNothing() {
        LanguageHelperImpl helper = new LanguageHelperImpl(context, true);
        // A full code keeps its region joined by a hyphen, and a bare code takes a first region
        // such as "es-ES". "zh" maps to "cmn-Hans-CN", and "la" gets an empty string.
        assertEquals("pt-BR", helper.getSpeechToTextDefaultLanguageCode("pt_BR"));
        assertEquals("es-ES", helper.getSpeechToTextDefaultLanguageCode("es"));
        assertEquals("cmn-Hans-CN", helper.getSpeechToTextDefaultLanguageCode("zh"));
        assertEquals("", helper.getSpeechToTextDefaultLanguageCode("la"));
    }
}
