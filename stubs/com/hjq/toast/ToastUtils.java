// Stand-in for the hjq Toast library (not served): application-wide toasts through android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final int LONG_TEXT_LENGTH = 20;

    private static Application application;
    private static Handler handler;
    private static int gravity = -1;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        handler = new Handler(Looper.getMainLooper());
    }

    /** Gravity for the toasts that follow; -1 (the default) keeps the system position. */
    public static void setGravity(int toastGravity) {
        gravity = toastGravity;
    }

    /** Shows text, replacing a toast still on screen; empty text shows nothing. Any thread. */
    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int toastGravity = gravity;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                int duration = text.length() > LONG_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                toast = Toast.makeText(application, text, duration);
                if (toastGravity != -1) {
                    toast.setGravity(toastGravity, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
