// Stand-in for the Megvii MegLive still SDK (vendor, not served): the colour-flash step of a detection, two colour changes on a plain screen, then it closes.
package com.megvii.meglive_sdk.detect.color;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.megvii.meglive_sdk.analytics.ActionTips;

public class FmpColorfulActivity extends Activity {

    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.BLUE};

    /** Counted by ColorfulAnimationEndListener as each colour animation ends. */
    int colorChangeCount;

    private View screen;
    private ValueAnimator colorAnimator;
    private ActionTips actionTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new View(this);
        screen.setBackgroundColor(COLORS[0]);
        setContentView(screen);
        startColorAnimation();
    }

    private void startColorAnimation() {
        int from = COLORS[Math.min(colorChangeCount, COLORS.length - 1)];
        int to = COLORS[Math.min(colorChangeCount + 1, COLORS.length - 1)];
        colorAnimator = ValueAnimator.ofArgb(from, to);
        colorAnimator.setDuration(600L);
        colorAnimator.addUpdateListener(animation -> screen.setBackgroundColor((int) animation.getAnimatedValue()));
        colorAnimator.addListener(new ColorfulAnimationEndListener(this));
        colorAnimator.start();
    }

    /** Stops the running colour animation, if any. */
    void cancelSequence() {
        ValueAnimator animator = colorAnimator;
        colorAnimator = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /** Keeps the tip and moves to the next colour until both changes are done. */
    void reportActionTips(ActionTips tips) {
        actionTips = tips;
        if (colorChangeCount < 2 && !isFinishing() && !isDestroyed()) {
            startColorAnimation();
        }
    }

    /** No detection service is behind the flashes, so the step ends without a result. */
    void onColorAnimationsDone() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        cancelSequence();
        super.onDestroy();
    }
}
