/*
 * Draws the record of an ended voice or video call. It inflates a sender or receiver layout,
 * parses the custom element JSON into a BaseCustomBean, picks the call icon from the business type
 * and the side that sent it, and sets the text from the entry whose language equals the stored
 * language type.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

/**
 * 音视频通话消息
 */
public class CustomChatAudioCallController {

    /**
     * The element must be a TIMCustomElem carrying BaseCustomBean JSON; messageLayout is not used.
     */
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        View contentView;
        if (messageInfo.isSelf()) {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_audio_call_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_audio_call_receiver, null, false);
        }
        parent.addMessageContentView(contentView, false);

        TextView tv_message_text = contentView.findViewById(R.id.tv_message_text);
        ImageView iv_media_call = contentView.findViewById(R.id.iv_media_call);

        TIMCustomElem customElem = (TIMCustomElem) messageInfo.getElement();
        BaseCustomBean baseCustomBean = new Gson().fromJson(new String(customElem.getData()), BaseCustomBean.class);
        Log.e("Header-Custom-Call", "onDraw: " + new String(customElem.getData()));
        // Putting the constant first means a null business type just falls through. Any type other
        // than these two keeps the layout's default icon.
        if ("voiceCallEnd".equals(baseCustomBean.getBusinessType())) {
            if (messageInfo.isSelf()) {
                Glide.with(iv_media_call).load(R.mipmap.icon_audio_call_send).into(iv_media_call);
            } else {
                Glide.with(iv_media_call).load(R.mipmap.icon_audio_call_receive).into(iv_media_call);
            }
        } else if ("videoCallEnd".equals(baseCustomBean.getBusinessType())) {
            if (messageInfo.isSelf()) {
                Glide.with(iv_media_call).load(R.mipmap.icon_video_message_send).into(iv_media_call);
            } else {
                Glide.with(iv_media_call).load(R.mipmap.icon_video_message_receive).into(iv_media_call);
            }
        }
        // There is no break, so if several entries share the stored language, the last one wins. A
        // null content list leaves the layout's text. Own messages show fromAccountText and peer
        // messages show toAccountText.
        if (baseCustomBean.getContent() != null) for (CustomContent item : baseCustomBean.getContent()) {
            // Only an exact language match counts here; there is no regional or prefix fallback.
            if (item.getLanguage().equals(BaseDataSaveUtil.INSTANCE.getLanguageType())) {
                if (messageInfo.isSelf()) {
                    tv_message_text.setText(item.getFromAccountText());
                } else {
                    tv_message_text.setText(item.getToAccountText());
                }
            }
        }
    }
}
