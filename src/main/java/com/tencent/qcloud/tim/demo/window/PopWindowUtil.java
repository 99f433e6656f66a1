/*
 * Builds the centred AlertDialogs used by the IM screens. One has a single dismiss button, and the
 * other has two buttons that dismiss the dialog and report the tapped button's text.
 */
package com.tencent.qcloud.tim.demo.window;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.qcloud.tim.demo.interfaces.CenterWindowClickListener;

/**
 * Small centred windows of the IM screens.
 */
public class PopWindowUtil {

    /** A message with one button that closes it. */
    public static void showLatestVisionPop(Activity activity, String message, String confirm) {
        // Nothing is shown for a null or finishing Activity, because a window cannot be attached
        // to it.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirm, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A message with cancel and confirm buttons; listener gets the tapped button's text. */
    public static void showQuitPop(Activity activity, String message, String cancel, String confirm, CenterWindowClickListener listener) {
        if (activity == null || activity.isFinishing()) return;
        // Buttons are created with null handlers and wired after show, so this code controls the
        // dismiss step itself.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, null)
                .create();
        // getButton only returns the buttons once the dialog is shown, which is why the wiring
        // happens in the show listener.
        dialog.setOnShowListener(d -> {
            // Each handler dismisses the dialog first, then passes the button's own label to the
            // listener, if one was given.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onWindowClick(v, cancel);
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onWindowClick(v, confirm);
            });
        });
        dialog.show();
    }
}
