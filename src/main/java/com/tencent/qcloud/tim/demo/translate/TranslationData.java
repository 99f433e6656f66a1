package com.tencent.qcloud.tim.demo.translate;

import java.util.List;

/**
 * The translation service's answer: data.translations, each with the translated text and the
 * language it detected in the original.
 */
public class TranslationData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Translation> translations;

        public List<Translation> getTranslations() {
            return translations;
        }
    }

    public static class Translation {
        private String translatedText;
        private String detectedSourceLanguage;

        public String getTranslatedText() {
            return translatedText;
        }

        public String getDetectedSourceLanguage() {
            return detectedSourceLanguage;
        }
    }
}
