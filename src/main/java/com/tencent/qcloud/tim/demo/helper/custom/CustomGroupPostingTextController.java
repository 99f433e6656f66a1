/*
 * Renders a custom group-broadcast text message as a normal text bubble, choosing the sender or
 * receiver layout by message direction. It decodes the JSON payload into CustomGroupPostingBean
 * and shows its text with emoji handling.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomGroupPostingBean;

public class CustomGroupPostingTextController {
    public static void onDraw(MessageLayout parent, ICustomMessageViewGroup viewGroup, MessageInfo msg) {
        /**
         * 自定义群发文本消息
         */
        //消息展示UI
        View view = null;
        // Both layouts are shared with the account-message renderer, and both must contain
        // tv_message_text.
        if (msg.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_receiver, null, false);
        }
        viewGroup.addMessageContentView(view, false);
        TextView tvAccountText = view.findViewById(R.id.tv_message_text);

        TIMCustomElem customElem = (TIMCustomElem) msg.getElement();
        // The payload bytes are decoded with the platform default charset; a null or malformed
        // payload fails during parsing.
        CustomGroupPostingBean bean = new Gson().fromJson(new String(customElem.getData()), CustomGroupPostingBean.class);

        //支持 Emoji 表情的 文本
        if (!TextUtils.isEmpty(bean.getText())) {
            // Emoji codes in the text are rendered by FaceManager; an empty or null text leaves
            // the layout's default text in place.
            FaceManager.handlerEmojiText(tvAccountText, bean.getText(), false);
        }
    }
}
