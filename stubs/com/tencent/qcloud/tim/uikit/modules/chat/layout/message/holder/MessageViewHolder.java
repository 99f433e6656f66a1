// Stand-in for TUIKit (not served): one row of the chat: time, avatars, the message's bubble or a whole-row notice, and the send status.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class MessageViewHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public final TextView chatTimeText;
    public final LinearLayout row;
    public final ImageView leftAvatar;
    public final ImageView rightAvatar;
    public final FrameLayout msgContentFrame;
    public final ProgressBar sendingProgress;
    public final TextView statusFail;
    public final FrameLayout itemFrame;

    public MessageViewHolder(Context context) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(context, 8);
        root.setPadding(pad, pad / 2, pad, pad / 2);

        chatTimeText = new TextView(context);
        chatTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chatTimeText.setTextColor(Color.parseColor("#999999"));
        chatTimeText.setGravity(Gravity.CENTER);
        root.addView(chatTimeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int avatar = dp(context, 40);
        leftAvatar = avatarView(context);
        rightAvatar = avatarView(context);
        sendingProgress = new ProgressBar(context);
        statusFail = new TextView(context);
        statusFail.setText("!");
        statusFail.setTextColor(Color.WHITE);
        statusFail.setGravity(Gravity.CENTER);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.parseColor("#F5475C"));
        statusFail.setBackground(red);
        msgContentFrame = new FrameLayout(context);

        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatar, avatar);
        row.addView(leftAvatar, avatarParams);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20));
        statusParams.gravity = Gravity.CENTER_VERTICAL;
        statusParams.setMargins(pad / 2, 0, pad / 2, 0);
        row.addView(sendingProgress, new LinearLayout.LayoutParams(statusParams));
        row.addView(statusFail, new LinearLayout.LayoutParams(statusParams));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(pad, 0, pad, 0);
        row.addView(msgContentFrame, contentParams);
        row.addView(rightAvatar, new LinearLayout.LayoutParams(avatarParams));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemFrame = new FrameLayout(context);
        root.addView(itemFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Empties the row and lays it out for an own (right side) or received (left side) message. */
    public void reset(boolean self, String avatarUrl) {
        msgContentFrame.removeAllViews();
        itemFrame.removeAllViews();
        itemFrame.setVisibility(View.GONE);
        row.setVisibility(View.VISIBLE);
        row.setGravity(self ? Gravity.END : Gravity.START);
        msgContentFrame.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) msgContentFrame.getLayoutParams()).weight = 0;
        leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        sendingProgress.setVisibility(View.GONE);
        statusFail.setVisibility(View.GONE);
        ImageView avatar = self ? rightAvatar : leftAvatar;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageDrawable(null);
        } else {
            Glide.with(avatar).load(avatarUrl).circleCrop().into(avatar);
        }
    }

    @Override
    public void addMessageContentView(View view, boolean wide) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        msgContentFrame.getLayoutParams().width = wide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) msgContentFrame.getLayoutParams()).weight = wide ? 1 : 0;
        msgContentFrame.addView(view, new FrameLayout.LayoutParams(
                wide ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addMessageItemView(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        row.setVisibility(View.GONE);
        itemFrame.setVisibility(View.VISIBLE);
        itemFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static ImageView avatarView(Context context) {
        ImageView v = new ImageView(context);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#DDDDDD"));
        v.setBackground(bg);
        return v;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
