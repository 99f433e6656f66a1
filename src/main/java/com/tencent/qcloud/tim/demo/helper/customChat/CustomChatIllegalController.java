/*
 * Draws a notice message as a standalone item view. Its text is chosen per side: the sender sees
 * the from-account text and the receiver sees the to-account text. The JSON payload is parsed into
 * a BaseCustomBean, whose visibility flags decide, for each side, whether the notice is shown. A
 * hidden notice has its text view removed from the layout, and the chat time is hidden too when a
 * MessageLayout is given. A shown notice gets the content entry that best matches the device
 * language.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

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

public class CustomChatIllegalController {
    public static void onDraw(MessageLayout originLayout, ICustomMessageViewGroup parent, MessageInfo info) {

        //改為文字類型的訊息
        View customView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_auto_response, null);
        // Unlike a bubble message, the view is attached with addMessageItemView.
        parent.addMessageItemView(customView);
        TextView autoResponseTV = customView.findViewById(R.id.tv_auto_response);//取出有用的內容

        //拿取統一的Content回傳資訊
        TIMCustomElem e = (TIMCustomElem) info.getElement();
        // The custom element's bytes are decoded with the platform default charset and then parsed
        // as JSON.
        String data = new String(e.getData());
        Gson g = new Gson();
        BaseCustomBean baseCustomBean = g.fromJson(data, BaseCustomBean.class);

        if (info.isSelf()) {//自己發送的訊息
            if (baseCustomBean.isFromAccountVisible()) {//自己發送，又顯示
                List<CustomContent> customContents = baseCustomBean.getContent();
                String language = LanguageUtil.getLanguageType();
                // The sender loop has no fallback branch. If no entry matches the device language,
                // the text view keeps the layout's own text.
                for (CustomContent customContent : customContents) {
                    if (customContent.getLanguage().equals(language)) {//當有目標語言與本地語言相同時
                        autoResponseTV.setText(customContent.getFromAccountText());
                        break;
                    } else if ((language.equals("zh-TW") || language.equals("zh-MO") || language.equals("zh-HK")) &&
                            (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                        // 當語言類型為台灣或是港澳，且目標語言也是同一類別
                        autoResponseTV.setText(customContent.getFromAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && language.contains("US")) {
                        //當語言為英文時
                        autoResponseTV.setText(customContent.getFromAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && language.contains("en")) {
                        autoResponseTV.setText(customContent.getFromAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("vi") && language.contains("VN")) {
                        autoResponseTV.setText(customContent.getFromAccountText());
                        break;
                    }
                }
            } else {//自己發送，又不要顯示
                // originLayout may be null, so the chat time is only hidden when a layout was
                // passed in.
                if (originLayout!=null){
                    originLayout.setChatTimeVisible(View.GONE);
                }
                // GONE rather than INVISIBLE, so the hidden notice takes up no space.
                autoResponseTV.setVisibility(View.GONE);
            }
        } else {//收到的私聊訊息
            if (baseCustomBean.isToAccountVisible()) {//收到訊息，又要顯示
                List<CustomContent> customContents = baseCustomBean.getContent();
                String language = LanguageUtil.getLanguageType();
                // The receiver loop checks the same cases as the sender loop, but adds a fallback
                // for entries that match nothing.
                for (CustomContent customContent : customContents) {
                    if (customContent.getLanguage().equals(language)) {//當有目標語言與本地語言相同時
                        autoResponseTV.setText(customContent.getToAccountText());
                        break;
                    } else if ((language.equals("zh-TW") || language.equals("zh-MO") || language.equals("zh-HK")) &&
                            (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                        // 當語言類型為台灣或是港澳，且目標語言也是同一類別
                        autoResponseTV.setText(customContent.getToAccountText());
                        break;
                    } else if (language.contains("US")&&customContent.getLanguage().contains("en")) {//當语言是美国，而且内容是英文
                        autoResponseTV.setText(customContent.getToAccountText());
                        break;
                    } else if (language.contains("en")&&customContent.getLanguage().contains("en")) {
                        autoResponseTV.setText(customContent.getToAccountText());
                        break;
                    } else if (language.contains("VN")&&customContent.getLanguage().contains("vi")) {
                        autoResponseTV.setText(customContent.getToAccountText());
                        break;
                    }else{
                        // The fallback does not break. It is written for each non-matching entry,
                        // and a later matching entry replaces it and stops the loop.
                        CustomContent data1=CustomChatIllegalController.setNoDataContent(customContents);//如果没有数据让他显示英文
                        autoResponseTV.setText(data1.getToAccountText());
                    }
                }
            } else {//收到訊息，又不要顯示
                if (originLayout!=null){
                    originLayout.setChatTimeVisible(View.GONE);
                }
                autoResponseTV.setVisibility(View.GONE);
            }
        }
    }

    // 找不到 en-US 時回傳最後一筆
    private static CustomContent setNoDataContent(List<CustomContent> customContents){
        // Scans the whole list: it stops at the first en-US entry, or otherwise ends on the last
        // entry. For example, [ja, ko] yields ko. An empty list yields null.
        CustomContent customContent=null;
        for (CustomContent customContent1:customContents){
            customContent=customContent1;
            if (customContent1.getLanguage().equals("en-US")){
                break;
            }
        }
        return customContent;
    }
}
