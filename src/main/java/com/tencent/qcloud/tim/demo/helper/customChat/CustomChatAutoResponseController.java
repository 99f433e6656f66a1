/*
 * Draws an auto-response notice as a standalone item view through addMessageItemView, with one
 * layout for both directions. The payload is parsed with GsonUtils. The notice is shown only when
 * the bean marks it visible to the viewing side. Its text is then picked from the bean's content
 * list by device language. Visibility also switches the chat time in the message layout on or off.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.blankj.GsonUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

/**
 * 自动回复
 */
public class CustomChatAutoResponseController {

    public static void onDraw(MessageLayout messageLayout,ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // The same layout is used whether the message was sent or received.
        View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_response, null, false);
        parent.addMessageItemView(view);
        TextView testView = view.findViewById(R.id.tv_auto_response);
        TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();

        BaseCustomBean customMessageBean = GsonUtils.fromJson(new String(elem.getData()), BaseCustomBean.class);
        // && binds tighter than ||: incoming and visible to the recipient, or outgoing and visible
        // to the sender.
        if (!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ||
                messageInfo.getTIMMessage().isSelf() && customMessageBean.isFromAccountVisible()) {
            if(messageLayout!=null)messageLayout.setChatTimeVisible(View.VISIBLE);
            testView.setVisibility(View.VISIBLE);
            String languageType = LanguageUtil.getLanguageType();
            // A null content list leaves the layout's own text in place. This controller has no
            // plain-text path.
            List<CustomContent> contentList = customMessageBean.getContent();
            // The sender gets the from-account text and the recipient the to-account text. A
            // non-matching entry writes the en-US-or-last fallback, which a later match overwrites.
            if (contentList != null) for (CustomContent customContent : contentList) {
                // For example, language "vi-VN" with entries [en-US, vi]: the en-US entry matches
                // no branch and writes the fallback text. The "vi" entry then matches the VN
                // branch, replaces it and stops the loop.
                if (customContent.getLanguage().equals(languageType)) {
                    testView.setText(messageInfo.getTIMMessage().isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK")) &&
                        (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                    testView.setText(messageInfo.getTIMMessage().isSelf() ?customContent.getFromAccountText():customContent.getToAccountText());
                    break;
                } else if (languageType.equals("US") && customContent.getLanguage().contains("en")) {
                    //当系统设置为美国英语时
                    testView.setText(messageInfo.getTIMMessage().isSelf() ? customContent.getFromAccountText():customContent.getToAccountText());
                    break;
                } else if (customContent.getLanguage().contains("vi") && languageType.contains("VN")) {
                    //当系统设置为越南语时
                    testView.setText(messageInfo.getTIMMessage().isSelf() ? customContent.getFromAccountText():customContent.getToAccountText());
                    break;
                } else {
                    //没找到系统的语言，就设置默认english
                    CustomContent noDataContent = setNoDataContent(contentList);
                    testView.setText(messageInfo.getTIMMessage().isSelf() ? noDataContent.getFromAccountText():noDataContent.getToAccountText());
                }
            }
        } else {
            // Hiding also turns off the chat time, so a hidden notice leaves no timestamp.
            if(messageLayout!=null)messageLayout.setChatTimeVisible(View.GONE);
            testView.setVisibility(View.GONE);
        }
    }

    // "en-US" entry, or the last entry if there is none
    private static CustomContent setNoDataContent(List<CustomContent> contentList) {
        // Starts as null, so an empty list yields null.
        CustomContent noDataContent = null;
        for (CustomContent content : contentList) {
            noDataContent = content;
            if (content.getLanguage().equals("en-US")) {
                break;
            }

        }
        return noDataContent;
    }
}
