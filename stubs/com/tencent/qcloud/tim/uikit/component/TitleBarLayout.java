// Stand-in for TUIKit (not served): a screen's title bar: back on the left, the title, and on the right a tips button and a menu icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView leftIcon;
    private final TextView middleTitle;
    private final TextView tipsButton;
    private final TextView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        // In this stub the back, tips and menu buttons are plain text characters built in code, so
        // getLeftIcon and getRightIcon give TextViews, unlike TUIKit, whose title bar icons are
        // ImageViews.
        leftIcon = text(context, "\u2039", 28);
        middleTitle = text(context, "", 17);
        middleTitle.setSingleLine(true);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);
        tipsButton = text(context, "\u24D8", 20);
        tipsButton.setVisibility(GONE);
        rightIcon = text(context, "\u22EE", 24);
        addView(leftIcon, new LayoutParams(height, height));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tipsButton, new LayoutParams(height, height));
        addView(rightIcon, new LayoutParams(height, height));
    }

    private static TextView text(Context context, String s, int sp) {
        TextView v = new TextView(context);
        v.setText(s);
        v.setTextColor(Color.parseColor("#222222"));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setGravity(Gravity.CENTER);
        return v;
    }

    public void setTitle(String title) {
        middleTitle.setText(title);
    }

    public TextView getLeftIcon() {
        return leftIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getTipsButton() {
        return tipsButton;
    }

    public TextView getRightIcon() {
        return rightIcon;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }
}
