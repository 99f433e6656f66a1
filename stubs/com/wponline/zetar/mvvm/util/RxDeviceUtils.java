// Stand-in for the zetar utility library (not served): screen size and dp conversion.
package com.wponline.zetar.mvvm.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class RxDeviceUtils {

    private RxDeviceUtils() {
    }

    /** Width in px of the area the app draws in (the display width for the context). */
    public static int getScreenContentWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int dp2px(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
