/*
 * Renders a video-call notice custom message as one line of text. It inflates the notice layout,
 * parses the TIMCustomElem JSON into a VideoMessageBean, and fills the text from the content entry
 * matching the app language. The sender gets the from-account wording and the other side the
 * to-account wording. After that it shows the row and chat time only when the payload marks it
 * visible to this side, and otherwise hides both. There is no click handling, and the view is
 * attached with addMessageItemView.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.text.TextUtils;
import android.util.Log;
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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.VideoMessageBean;

import java.util.List;

public class CustomVideoNoticeUIController {
    public static void onDraw(final MessageLayout messageLayout, final ICustomMessageViewGroup parent, final MessageInfo info) {
        //用于展示自定义消息的内容
        final View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_notice, null, false);
        // The view is attached before its text is set, and it is attached even when it ends up
        // hidden below.
        parent.addMessageItemView(view);
        TextView textView = view.findViewById(R.id.tv_message_view_state);
        final TIMCustomElem customElem = (TIMCustomElem) info.getElement();

        Gson gson = new Gson();
        VideoMessageBean videoMessageBean = gson.fromJson(new String(customElem.getData()),VideoMessageBean.class);
        //是否显示出来
        setViewStateMessage(textView,info.isSelf(),videoMessageBean.getContent());
        // The text is filled before this check runs, so a hidden row still carries its text. As in
        // the red-envelope controller, isSelf is read from the TIMMessage.
        if ((!info.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) ||
                (info.getTIMMessage().isSelf() && videoMessageBean.isFromAccountVisible())) {
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.VISIBLE);
            }
            return;
        }else {
            //不是接收者，不是发送者，这条消息及其detail隐藏
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
            // Hiding the content view together with the chat time removes the whole row for a side
            // the payload excludes.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 赋值
     */
    private static void setViewStateMessage(TextView textView, boolean isSelf, List<VideoMessageBean.ContentBean> content) {
        // A null content list hides the text view and returns before the VISIBLE call at the end.
        // An empty list skips the loop and leaves the layout's default text visible.
        if (content == null) {
            textView.setVisibility(TextView.GONE);
            return;
        }
        Log.e("Header-Video-Ext1", "setViewStateMessage: " + isSelf);
        String currentLanguage = LanguageUtil.getLanguageType();
        for (VideoMessageBean.ContentBean bean : content) {
            // Matching order and rules follow the red-envelope controller: first exact language,
            // then the zh-TW/zh-MO/zh-HK group, then substring tests for en, US and VN. The first
            // hit ends the loop.
            if (bean.getLanguage().equals(currentLanguage)) {
                // isSelf picks fromAccountText and otherwise toAccountText, falling back to ""
                // when the chosen text is missing. Here a null check guards the sender text, while
                // the other branches use isEmpty; both yield "" for null.
                textView.setText(isSelf ? bean.getFromAccountText() != null ? bean.getFromAccountText() : "" : !TextUtils.isEmpty(bean.getToAccountText()) ? bean.getToAccountText() : "");
                break;
            } else if ((currentLanguage.equals("zh-TW") || currentLanguage.equals("zh-MO") || currentLanguage.equals("zh-HK"))
                    && (bean.getLanguage().equals("zh-TW") || bean.getLanguage().equals("zh-MO") || bean.getLanguage().equals("zh-HK"))) {
                textView.setText(isSelf ? !TextUtils.isEmpty(bean.getFromAccountText()) ? bean.getFromAccountText() : "" : !TextUtils.isEmpty(bean.getToAccountText()) ? bean.getToAccountText() : "");
                break;
            } else if (bean.getLanguage().contains("en") && currentLanguage.contains("en")) {
                textView.setText(isSelf ? !TextUtils.isEmpty(bean.getFromAccountText()) ? bean.getFromAccountText() : "" : !TextUtils.isEmpty(bean.getToAccountText()) ? bean.getToAccountText() : "");
                break;
            } else if (bean.getLanguage().contains("en") && currentLanguage.contains("US")) {
                //地区语言兼容
                textView.setText(isSelf ? !TextUtils.isEmpty(bean.getFromAccountText()) ? bean.getFromAccountText() : "" : !TextUtils.isEmpty(bean.getToAccountText()) ? bean.getToAccountText() : "");
                break;
            } else if (bean.getLanguage().contains("vi") && currentLanguage.contains("VN")) {
                //地区语言兼容
                textView.setText(isSelf ? !TextUtils.isEmpty(bean.getFromAccountText()) ? bean.getFromAccountText() : "" : !TextUtils.isEmpty(bean.getToAccountText()) ? bean.getToAccountText() : "");
                break;
            }
        }
        // The text view is made visible even when no entry matched, so it then shows the layout's
        // default text.
        textView.setVisibility(TextView.VISIBLE);
    }
}
