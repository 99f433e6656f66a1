/*
 * Draws a custom video chat message. The custom element's JSON is parsed into a VideoMessageBean.
 * A sender or receiver layout is chosen, the thumbnail is loaded with Glide, and a status badge
 * and border are styled by business type. A tap opens a media viewer through an implicit intent
 * that carries the same bean. The business type is rewritten before any styling, so every later
 * check, and the viewer, sees the adjusted value. setViewStateMessage picks localized text from a
 * list of per-language entries and falls back to the Traditional Chinese regions, English and
 * Vietnamese.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.zentevel.utillibrary.weight.image.RoundImageView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.VideoMessageBean;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CustomVideoUIController {
    /**
     * These strings are compared with the bean's business type in every branch of onDraw, so a
     * type outside these four gets the blurred thumbnail and no badge styling.
     */
    public static String VideoTypeNormal = "normalVideo";
    public static String VideoTypeBurned = "burnedVideo";
    public static String VideoTypeUnBurn = "burnVideo";
    public static String VideoTypePaid = "chargeVideo";

    /**
     * Builds and attaches the view for one video message. messageLayout supplies resources, the
     * Context for the viewer intent and the chat-time visibility.
     */
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        View contentView;
        if (messageInfo.isSelf()) {
            // Inflating with a null root means the layout's own root layout_* attributes are not
            // applied until the holder adds the view.
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_receiver, null, false);
        }
        Log.e("Header-info-status", "onDraw: " + messageInfo.isSelf());
        parent.addMessageContentView(contentView, true);

        RoundImageView messageImageView = contentView.findViewById(R.id.iv_item_video);
        ImageView iv_video_play_control = contentView.findViewById(R.id.iv_video_play_control);

        ImageView iv_status = contentView.findViewById(R.id.iv_video_status);
        TextView tv_status = contentView.findViewById(R.id.tv_video_status);
        RelativeLayout rl_video_layout = contentView.findViewById(R.id.rl_video_message_container);
        RelativeLayout rl_video_container = contentView.findViewById(R.id.rl_video_container);
        TextView tv_message_view_state = contentView.findViewById(R.id.tv_message_view_state);
        // The cast requires the message element to be a TIMCustomElem; any other element type
        // throws ClassCastException here.
        TIMCustomElem customElem = (TIMCustomElem) messageInfo.getElement();
        // The raw bytes are decoded with the platform default charset. Business type, business
        // status and resource are dereferenced below without null checks, so the JSON must contain
        // them.
        VideoMessageBean videoMessageBean = new Gson().fromJson(new String(customElem.getData()), VideoMessageBean.class);
        Log.e("Header-Video-Ext1", "onDraw isSelf: " + messageInfo.isSelf() + " MessageContent:  " + videoMessageBean.getContent());
        // The play icon is shown for every business type, including burned videos.
        iv_video_play_control.setVisibility(View.VISIBLE);

        // An unlocked burn-after-reading video is shown as already burned
        if (videoMessageBean.getBusinessType().equals(VideoTypeUnBurn) && videoMessageBean.getBusinessStatus().equals("unlock")) {
            // Only the local bean changes, but the same bean is later put into the viewer intent,
            // so the viewer also receives the burned type.
            videoMessageBean.setBusinessType(VideoTypeBurned);
        }
        if (messageInfo.isSelf()) {
            // Placeholder and error images are avatars chosen by the stored gender: for the user's
            // own message, gender 1 gives the male icon and any other value the female one.
            RequestBuilder<Bitmap> builder = Glide.with(messageImageView).asBitmap()
                    .load(videoMessageBean.getResource().getThumbPath()).placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female)
                    .error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);

            // The thumbnail is clear only for a normal video or a paid video whose status is
            // "unlock". Every other case is blurred: burn-after-reading, burned, locked paid and
            // unknown types.
            if (videoMessageBean.getBusinessType().equals(VideoTypeNormal) || (videoMessageBean.getBusinessType().equals(VideoTypePaid) && videoMessageBean.getBusinessStatus().equals("unlock"))) {
                builder.into(messageImageView);
            } else {
                // BlurTransformation(25, 5) blurs with radius 25 on a bitmap downsampled by a
                // factor of 5 before blurring.
                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 5))))
                        .into(messageImageView);
            }

        } else {
            // The avatar choice is swapped on the receiver side: gender 1 gives the female icon
            // here, so each side shows the opposite of the stored gender.
            RequestBuilder<Bitmap> builder = Glide.with(messageImageView).asBitmap()
                    .load(videoMessageBean.getResource().getThumbPath()).placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male)
                    .error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male);

            if (videoMessageBean.getBusinessType().equals(VideoTypeNormal) || (videoMessageBean.getBusinessType().equals(VideoTypePaid) && videoMessageBean.getBusinessStatus().equals("unlock"))) {
                builder.into(messageImageView);
            } else {
                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 5))))
                        .into(messageImageView);
            }
        }
        // The branches are exclusive. An unknown type matches none, so the badge and border keep
        // whatever the inflated layout defines.
        if (videoMessageBean.getBusinessType().equals(VideoTypeNormal)) {
            tv_status.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
            messageImageView.setDisplayBorder(false);
        } else if (videoMessageBean.getBusinessType().equals(VideoTypeUnBurn)) {
            tv_status.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            tv_status.setText(IMApplication.instance().getLanguage().getUniversal().getBurnAfterRead());
            Glide.with(iv_status).load(R.mipmap.icon_photo_incineration_white).into(iv_status);
            messageImageView.setDisplayBorder(true);
            iv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_red));
            tv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            messageImageView.setBorderColor(Color.parseColor("#d55644"));

        } else if (videoMessageBean.getBusinessType().equals(VideoTypePaid)) {
            tv_status.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            tv_status.setText(IMApplication.instance().getLanguage().getUniversal().getRedEnvelopeVideo());
            Glide.with(iv_status).load(R.mipmap.icon_photo_pay_white).into(iv_status);
            messageImageView.setDisplayBorder(true);
            iv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_red));
            tv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            messageImageView.setBorderColor(Color.parseColor("#d55644"));
        } else if (videoMessageBean.getBusinessType().equals(VideoTypeBurned)) {
            tv_status.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            tv_status.setText(IMApplication.instance().getLanguage().getUniversal().getBurnedVideo());
            Glide.with(iv_status).load(R.mipmap.icon_photo_incineration_white).into(iv_status);
            messageImageView.setDisplayBorder(true);
            iv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_gry));
            tv_status.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_gry));
            messageImageView.setBorderColor(Color.parseColor("#999999"));
        }
        // The listener is attached to the inner container and captures the bean as rewritten
        // above.
        rl_video_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the tap is ignored and the user sees no feedback.
                if (!NetWorkUtils.IsNetWorkEnable(TUIKit.getAppContext())) {
                    return;
                }

                Intent intent = new Intent();
                // The viewer is resolved by action and default category. If no activity declares
                // this action, startActivity throws ActivityNotFoundException.
                intent.setAction("activity.media_message_viewer");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("ReceiverNo", messageInfo.getFromUser());
                intent.putExtra("IsSelf", messageInfo.isSelf());
                intent.putExtra("HaveVersion", false);
                // This putExtra overload only accepts Serializable or Parcelable values, so the
                // bean is passed as one of those.
                intent.putExtra("MediaMessageBean", videoMessageBean);
                messageLayout.getContext().startActivity(intent);
            }
        });
        // A peer's message is shown only when toAccountVisible is set, and the user's own only
        // when fromAccountVisible is set. Otherwise the chat time and the content view are hidden.
        // Sender side is read from the underlying TIMMessage here.
        if ((!messageInfo.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) || (messageInfo.getTIMMessage().isSelf() && videoMessageBean.isFromAccountVisible())) {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.VISIBLE);
            }
        } else {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
            contentView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the view-state label from the first entry that matches the current language type; the
     * break stops at the first match. Each entry is tested in turn: exact match, both codes in the
     * zh-TW/zh-HK/zh-MO group, both containing "en", the entry containing "en" with the device
     * code containing "US", then the entry containing "vi" with the device code containing "VN".
     * Example: device "zh-HK" with entries ["en", "zh-TW"]. "en" fails every test, and "zh-TW"
     * matches the regional group.
     */
    private static void setViewStateMessage(TextView tv_message_view_state, boolean isSelf, List<VideoMessageBean.ContentBean> content) {
        // A null list hides the label. An empty list or no match leaves the text as it was but
        // still makes the label visible below.
        if (content == null) {
            tv_message_view_state.setVisibility(View.GONE);
            return;
        }
        Log.e("Header-Video-Ext1", "setViewStateMessage: " + isSelf);
        String languageType = LanguageUtil.getLanguageType();
        for (VideoMessageBean.ContentBean item : content) {
            if (item.getLanguage().equals(languageType)) {
                if (!isSelf) {
                    // A peer's message shows fromAccountText and the user's own shows
                    // toAccountText; a null or empty text becomes "".
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getFromAccountText()) ? item.getFromAccountText() : "");
                } else {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getToAccountText()) ? item.getToAccountText() : "");
                }
                break;
            } else if ((languageType.equals("zh-TW") || languageType.equals("zh-HK") || languageType.equals("zh-MO")) &&
                    (item.getLanguage().equals("zh-TW") || item.getLanguage().equals("zh-MO") || item.getLanguage().equals("zh-HK"))) {
                if (!isSelf) {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getFromAccountText()) ? item.getFromAccountText() : "");
                } else {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getToAccountText()) ? item.getToAccountText() : "");
                }
                break;
            } else if (item.getLanguage().contains("en") && languageType.contains("en")) {
                if (!isSelf) {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getFromAccountText()) ? item.getFromAccountText() : "");
                } else {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getToAccountText()) ? item.getToAccountText() : "");
                }
                break;
            } else if (item.getLanguage().contains("en") && languageType.contains("US")) {
                if (!isSelf) {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getFromAccountText()) ? item.getFromAccountText() : "");
                } else {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getToAccountText()) ? item.getToAccountText() : "");
                }
                break;
            } else if (item.getLanguage().contains("vi") && languageType.contains("VN")) {
                if (!isSelf) {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getFromAccountText()) ? item.getFromAccountText() : "");
                } else {
                    tv_message_view_state.setText(!TextUtils.isEmpty(item.getToAccountText()) ? item.getToAccountText() : "");
                }
                break;
            }
        }
        // Reached whenever the list is non-null, whether or not an entry matched.
        tv_message_view_state.setVisibility(View.VISIBLE);
    }
}
