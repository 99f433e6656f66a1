/*
 * Handles call-invite messages by adding an audio-call layout to the message holder and hiding it
 * at once, so invites show no content in the chat.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.view.LayoutInflater;
import android.view.View;

import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 音视频通话邀请
 */
public class CustomChatAudioCallInviteController {

    /**
     * The view is added through addMessageItemView, not addMessageContentView. messageLayout and
     * the message content are never read.
     */
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        View contentView;
        if (messageInfo.isSelf()) {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_audio_call_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_audio_call_receiver, null, false);
        }
        parent.addMessageItemView(contentView);
        // Hiding happens after adding, so the holder still receives a view.
        contentView.setVisibility(View.GONE);

    }
}
