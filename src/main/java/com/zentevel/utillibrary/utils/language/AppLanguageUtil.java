/*
 * Reads the saved language tag and applies the matching Locale to the app through
 * ApplyLanguageUtils.
 */
package com.zentevel.utillibrary.utils.language;

import android.app.Activity;

import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil;

import java.util.Locale;

public class AppLanguageUtil {

    /**
     * 按保存的语言类型切换应用语言，未知类型使用英文
     */
    public static void changeLanguageType(Activity activity) {
        // Only "zh-CN", "zh-HK" and "vi-VN" are matched exactly; any other value, null included,
        // falls through to en_US, and calling equals on the literal means null does not throw.
        String languageType = BaseDataSaveUtil.INSTANCE.getLanguageType();
        if ("zh-CN".equals(languageType)) {
            ApplyLanguageUtils.applyLanguage(new Locale("zh","CN"), activity.getLocalClassName());
        } else if ("zh-HK".equals(languageType)) {
            ApplyLanguageUtils.applyLanguage(new Locale("zh","HK"), activity.getLocalClassName());
        } else if ("vi-VN".equals(languageType)) {
            ApplyLanguageUtils.applyLanguage(new Locale("vi","VN"), activity.getLocalClassName());
        } else {
            ApplyLanguageUtils.applyLanguage(new Locale("en","US"), activity.getLocalClassName());
        }
    }

}
