/*
 * Groups string constants for the application IDs and activity class names of other apps, plus
 * three integer codes for processor ABIs. PackageName holds IDs, and MainActivity and
 * LauncherActivity hold fully qualified class names. Entries for the same app share a field name
 * across these classes, e.g. PackageName.PDF_MANAGER with MainActivity.PDF_MANAGER and
 * LauncherActivity.PDF_MANAGER. Every value is a compile-time constant that javac inlines into
 * callers, so a changed value needs callers recompiled.
 */
package com.zenvafen.helper;

public class Constant {
    /**
     * Every top-level field here has a LauncherActivity field of the same name. IDs in the two
     * nested classes have none, except SEARCH_IMAGE.
     */
    public class PackageName {
        /**
         * Holds two families, dictionary IDs and learning IDs, under separate prefixes; no
         * activity class names are kept for either.
         */
        public class DiloyaPackageName {
            public static final String DICTIONARY_ENGLISH = "com.diloyadictionary.english";
            public static final String DICTIONARY_FRENCH = "com.diloyadictionary.french";
            public static final String DICTIONARY_ITALIAN = "com.diloyadictionary.italian";
            public static final String DICTIONARY_SPANISH = "com.diloyadictionary.spanish";
            public static final String DICTIONARY_TURKISH = "com.diloyadictionary.turkish";
            public static final String DICTIONARY_GERMAN = "com.diloyadictionary.german";
            public static final String DICTIONARY_PORTUGUESE = "com.diloyadictionary.portuguese";
            public static final String DICTIONARY_RUSSIAN = "com.diloyadictionary.russian";
            public static final String DICTIONARY_CHINESE = "com.diloyadictionary.chinese";
            public static final String DICTIONARY_JAPANESE = "com.diloyadictionary.japanese";
            public static final String DICTIONARY_KOREAN = "com.diloyadictionary.korean";
            public static final String DICTIONARY_THAI = "com.diloyadictionary.thai";
            public static final String DICTIONARY_SWEDISH = "com.diloyadictionary.swedish";
            public static final String DICTIONARY_UKRAINIAN = "com.diloyadictionary.ukrainian";
            public static final String DICTIONARY_INDONESIAN = "com.diloyadictionary.indonesian";
            public static final String DICTIONARY_VIETNAMITASE = "com.diloyadictionary.vietnamitase";
            public static final String DICTIONARY_LATVIAN = "com.diloyadictionary.latvian";
            public static final String DICTIONARY_SWAHILI = "com.diloyadictionary.swahili";
            public static final String DICTIONARY_POLISH = "com.diloyadictionary.polish";
            public static final String DICTIONARY_MALAY = "com.diloyadictionary.malay";
            public static final String DICTIONARY_NORWEGIAN = "com.diloyadictionary.norwegian";
            public static final String DICTIONARY_SLOVAK = "com.diloyadictionary.slovak";
            public static final String DICTIONARY_HINDI = "com.diloyadictionary.hindi";

            public static final String LEARN_SPANISH = "com.diloyalearn.learnspanish";
            public static final String LEARN_FRENCH = "com.diloyalearn.learnfrench";
            public static final String LEARN_GERMAN = "com.diloyalearn.learngerman";
            public static final String LEARN_TURKISH = "com.diloyalearn.learnturkish";
            /**
             * LEARN_ENGLISH breaks the prefix-plus-language pattern of its siblings, so no ID here
             * can be built from a language name.
             */
            public static final String LEARN_ENGLISH = "com.diloyalearn.english";
            public static final String LEARN_PORTUGUESE = "com.diloyalearn.learnportuguese";
            public static final String LEARN_RUSSIAN = "com.diloyalearn.learnrussian";
            public static final String LEARN_CHINESE = "com.diloyalearn.learnchinese";
            public static final String LEARN_JAPANESE = "com.diloyalearn.learnjapanese";
            public static final String LEARN_ITALIAN = "com.diloyalearn.learnitalian";
            public static final String LEARN_KOREAN = "com.diloyalearn.learnkorean";
        }
        /**
         * Its single ID pairs with LauncherActivity.SEARCH_IMAGE.
         */
        public class ApplifexPackageName {
            public static final String SEARCH_IMAGE = "com.applifex.search.images.photo.recognition";
        }

