/*
 * Renders an auto-response notice inside a chat message row. It inflates a one-line layout,
 * decodes the message's custom payload from JSON into a bean, and then either sets the text for
 * the current language or hides the notice. Whether the local user sent the message decides which
 * visibility flag and which text of each language entry are used. The sender side reads the
 * from-account values and the receiver side reads the to-account values. When the notice is hidden
 * for that side, the chat time of the row is hidden as well.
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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.AutoResponseIllegalBean;

import java.util.List;

public class CustomIllegalResponse {


    public static void onDraw(MessageLayout viewGroup, ICustomMessageViewGroup parent, MessageInfo data) {
        // Inflated without a parent; the addMessageItemView call on the next line is what places
        // it in the row.
        View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_response, null, false);
        parent.addMessageItemView(view);
        TextView tvAutoResponseFrom = view.findViewById(R.id.tv_auto_response);
        TIMCustomElem elem = (TIMCustomElem) data.getElement();

        Gson gson = new Gson();
        // The raw payload bytes are turned into a string with the platform default charset before
        // Gson maps it onto the bean.
        AutoResponseIllegalBean autoResponseIllegalBean = gson.fromJson(new String(elem.getData()), AutoResponseIllegalBean.class);

        if (data.isSelf()) {
            if (autoResponseIllegalBean.isFromAccountVisible()) {

                List<AutoResponseIllegalBean.ContentBean> contentBeans = autoResponseIllegalBean.getContent();
                String lang = LanguageUtil.getLanguageType();
                // The first exact or Chinese-variant match wins and ends the method; an English
                // entry on a US locale is used unless a later such match replaces it. If none
                // matches, the view keeps the layout's default text.
                for (AutoResponseIllegalBean.ContentBean contentBean : contentBeans) {
                    if (contentBean.getLanguage().equals(lang)) {
                        tvAutoResponseFrom.setText(contentBean.getFromAccountText());
                        return;
                    } else if (lang.equals("zh-TW") || lang.equals("zh-MO") || lang.equals("zh-HK")) {
                        if (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK")) {
                            tvAutoResponseFrom.setText(contentBean.getFromAccountText());
                            return;
                        }
                    } else {
                        // Example: with locale en-US and entries "fr" then "en", the "fr" entry
                        // sets nothing and the "en" entry sets its text, but the loop keeps going
                        // because this branch has no return.
                        if (lang.contains("US")) {
                            if (contentBean.getLanguage().contains("en")) {
                                tvAutoResponseFrom.setText(contentBean.getFromAccountText());
                            }
                        }
                    }


                }
            } else {
                // viewGroup may be null, so the chat time is hidden only when a layout was passed;
                // the notice itself is hidden either way.
                if (viewGroup != null) {
                    viewGroup.setChatTimeVisible(View.GONE);
                }
                tvAutoResponseFrom.setVisibility(View.GONE);
            }
        } else {
            if (autoResponseIllegalBean.isToAccountVisible()) {

                List<AutoResponseIllegalBean.ContentBean> contentBeans = autoResponseIllegalBean.getContent();
                String lang = LanguageUtil.getLanguageType();
                // Uses the same matching as the sender loop above, applied to the to-account text.
                for (AutoResponseIllegalBean.ContentBean contentBean : contentBeans) {
                    if (contentBean.getLanguage().equals(lang)) {
                        tvAutoResponseFrom.setText(contentBean.getToAccountText());
                        return;
                    } else if (lang.equals("zh-TW") || lang.equals("zh-MO") || lang.equals("zh-HK")) {
                        if (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK")) {
                            tvAutoResponseFrom.setText(contentBean.getToAccountText());
                            return;
                        }
                    } else {
                        if (lang.contains("US")) {
                            if (contentBean.getLanguage().contains("en")) {
                                tvAutoResponseFrom.setText(contentBean.getToAccountText());

                            }
                        }
                    }


                }
            } else {
                if (viewGroup != null) {
                    viewGroup.setChatTimeVisible(View.GONE);
                }
                tvAutoResponseFrom.setVisibility(View.GONE);
            }
        }
    }
}
