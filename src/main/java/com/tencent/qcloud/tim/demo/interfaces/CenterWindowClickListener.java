package com.tencent.qcloud.tim.demo.interfaces;

import android.view.View;

/**
 * A button of a centred window was tapped; clickString is the button's text.
 */
public interface CenterWindowClickListener {
    void onWindowClick(View v, String clickString);
}
