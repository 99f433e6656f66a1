/*
 * Renders an automatic reply as a full message item, with one layout for both directions, added
 * through addMessageItemView instead of as bubble content. The JSON payload is decoded into
 * AutoResponseBean, and its from-account or to-account flag decides whether this side shows the
 * message. When visible, the chat time is turned on and the text comes from the content entry for
 * the app language. Otherwise the chat time and text are hidden.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.AutoResponseBean;

import java.util.List;

public class CustomAutoResponse {
    public static void onDraw(MessageLayout parent, ICustomMessageViewGroup viewGroup, MessageInfo msg) {

        //消息展示UI
        View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_response, null, false);
        // Item views replace the whole row rather than filling a bubble, so the same layout serves
        // sent and received messages.
        viewGroup.addMessageItemView(view);
        TextView customText = view.findViewById(R.id.tv_auto_response);

        TIMCustomElem customAutoResponseElem = (TIMCustomElem) msg.getElement();
        //自动回复消息显示

        AutoResponseBean bean = new Gson().fromJson(new String(customAutoResponseElem.getData()), AutoResponseBean.class);
        boolean isVisibleMessage = false;
        // Visibility depends on direction: received messages need the to-account flag, sent ones
        // the from-account flag.
        if (!msg.getTIMMessage().isSelf() && bean.isToAccountVisible()){//接收消息 且 消息可接收
            isVisibleMessage = true;
        }else if(msg.getTIMMessage().isSelf() && bean.isFromAccountVisible()){//发送消息 且 消息可发送
            isVisibleMessage = true;
        }
        if (isVisibleMessage) {
            if (parent != null) {
                parent.setChatTimeVisible(View.VISIBLE);
            }

            //获取当前系统语言，在content中选择对应语种的数据
            String languageType = LanguageUtil.getLanguageType();
            // Unlike the push-message renderer, the content list is iterated without a null check,
            // so the payload must include it whenever the message is visible.
            List<AutoResponseBean.ContentBean> contentBeans = bean.getContent();
            for (AutoResponseBean.ContentBean contentBean
                    : contentBeans) {
                // The first exact match or traditional Chinese group match stops the loop; the
                // "US" and "vi-VN" branches do not, so later entries can overwrite their text.
                if (contentBean.getLanguage().equals(languageType)) {
                    customText.setText(contentBean.getText());
                    break;
                }else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK"))
                        && (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK"))){
                    customText.setText(contentBean.getText());
                    break;
                }else if (languageType.equals("US") && contentBean.getLanguage().contains("en")){
                    customText.setText(contentBean.getText());
                }else if (languageType.equals("vi-VN")){
                    customText.setText(contentBean.getText());
                }
            }
            // The early return separates the visible path from the hidden path below.
            return;
        }
        if (parent != null) {
            parent.setChatTimeVisible(View.GONE);
        }
        // The row stays attached; only its text view is hidden.
        customText.setVisibility(View.GONE);
    }
}
