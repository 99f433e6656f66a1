/*
 * Draws a deduction notice as an item view using the shared auto-response layout. It first checks
 * the business type: when it equals UNLOCK_SOCIAL_ACCOUNTS and getGender() returns 2, it fires the
 * conversation's message-event listener with that key. This happens during drawing, not on a
 * click. It then applies the same visibility rule and language lookup as the auto-response
 * controller. The text side follows messageInfo.isSelf().
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

/**
 *  自定义消息：扣费
 */
public class CustomChatDeductController {
    /**
     * The key serves as the business type to match in the payload and as the event name passed to
     * the listener.
     */
    public static final String UNLOCK_SOCIAL_ACCOUNTS = "unlockSocialAccounts";

    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_response, null, false);
        parent.addMessageItemView(view);
        TextView testView = view.findViewById(R.id.tv_auto_response);
        TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();

        Gson gson = new Gson();
        BaseCustomBean customMessageBean = gson.fromJson(new String(elem.getData()), BaseCustomBean.class);
        // Because this runs inside onDraw, the event fires every time this message is bound, not
        // just once.
        if (customMessageBean.getBusinessType().equals(UNLOCK_SOCIAL_ACCOUNTS))
            if (UserDataSaveUtil.INSTANCE.getGender() == 2) {
                OnMessageEventListener onMessageEventListener = ConversationManagerKit.getInstance().getOnMessageEventListener();
                if (onMessageEventListener != null)
                    onMessageEventListener.onMessageClick(UNLOCK_SOCIAL_ACCOUNTS, null);
            }

        // Logs the sender and the current user number on every draw.
        Log.e("Header-Start-null", "onDraw: sender: " + messageInfo.getFromUser() + " receiver: " + UserDataSaveUtil.INSTANCE.getUserNo());
        // Visibility uses the TIM message's isSelf, while the text side below uses
        // messageInfo.isSelf().
        if (!messageInfo.getTIMMessage().isSelf() && customMessageBean.isToAccountVisible() ||
                messageInfo.getTIMMessage().isSelf() && customMessageBean.isFromAccountVisible()) {
            if (messageLayout != null) messageLayout.setChatTimeVisible(View.VISIBLE);
            String languageType = LanguageUtil.getLanguageType();
            List<CustomContent> contentList = customMessageBean.getContent();
            // The text side follows messageInfo.isSelf() in every branch. A non-matching entry
            // writes the en-US-or-last fallback, which a later match overwrites.
            if (contentList != null) for (CustomContent customContent : contentList) {
                if (customContent.getLanguage().equals(languageType)) {
                    testView.setText(messageInfo.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK")) && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                    testView.setText(messageInfo.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else if (languageType.equals("US") && customContent.getLanguage().contains("en")) {
                    //当系统设置为美国英语时
                    testView.setText(messageInfo.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    // This second US branch accepts any language type containing "US". For
                    // example, with language "en-US" and an "en-GB" entry, there is no exact match
                    // and "en-US" does not equal "US". This branch then selects en-GB.
                    break;
                } else if (customContent.getLanguage().contains("en") && languageType.contains("US")) {
                    //当系统设置为美国英语时
                    testView.setText(messageInfo.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else if (customContent.getLanguage().contains("vi") && languageType.contains("VN")) {
                    //当系统设置为越南语时
                    testView.setText(messageInfo.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else {
                    //没找到系统的语言，就设置默认english
                    CustomContent noDataContent = setNoDataContent(contentList);
                    testView.setText(messageInfo.isSelf() ? noDataContent.getFromAccountText() : noDataContent.getToAccountText());
                }
            }
        } else {
            if (messageLayout != null) messageLayout.setChatTimeVisible(View.GONE);
            testView.setVisibility(View.GONE);
        }
    }


    // "en-US" entry, or the last entry if there is none
    private static CustomContent setNoDataContent(List<CustomContent> content) {
        // Starts as null, so an empty list yields null.
        CustomContent noDataContent = null;
        for (CustomContent c : content) {
            noDataContent = c;
            if (c.getLanguage().equals("en-US")) {
                break;
            }

        }
        return noDataContent;
    }

}
