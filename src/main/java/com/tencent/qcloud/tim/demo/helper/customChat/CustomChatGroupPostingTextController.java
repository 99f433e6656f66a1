/*
 * Draws a group posting message as a plain text bubble, using the send or receive layout depending
 * on whether the current user sent it. The JSON in the custom element is parsed into a
 * CustomGroupPostingBean. Its text is rendered into the bubble with emoji handling by FaceManager.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

public class CustomChatGroupPostingTextController {
    public static void onDraw(MessageLayout originLayout, ICustomMessageViewGroup parent, MessageInfo info) {

        //改為文字類型的訊息
        View customView;
        if (info.isSelf()) {//自己發送的訊息
            customView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_sender, null);
        } else {//收到的私聊訊息
            customView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_receiver, null);
        }
        parent.addMessageContentView(customView, false);
        TextView textView = customView.findViewById(R.id.tv_message_text);//取出文字內容

        //拿取回傳資訊
        TIMCustomElem e = (TIMCustomElem) info.getElement();
        // The payload bytes are decoded with the platform default charset before Gson parses them.
        String data = new String(e.getData());
        Gson g = new Gson();
        CustomGroupPostingBean customGroupPostingBean = g.fromJson(data, CustomGroupPostingBean.class);

        // When the posting text is null or empty, nothing is written, and the TextView keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(customGroupPostingBean.getText())) {
            FaceManager.handlerEmojiText(textView ,customGroupPostingBean.getText(), false);
        }
    }

    // 找不到 en-US 時回傳最後一筆
    private static CustomContent setNoDataContent(List<CustomContent> customContents) {
        // Returns the first en-US entry if present, otherwise the last entry, or null when the
        // list is empty.
        CustomContent customContent = null;
        for (CustomContent customContent1 : customContents) {
            customContent = customContent1;
            if (customContent1.getLanguage().equals("en-US")) {
                break;
            }
        }
        return customContent;
    }
}
