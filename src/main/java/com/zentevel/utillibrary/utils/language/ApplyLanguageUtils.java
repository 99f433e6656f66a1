/*
 * Saves a chosen locale under KEY_LOCALE in the shared preferences from Utils, as
 * "language$country" or a follow-system marker, then switches the application's resource
 * configuration to that locale. The public entry passes followSystem as false, so it always stores
 * the language and country pair. updateLanguage returns early when the current configuration
 * already has the same language and country; otherwise it sets the locale and pushes the
 * configuration into the application's Resources.
 */
package com.zentevel.utillibrary.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zentevel.utillibrary.utils.blankj.Utils;

import java.util.Locale;

public class ApplyLanguageUtils {

    /**
     * Throwing here also blocks instances created through reflection.
     */
    private ApplyLanguageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Apply the language.
     *
     * @param locale       The language of locale.
     * @param activityName The activity name.
     */
    public static void applyLanguage(final Locale locale, String activityName) {
        applyLanguage(locale, activityName, false);
    }

    /**
     * Apply the language.
     *
     * @param locale        The language of locale.
     * @param activityClass The activity.
     * @param followSystem  True to follow the system language, false otherwise.
     */
    private static void applyLanguage(final Locale locale,
                                      final Class<? extends Activity> activityClass,
                                      final boolean followSystem) {
        // A null class is stored under an empty activity name instead of failing on getName.
        if (activityClass == null) {
            applyLanguage(locale, "", followSystem);
            return;
        }
        applyLanguage(locale, activityClass.getName(), followSystem);
    }

    /**
     * Apply the language.
     *
     * @param locale       The language of locale.
     * @param activityName The activity name.
     * @param followSystem True to follow the system language, false otherwise.
     */
    private static void applyLanguage(final Locale locale,
                                      final String activityName,
                                      final boolean followSystem) {
        if (followSystem) {
            Utils.getSpUtils4Utils().put(KEY_LOCALE, VALUE_FOLLOW_SYSTEM);
        } else {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Stored with "$" between the parts, e.g. Locale("zh","HK") is saved as "zh$HK".
            Utils.getSpUtils4Utils().put(KEY_LOCALE, language + "$" + country);
        }
        // The update targets the application context from Utils.getApp, not a particular activity.
        updateLanguage(Utils.getApp(), locale);
    }

    /**
     * Update the language.
     */
    private static void updateLanguage(final Context context, final Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale contextLocale = config.locale;
        // Only language and country are compared, so a locale differing only in variant counts as
        // unchanged. Example: current en_US and requested en_US returns without touching the
        // configuration.
        if (equals(contextLocale.getLanguage(), locale.getLanguage())
                && equals(contextLocale.getCountry(), locale.getCountry())) {
            return;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            // The context returned by createConfigurationContext is not kept, so the visible
            // effect comes from updateConfiguration below.
            context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        // Writes the new configuration into the application's Resources, so later resource lookups
        // through them use the new locale.
        resources.updateConfiguration(config, dm);
    }

    private static final String KEY_LOCALE = "KEY_LOCALE";
    private static final String VALUE_FOLLOW_SYSTEM = "VALUE_FOLLOW_SYSTEM";

    // --------------------------------------------------------------------------------------------


    private static boolean equals(final CharSequence s1, final CharSequence s2) {
        // The same reference, including both being null, counts as equal.
        if (s1 == s2) return true;
        int length;
        // A single null or a length mismatch gives false before any characters are compared.
        if (s1 != null && s2 != null && (length = s1.length()) == s2.length()) {
            // Two Strings use String.equals; other CharSequence types are compared char by char,
            // so a String and a StringBuilder with the same characters count as equal.
            if (s1 instanceof String && s2 instanceof String) {
                return s1.equals(s2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

}
