// Stand-in for the BannerViewPager library (not served): its log helper.
package com.zhpan.bannerview.utils;

import android.util.Log;

public class BannerUtils {

    private static final String TAG = "BannerView";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
