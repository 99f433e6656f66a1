// Stand-in for TUIKit (not served): the look of a conversation row (also used for the list's header rows): avatar, title, last message, time, unread badge.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ConversationItemView extends LinearLayout {
    private final ImageView avatar;
    private final TextView title;
    private final TextView message;
    private final TextView time;
    private final TextView unread;
    private int unreadCount;

    public ConversationItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable grey = new GradientDrawable();
        grey.setShape(GradientDrawable.OVAL);
        grey.setColor(Color.parseColor("#DDDDDD"));
        avatar.setBackground(grey);
        addView(avatar, new LayoutParams(dp(48), dp(48)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LayoutParams textsParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textsParams.setMargins(pad, 0, pad, 0);
        addView(texts, textsParams);
        title = text(context, 16, "#222222");
        message = text(context, 13, "#999999");
        texts.addView(title);
        texts.addView(message);

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.setGravity(Gravity.END);
        addView(side, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        time = text(context, 12, "#999999");
        side.addView(time, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        unread = text(context, 11, "#FFFFFF");
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(dp(18));
        unread.setPadding(dp(5), 0, dp(5), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.parseColor("#F5475C"));
        red.setCornerRadius(dp(9));
        unread.setBackground(red);
        LayoutParams badge = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18));
        badge.topMargin = dp(4);
        side.addView(unread, badge);
        setUnreadCount(0);
    }

    private TextView text(Context context, int sp, String color) {
        TextView v = new TextView(context);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(Color.parseColor(color));
        v.setSingleLine(true);
        v.setEllipsize(TextUtils.TruncateAt.END);
        return v;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMessage() {
        return message;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getUnread() {
        return unread;
    }

    public void setAvatarUrl(String url) {
        if (TextUtils.isEmpty(url)) avatar.setImageDrawable(null);
        else Glide.with(avatar).load(url).circleCrop().into(avatar);
    }

    public void setAvatarResource(int res) {
        avatar.setImageResource(res);
    }

    /** The badge shows count (99+ above 99) and hides at 0. */
    public void setUnreadCount(int count) {
        unreadCount = Math.max(0, count);
        unread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** millis since the epoch; 0 shows no time. */
    public void setTimeMillis(long millis) {
        if (millis <= 0) {
            time.setText("");
            return;
        }
        Date date = new Date(millis);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        time.setText(new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.getDefault()).format(date));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