        /**
         * DICTIONARY and ENGLISH_DICTIONARY are distinct IDs, each with its own launcher class.
         */
        public static final String DICTIONARY = "com.zenvafen.dictionary";
        public static final String VOICE_TRANSLATOR_FREE = "com.zenvafen.translatevoice";
        public static final String VOICE_TRANSLATOR_PRO = "com.zenvafen.translatevoicepro";
        public static final String ENGLISH_DICTIONARY = "com.zenvafen.englishdictionary";
        public static final String CAM_SCANNER = "com.zenvafen.scannerdocument";
        /**
         * HUMAN_TRANSLATOR, PDF_MANAGER, PDF_EDITOR and PHOTO_RESIZER use other prefixes than most
         * entries here, so code must not assume one shared prefix.
         */
        public static final String HUMAN_TRANSLATOR = "com.priridex.professional.human.translation";
        public static final String EASY_TRANSLATOR = "com.zenvafen.translateeasy";
        public static final String PDF_MANAGER = "com.offiwiz.pdf.manager.editor";
        public static final String CAMERA_TRANSLATOR = "com.zenvafen.cameratranslator";
        public static final String TRANSLATE_TO = "com.zenvafen.translateto";
        /**
         * The class path in LauncherActivity.MULTI_TRANSLATOR spells its package segment
         * differently from this ID; pair the two by field name, never by string.
         */
        public static final String MULTI_TRANSLATOR = "com.zenvafen.tipletranslator";
        public static final String PDF_CONVERTER = "com.zenvafen.pdfconverter";
        public static final String PDF_EDITOR = "com.offiwiz.pdf.editor.reader";
        public static final String VOICE_TRANSLATOR_ES_EN = "com.zenvafen.spanishenglish";
        public static final String IMAGE_CONVERTER = "com.zenvafen.imageconverter";
        public static final String PHOTO_RESIZER = "com.offiwiz.resize.photo.resizer";
        public static final String MUSIC_CONVERTER = "com.zenvafen.musicconverter";
        public static final String VIDEO_CONVERTER = "com.zenvafen.videoconverter";
    }
    /**
     * Only three apps have an entry here, and each also has a different LauncherActivity class, so
     * the two are not interchangeable for one app.
     */
    public class MainActivity {
        public static final String PDF_MANAGER = "com.offiwiz.pdf.manager.editor.home.android.HomeActivity";
        /**
         * Like the launcher entries for CAM_SCANNER and ENGLISH_DICTIONARY, this class name lacks
         * the leading segment of its app ID.
         */
        public static final String CAM_SCANNER = "zenvafen.scannerdocument.activity.MainActivity";
        public static final String CAMERA_TRANSLATOR = "com.zenvafen.cameratranslator.home.HomeActivity";
    }
    /**
     * Every value is a fully qualified class name; most begin with their app's ID, except those
     * noted on individual fields.
     */
    public class LauncherActivity {
        public static final String HUMAN_TRANSLATOR = "com.priridex.professional.human.translation.MainActivity";
        public static final String TRANSLATE_TO = "com.zenvafen.translateto.MainActivity";
        public static final String EASY_TRANSLATOR = "com.zenvafen.translateeasy.LoadingActivity";
        /**
         * A class name need not start with its app's ID. This one sits in zenvafen.dictionary
         * while the app is com.zenvafen.dictionary, so never build one from the other.
         */
        public static final String DICTIONARY = "zenvafen.dictionary.LoadingActivity";
        public static final String VOICE_TRANSLATOR_FREE = "com.zenvafen.translatevoice.LoadingActivity";
        public static final String VOICE_TRANSLATOR_PRO = "com.zenvafen.translatevoicepro.LoadingActivity";
        /**
         * Drops the first segment of PackageName.ENGLISH_DICTIONARY, as DICTIONARY does.
         */
        public static final String ENGLISH_DICTIONARY = "zenvafen.englishdictionary.home.HomeActivity";
        /**
         * Differs from MainActivity.CAM_SCANNER in subpackage and class, so this app has two
         * separate entry classes.
         */
        public static final String CAM_SCANNER = "zenvafen.scannerdocument.main.LoadingActivity";
        public static final String PDF_MANAGER = "com.offiwiz.pdf.manager.editor.LoadingActivity";
        public static final String CAMERA_TRANSLATOR = "com.zenvafen.cameratranslator.loading.LoadingActivity";
        public static final String MULTI_TRANSLATOR = "com.zenvafen.tripletranslator.LoadingActivity";
        public static final String VIDEO_CONVERTER = "com.zenvafen.videoconverter.LoadingActivity";
        public static final String MUSIC_CONVERTER = "com.zenvafen.musicconverter.LoadingActivity";
        public static final String IMAGE_CONVERTER = "com.zenvafen.imageconverter.LoadingActivity";
        public static final String PDF_CONVERTER = "com.zenvafen.pdfconverter.LoadingActivity";
        public static final String PDF_EDITOR = "com.offiwiz.pdf.editor.reader.LoadingActivity";
        public static final String VOICE_TRANSLATOR_ES_EN = "com.zenvafen.spanishenglish.LoadingActivity";
        public static final String PHOTO_RESIZER = "com.offiwiz.resize.photo.resizer.LoadingActivity";
        /**
         * The only launcher entry whose ID sits in a nested PackageName class.
         */
        public static final String SEARCH_IMAGE = "com.applifex.search.images.photo.recognition.loading.LoadingActivity";
    }

    /**
     * Two known ABI codes plus -1 for unknown, which cannot collide with them since both known
     * codes are non-negative.
     */
    public static final int ABI_ARM = 0;
    public static final int ABI_X86 = 1;
    public static final int ABI_UNKNOWN = -1;
}
