/*
 * Handles the end of each color-change animation: it cancels the activity's running sequence,
 * increments its change count, reports a tip on the first and second ends, and finishes the color
 * phase on the second.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.analytics.ActionTips;

/**
 * 变色动画停止监听器
 */
final class ColorfulAnimationEndListener extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    ColorfulAnimationEndListener(FmpColorfulActivity FmpColorfulActivity) {
        this.activity = FmpColorfulActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        activity.cancelSequence();

        // 记录变色次数
        activity.colorChangeCount++;

        // 变色
        if (activity.colorChangeCount == 1) {
            activity.reportActionTips(ActionTips.get(2));
        } else if (activity.colorChangeCount == 2) {
            activity.reportActionTips(ActionTips.get(1));

            // Completion runs only when the count is exactly 2; any later end increments the count
            // but reports nothing.
            activity.onColorAnimationsDone();
        }
    }
}
