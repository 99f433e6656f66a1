/*
 * Draws an auto-push text message. It inflates a sender or receiver layout with the application
 * context and parses the custom payload. Text is shown only when the bean marks the message
 * visible to the viewing side. A visible message turns the layout's chat time on; a hidden one
 * turns it off and hides the text view. The text is picked from the content list by device
 * language, or from the bean's plain text when that list is null.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

/**
 * 自动推送文本消息
 */
public class CustomChatAutoPushTextController {
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        View view;
        if (messageInfo.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_push_message_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_push_message, null, false);
        }
        parent.addMessageContentView(view,false);
        TextView testView = view.findViewById(R.id.test_custom_message_tv);
        TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();

        Gson gson = new Gson();
        BaseCustomBean customMessageBean = gson.fromJson(new String(elem.getData()),BaseCustomBean.class);
        // && binds tighter than ||, so this reads: incoming and visible to the recipient, or
        // outgoing and visible to the sender.
        if (!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ||
                messageInfo.getTIMMessage().isSelf() && customMessageBean.isFromAccountVisible()) {
            if (messageLayout != null) messageLayout.setChatTimeVisible(View.VISIBLE);
            String languageType = LanguageUtil.getLanguageType();
            List<CustomContent> contentList = customMessageBean.getContent();
            if (contentList != null) {
                // Incoming messages get the to-account text and outgoing ones the from-account
                // text. There is no general "en" branch, so "en-GB" with a single "en-US" entry
                // reaches the fallback, which returns that same en-US entry. A fallback write is
                // overwritten by any later match.
                for (CustomContent customContent : contentList) {
                    if (customContent.getLanguage().equals(languageType)) {
                        testView.setText(!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ? customContent.getToAccountText() : customContent.getFromAccountText());
                        break;
                    } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK")) &&
                            (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                        testView.setText(!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ?customContent.getToAccountText(): customContent.getFromAccountText());
                        break;
                    } else if (languageType.equals("US") && customContent.getLanguage().contains("en")) {
                        //当系统设置为美国英语时
                        testView.setText(!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ? customContent.getToAccountText():customContent.getFromAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("vi") && languageType.contains("VN")) {
                        //当系统设置为越南语时
                        testView.setText(!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ?customContent.getToAccountText():customContent.getFromAccountText());
                        break;
                    } else {
                        //没找到系统的语言，就设置默认english
                        CustomContent noDataContent = setNoDataContent(contentList);
                        testView.setText(!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ?noDataContent.getToAccountText():noDataContent.getFromAccountText());
                    }
                }
            } else {
                // With no content list, the plain text is used only when it is non-empty.
                // Otherwise the view keeps its layout text.
                if (!TextUtils.isEmpty(customMessageBean.getText())) {
                    testView.setText(customMessageBean.getText());
                }
            }
        } else {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
            // The bubble stays attached; only its text view is removed from layout.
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
