package com.zentevel.utillibrary.weight.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page title bar: a back icon on the left, the title in the middle and a text action on the
 * right. The three children have fixed ids (ID_LEFT, ID_TITLE, ID_RIGHT) so click handlers can
 * compare view ids with them.
 */
public class TitleBar extends FrameLayout {

    public static final int ID_LEFT = 1001001;
    public static final int ID_TITLE = 1001003;
    public static final int ID_RIGHT = 1001005;

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Told the id of the tapped left or right view.
     */
    public interface OnTitleBarClickListener {
        void onClick(int id);
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(44));

        leftView = new ImageView(context);
        leftView.setId(ID_LEFT);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageDrawable(new BackArrowDrawable(dp(24), dp(2), TEXT_COLOR));
        leftView.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44),
                Gravity.START | Gravity.CENTER_VERTICAL);
        addView(leftView, leftLp);

        titleView = new TextView(context);
        titleView.setId(ID_TITLE);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(140));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        rightView = new TextView(context);
        rightView.setId(ID_RIGHT);
        rightView.setTextColor(TEXT_COLOR);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setSingleLine(true);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44),
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @NonNull
    public ImageView getLeftView() {
        return leftView;
    }

    @NonNull
    public TextView getTitleView() {
        return titleView;
    }

    @NonNull
    public TextView getRightView() {
        return rightView;
    }

    /**
     * One listener for both the left and the right view.
     */
    public void setClickListener(@Nullable final OnTitleBarClickListener listener) {
        OnClickListener click = listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v.getId());
            }
        };
        leftView.setOnClickListener(click);
        rightView.setOnClickListener(click);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A "<" chevron.
     */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrowDrawable(int size, int strokeWidth, int color) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            path.reset();
            path.moveTo(left + w * 0.62f, top + h * 0.2f);
            path.lineTo(left + w * 0.32f, top + h * 0.5f);
            path.lineTo(left + w * 0.62f, top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
