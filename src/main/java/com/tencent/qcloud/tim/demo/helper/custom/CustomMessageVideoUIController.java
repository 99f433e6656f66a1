/*
 * Draws a custom video chat message from a JSON payload parsed into a `VideoMessageBean`. The
 * business type and status decide whether the thumbnail is blurred and which badge
 * (burn-after-reading, paid or burned) is shown. Two click handlers are wired up. The pay tip
 * forwards the business number and cost to the conversation-level message listener, and the video
 * container opens a viewer activity through an implicit intent that carries the bean. Per-side
 * visibility flags can hide the whole bubble and the chat time. The expiry tip follows the same
 * language matching as the text message, plus a rule for Vietnamese.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.VideoMessageBean;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageVideoUIController {
    /**
     * These are the `businessType` values in the payload that the drawing compares against; a type
     * outside the four gets no badge and a blurred thumbnail.
     */
    public static String VideoTypeUnBurn = "burnVideo";
    public static String VideoTypeBurned = "burnedVideo";
    public static String VideoTypePaid = "chargeVideo";
    public static String VideoTypeNormal = "normalVideo";

    public static void onDraw(final MessageLayout messageLayout, ICustomMessageViewGroup customMessageViewGroup, final MessageInfo info) {
        final View contentView;
        if (info.isSelf()) {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_receiver, null, false);
        }

        Log.e("Header-info-status", "onDraw: " + info.isSelf());

        customMessageViewGroup.addMessageContentView(contentView, true);

        RoundImageView header = contentView.findViewById(R.id.iv_item_video);
        ImageView ivVideo = contentView.findViewById(R.id.iv_video_play_control);
        ImageView ivVideoStatus = contentView.findViewById(R.id.iv_video_status);
        TextView mediaTypeDescribe = contentView.findViewById(R.id.tv_video_status);
        RelativeLayout mediaStatusTypeLayout = contentView.findViewById(R.id.rl_video_message_container);
        RelativeLayout containView = contentView.findViewById(R.id.rl_video_container);
        TextView textView = contentView.findViewById(R.id.tv_message_view_state);
        TextView tvZBeanTips = contentView.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = contentView.findViewById(R.id.iv_time_out);

        LinearLayout token = contentView.findViewById(R.id.ll_pay_tip);
        TextView markInfo = contentView.findViewById(R.id.tv_image_pay_tips);
        // The pay-tip text is set before the payload is parsed, so it stays even when parsing
        // yields null and drawing stops.
        markInfo.setText(IMApplication.instance().getLanguage().getUniversal().getPayToViewVideo());

        TIMCustomElem timCustomElem = (TIMCustomElem) info.getElement();
        // Gson returns null for an empty payload and throws on malformed JSON; the exception is
        // not caught here.
        final VideoMessageBean videoMessageBean = new Gson().fromJson(new String(timCustomElem.getData()), VideoMessageBean.class);
        if (videoMessageBean == null) {
            return;
        }
        Log.e("Header-Video-Ext1", "onDraw isSelf: " + info.isSelf() + " MessageContent:  " + videoMessageBean.getContent());

        ivVideo.setVisibility(View.VISIBLE);
        String businessType = videoMessageBean.getBusinessType();
        //处理阅后即焚
        Log.e("Header-Video-Status", "onDraw: businessType: " + businessType + " burn status: " + videoMessageBean.getBurnStatus());
        // This rewrites the parsed bean only. Example: type "burnVideo" with burn status 1 becomes
        // "burnedVideo", which gives a blurred thumbnail and the burned badge below. The viewer
        // intent also receives the rewritten type, because the same bean is passed as an extra.
        if (VideoTypeUnBurn.equals(businessType) && videoMessageBean.getBurnStatus() == 1) {
            videoMessageBean.setBusinessType(VideoTypeBurned);
        }

        token.setClickable(true);
        // The handler reads the bean when clicked. It acts only when the status is "unreceived",
        // the stored gender value is 1, the message came from the other side and a listener is
        // registered. It then sends the tag "video", the sender id and a JSON object holding
        // BusinessNo and CostCoin.
        token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"unreceived".equals(videoMessageBean.getBusinessStatus())) {
                    return;
                }
                if (UserDataSaveUtil.INSTANCE.getGender() != 1) {
                    return;
                }
                if (info.isSelf()) {
                    return;
                }
                OnMessageClickListener onMessageClickListener = ConversationManagerKit.getInstance().getOnMessageClickListener();
                if (onMessageClickListener == null) return;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("BusinessNo", videoMessageBean.getBusinessNo());
                    jsonObject.put("CostCoin", videoMessageBean.getCostCoin());
                    onMessageClickListener.onMessageClick("video", info.getFromUser(), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // On the sender side the placeholder and error avatar follow the stored gender directly;
        // the receiver branch swaps the mapping. If the resource is null, Glide gets a null model
        // and shows the error drawable set here.
        if (info.isSelf()) {
            RequestBuilder<Bitmap> builderHeader = Glide.with(header).asBitmap()
                    .load(videoMessageBean.getResource() != null ? videoMessageBean.getResource().getThumbPath() : null)
                    .placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);

            builderHeader.error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);

            // The sender sees a clear thumbnail only for a normal video, or for a paid video with
            // status "unlock". Every other case, including both burn types, is blurred.
            if (VideoTypeNormal.equals(videoMessageBean.getBusinessType()) || (VideoTypePaid.equals(videoMessageBean.getBusinessType()) && "unlock".equals(videoMessageBean.getBusinessStatus()))) {
                builderHeader.into(header);
            } else {
                // `BlurTransformation(25, 5)` blurs with radius 25 after downsampling by 5; the
                // `MultiTransformation` wraps this single transform.
                builderHeader.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 5)))).into(header);
            }
        } else {
            RequestBuilder<Bitmap> builderHeader = Glide.with(header).asBitmap()
                    .load(videoMessageBean.getResource() != null ? videoMessageBean.getResource().getThumbPath() : null)
                    .placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male);

            builderHeader.error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male);

            // The receiver uses the same rule as the sender, except that a paid video is clear
            // only when its status is "received".
            if (VideoTypeNormal.equals(videoMessageBean.getBusinessType()) || (VideoTypePaid.equals(videoMessageBean.getBusinessType()) && "received".equals(videoMessageBean.getBusinessStatus()))) {
                builderHeader.into(header);
            } else {
                builderHeader.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 5)))).into(header);
            }
        }

        if ("unreceived".equals(videoMessageBean.getBusinessStatus())) {
        }

        // At most one badge branch runs. An unknown type matches none and keeps the badge views as
        // inflated.
        if (VideoTypeNormal.equals(videoMessageBean.getBusinessType())) {
            mediaTypeDescribe.setVisibility(View.GONE);
            ivVideoStatus.setVisibility(View.GONE);
            header.setDisplayBorder(false);
        } else if (VideoTypeUnBurn.equals(videoMessageBean.getBusinessType())) {
            mediaTypeDescribe.setVisibility(View.VISIBLE);
            ivVideoStatus.setVisibility(View.VISIBLE);
            mediaTypeDescribe.setText(IMApplication.instance().getLanguage().getUniversal().getBurnAfterRead());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_photo_incineration_white).into(ivVideoStatus);
            header.setDisplayBorder(true);
            ivVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_red));
            mediaTypeDescribe.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            header.setBorderColor(Color.parseColor("#d55644"));
        } else if (VideoTypePaid.equals(videoMessageBean.getBusinessType())) {
            mediaTypeDescribe.setVisibility(View.VISIBLE);
            ivVideoStatus.setVisibility(View.VISIBLE);
            mediaTypeDescribe.setText(IMApplication.instance().getLanguage().getUniversal().getRedEnvelopeVideo());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_photo_pay_white).into(ivVideoStatus);
            header.setDisplayBorder(true);
            ivVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_red));
            mediaTypeDescribe.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            header.setBorderColor(Color.parseColor("#d55644"));
        } else if (VideoTypeBurned.equals(videoMessageBean.getBusinessType())) {
            mediaTypeDescribe.setVisibility(View.VISIBLE);
            ivVideoStatus.setVisibility(View.VISIBLE);
            mediaTypeDescribe.setText(IMApplication.instance().getLanguage().getUniversal().getBurnedVideo());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_photo_incineration_white).into(ivVideoStatus);
            header.setDisplayBorder(true);
            ivVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_gry));
            mediaTypeDescribe.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_gry));
            header.setBorderColor(Color.parseColor("#999999"));
        }

        // Without network the click is ignored silently. The viewer is resolved by action and
        // default category, and it receives the sender id, the side flag, a false "HaveVersion"
        // flag and the bean.
        containView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtils.IsNetWorkEnable(TUIKit.getAppContext())) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("activity.media_message_viewer");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("ReceiverNo", info.getFromUser());
                intent.putExtra("IsSelf", info.isSelf());
                intent.putExtra("HaveVersion", false);
                intent.putExtra("MediaMessageBean", videoMessageBean);
                messageLayout.getContext().startActivity(intent);
            }
        });
        // `&&` binds tighter than `||`, so the bubble is visible when the message is ours and
        // `fromAccountVisible` is true, or theirs and `toAccountVisible` is true. Otherwise the
        // chat time and the whole content view are hidden, while the click handlers stay attached.
        if (info.getTIMMessage().isSelf() && videoMessageBean.isFromAccountVisible() ||
                !info.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.VISIBLE);
            }
        } else {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
            contentView.setVisibility(View.GONE);
        }

        // The expiry tip needs an ack, the stored gender value 1, the status "expired" and a
        // non-null content list; any other case hides the tip and its icon. Matching entries are
        // taken in order and the first match wins.
        if (videoMessageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && "expired".equals(videoMessageBean.getBusinessStatus())
                && videoMessageBean.getContent() != null) {
            ivTimeOut.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.VISIBLE);
            String languageType = LanguageUtil.getLanguageType();
            for (VideoMessageBean.ContentBean contentBean : videoMessageBean.getContent()) {
                if (contentBean == null || contentBean.getLanguage() == null) {
                    continue;
                }
                Log.e("Header-tvZBeanTips", "onDraw: " + contentBean.getLanguage() + " default language: " + languageType);
                if (contentBean.getLanguage().equals(languageType)) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK"))
                        && (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK"))) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if (contentBean.getLanguage().contains("en") && languageType.contains("en")) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if (contentBean.getLanguage().contains("en") && languageType.contains("US")) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if (contentBean.getLanguage().contains("vi") && languageType.contains("VN")) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                }
            }
        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }
    }
}
