/*
 * Stores the domains from an ApiDomain through DomainDataSaveUtil and decides which API domain to
 * use, based on the system language tag. Simplified Chinese uses the internal group; every other
 * language uses the international group. Each call to changeApiDomain returns the next candidate
 * domain. It first walks the saved default plus the saved list, then the built-in default plus the
 * BaseApi list. All of this shares the static cursor currentPosition and the stop flag endOfLoop.
 * setCurrentDomain records the chosen domain, points BaseApi.BASE_URL at it and resets both, so a
 * new search starts from the first candidate.
 */
package com.zentevel.dynamicdomain;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zentevel.utillibrary.utils.blankj.GsonUtils;
import com.zentevel.utillibrary.utils.blankj.LanguageUtilsBlankj;
import com.zentevel.utillibrary.utils.save.DomainDataSaveUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveApiUtil {

    /**
     * Storage keys: saveApiDomain writes under these keys and the getters below read under the
     * same ones, so renaming one on only one side loses the saved value.
     */
    private static String CURRENT_DOMAIN = "CURRENT_DOMAIN";
    private static String defaultInternalDomainKey = "defaultInternalDomain";
    private static String defaultInternationalDomainKey = "defaultInternationalDomain";

    private static String jsonInternalDomainKey = "jsonInternalDomain";
    private static String jsonInternationalDomainKey = "jsonInternationalDomain";

    public static String getString(String key, String defaultValue) {
        return DomainDataSaveUtil.INSTANCE.getString(key, defaultValue);
    }

    public static void saveApiDomain(ApiDomain apiDomain) {
        // A null ApiDomain stores nothing and leaves the earlier values in place.
        if (apiDomain == null) return;

        List<String> allInternalDomain = apiDomain.getAllInternalDomain();
        List<String> allInternationalDomain = apiDomain.getAllInternationalDomain();
        String defaultInternalDomain = apiDomain.getDefaultInternalDomain();
        String defaultInternationalDomain = apiDomain.getDefaultInternationalDomain();

        // The two defaults are written on every save. The lists are written only when they are
        // non-null, so a missing list keeps whatever JSON was saved before.
        DomainDataSaveUtil.INSTANCE.putString(defaultInternalDomainKey, defaultInternalDomain);
        DomainDataSaveUtil.INSTANCE.putString(defaultInternationalDomainKey, defaultInternationalDomain);

        String allInternalDomainJson;
        if(allInternalDomain != null) {
            // The list is stored as JSON array text, which getInternalDomainList parses back with
            // a TypeToken.
            allInternalDomainJson = GsonUtils.toJson(allInternalDomain);
            DomainDataSaveUtil.INSTANCE.putString(jsonInternalDomainKey, allInternalDomainJson);
        }

        String allInternationalDomainJson;
        if(allInternationalDomain != null) {
            allInternationalDomainJson = GsonUtils.toJson(allInternationalDomain);
            DomainDataSaveUtil.INSTANCE.putString(jsonInternationalDomainKey, allInternationalDomainJson);
        }

    }

    public static void setCurrentDomain(String domain) {
        DomainDataSaveUtil.INSTANCE.putString(CURRENT_DOMAIN, domain);
        BaseApi.BASE_URL = domain;
        // Resetting the cursor and the stop flag makes the next changeApiDomain call start again
        // from the saved default.
        currentPosition = 0;
        endOfLoop = false;
    }

    public static String getCurrentApiDomain() {
        // A saved current domain always wins; the language-based defaults are used only when it is
        // empty.
        String domain = DomainDataSaveUtil.INSTANCE.getString(CURRENT_DOMAIN, "");

        if(TextUtils.isEmpty(domain)) {
            LanguageUtilsBlankj.getSystemLanguage();
            String languageTag = LanguageUtilsBlankj.getLanguageTag();
            String defaultDomain = "";
            // Simplified Chinese uses the saved internal domain, other languages the saved international one
            defaultDomain = languageTag.equals(LanguageUtilsBlankj.LANGUAGE_CN_SIMPLE) ? getDefaultInternalDomain(): getDefaultInternationalDomain();

            // if defaultDomain is empty, fall back to the built-in default domain
            if(!TextUtils.isEmpty(defaultDomain)) {
                domain = defaultDomain;
            }else {
                // getDefaultInternalDomain already passes the built-in default as the fallback to
                // getString, so this branch covers a saved default that is empty.
                domain = languageTag.equals(LanguageUtilsBlankj.LANGUAGE_CN_SIMPLE) ? BaseApi.DEFAULT_INTERNAL_API_DOMAIN : BaseApi.DEFAULT_INTERNATIONAL_API_DOMAIN;
            }
        }
        return domain;
    }

    /**
     * Returns the saved default domain itself, not a key, using the same language choice as
     * getCurrentApiDomain.
     */
    public static String getDefaultDomainKey() {
        String languageTag = LanguageUtilsBlankj.getLanguageTag();
        String defaultDomain = "";
        // Simplified Chinese uses the saved internal domain, other languages the saved international one
        defaultDomain = languageTag.equals(LanguageUtilsBlankj.LANGUAGE_CN_SIMPLE) ? getDefaultInternalDomain(): getDefaultInternationalDomain();
        return defaultDomain;
    }

    public static String getDefaultInternalDomain() {
        String domain = getString(defaultInternalDomainKey, BaseApi.DEFAULT_INTERNAL_API_DOMAIN);
        return domain;
    }

    public static String getDefaultInternationalDomain() {
        String domain = getString(defaultInternationalDomainKey, BaseApi.DEFAULT_INTERNATIONAL_API_DOMAIN);
        return domain;
    }

    /**
     * Returns null when no list has been saved. Otherwise it returns a freshly parsed list, which
     * changedInternalApiDomain is free to insert into.
     */
    public static List<String> getInternalDomainList() {

        String json = getString(jsonInternalDomainKey, "");
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        Type typeOfList = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = GsonUtils.fromJson(json, typeOfList);
        return list;
    }

    public static List<String> getInternationalDomainList() {
        String json = getString(jsonInternationalDomainKey, "");
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        Type typeOfList = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = GsonUtils.fromJson(json, typeOfList);
        return list;
    }

    /**
     * One cursor is shared by all four changed methods, so it covers the saved-list phase and the
     * built-in-list phase in turn.
     */
    private static int currentPosition = 0;
    private static boolean endOfLoop = false;

    /**
     * Candidates are the saved default followed by the saved list. Example: default d and saved
     * list [a,b] give [d,a,b]; successive calls return d, a and b with the cursor at 1, 2 and 3.
     * The fourth call finds 3 >= 3, resets the cursor to 0, sets endOfLoop and returns an empty
     * string. The text "null" is returned instead when no list is saved, leaving the cursor
     * unchanged.
     */
    public static String changedInternalApiDomain() {

        Log.e("Header-Request-Pings", "changedAppInternalApiDomain start:  " + currentPosition);

        List<String> internalApiDomainList = getInternalDomainList();

        if(internalApiDomainList == null) {
            return "null";
        }

        if(currentPosition < 0) currentPosition = 0;

        // The list is parsed again on each call, so inserting here puts the default at index 0
        // every time without piling up copies.
        internalApiDomainList.add(0, getDefaultInternalDomain());

        int size = internalApiDomainList.size();
        if(currentPosition >= size) {
            currentPosition = 0;
            endOfLoop = true;
            return "";
        }

        String domain = internalApiDomainList.get(currentPosition);

        currentPosition++;

        Log.e("Header-Request-Pings","changedAppInternalApiDomain:  " + currentPosition +  "  size: " + internalApiDomainList.size() +  " api: " + domain);

        return domain;
    }

    public static String changedInternationalApiDomain() {
        Log.e("Header-Request-Pings", "changedAppInternalApiDomain start:  " + currentPosition);

        List<String> internationalDomainList = getInternationalDomainList();

        if(internationalDomainList == null) {
            return "null";
        }

        if(currentPosition < 0) currentPosition = 0;

        internationalDomainList.add(0, getDefaultInternationalDomain());

        int size = internationalDomainList.size();

        if(currentPosition >= size) {
            currentPosition = 0;
            endOfLoop = true;
            return "";
        }

        String domain = internationalDomainList.get(currentPosition);

        currentPosition++;

        Log.e("Header-Request-Pings","changedAppInternalApiDomain:  " + currentPosition +  "  size: " + internationalDomainList.size() +  " api: " + domain);

        return domain;
    }

    /**
     * The copy into an ArrayList is needed because the BaseApi lists are fixed-size. With the
     * production list of three entries, the candidates are the built-in default plus those three,
     * so size is 4.
     */
    public static String changedAppInternalApiDomain() {
        List<String> internalApiDomainList = BaseApi.getInternalApiDomainList();
        List<String> internalApiDomainListCurrent = new ArrayList<>();
        internalApiDomainListCurrent.addAll(internalApiDomainList);
        internalApiDomainListCurrent.add(0, BaseApi.DEFAULT_INTERNAL_API_DOMAIN);
        int size = internalApiDomainListCurrent.size();
        if(currentPosition < 0) currentPosition = 0;
        if(currentPosition >= size) {
            currentPosition = 0;
            endOfLoop = true;
            return "";
        }

        String domain = internalApiDomainListCurrent.get(currentPosition);
        currentPosition++;
        Log.e("Header-Request-Ping","changedAppInternalApiDomain 333: " + currentPosition +  "  size: " + internalApiDomainListCurrent.size() +  " api: " + domain);

        return domain;
    }

    /**
     * Same walk as changedAppInternalApiDomain, over the built-in international default and
     * BaseApi's international list.
     */
    public static String changedAppInternationalApiDomain() {
        List<String> internationalApiDomainList = BaseApi.getInternationalApiDomainList();
        List<String> internalApiDoainListCurrent = new ArrayList<>(internationalApiDomainList);
        internalApiDoainListCurrent.add(0, BaseApi.DEFAULT_INTERNATIONAL_API_DOMAIN);
        int size = internalApiDoainListCurrent.size();
        if(currentPosition < 0) currentPosition = 0;
        if(currentPosition >= size) {
            currentPosition = 0;
            endOfLoop = true;
            return "";
        }

        String domain = internalApiDoainListCurrent.get(currentPosition);
        currentPosition++;
        Log.e("Header-Request-Ping","changedAppInternalApiDomain 333: " + currentPosition +  "  size: " + internalApiDoainListCurrent.size() +  " api: " + domain);
        return domain;
    }


    public static String changeApiDomain() {
        // Once endOfLoop is set, every call returns an empty string until setCurrentDomain or
        // setEndOfLoop(false) clears it.
        if(endOfLoop) return "";
        String languageTag = LanguageUtilsBlankj.getLanguageTag();
        String domain;
        if(languageTag.equals(LanguageUtilsBlankj.LANGUAGE_CN_SIMPLE)) {
            domain = changedInternalApiDomain();
            Log.e("Header-Select-Domain", "changeApiDomain 111: " + currentPosition);
            if(TextUtils.isEmpty(domain) || "null".equals(domain)) {
                // An empty result means the saved list ran out and the cursor was reset to 0. The
                // decrement makes it -1, which changedAppInternalApiDomain clamps back to 0, so
                // that call returns the built-in default. Because endOfLoop is already set, the
                // next changeApiDomain call then returns an empty string at once. On "null" the
                // cursor is not decremented, so the built-in list is walked from the current
                // position, one entry per call.
                if(!"null".equals(domain)) currentPosition--;
                Log.e("Header-Select-Domain", "changeApiDomain 222: " + currentPosition);
                domain = changedAppInternalApiDomain();
            }

            Log.e("Header-Request-Pingg", "changeApiDomain: wo zai zhe 111 " + domain + " current: " + currentPosition);
        } else {
            domain = changedInternationalApiDomain();

            if(TextUtils.isEmpty(domain) || "null".equals(domain)) {
                // Same handling as the internal branch, applied to the international lists.
                if(!"null".equals(domain)) currentPosition--;
                domain = changedAppInternationalApiDomain();
            }

            Log.e("Header-Request-Pingg", "changeApiDomain: wo zai zhe 222 " + domain + " current: " + currentPosition);

        }
        return domain;
    }

    /**
     * Returns the value passed in, not the previous state of the flag.
     */
    public static boolean setEndOfLoop(boolean endOfLoop) {
        SaveApiUtil.endOfLoop = endOfLoop;
        return endOfLoop;
    }
}
