/*
 * Draws a custom text chat message from a JSON payload. It inflates the sender or receiver layout
 * depending on `msg.isSelf()` and attaches it to the message group. It then parses the custom
 * element's bytes into a `BaseCustomBean` and shows its text with emoji handling. When the message
 * is an expired ack and the stored gender value is 1, it also shows an expiry icon and a tip, with
 * the tip text picked from the bean's content list by language.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

public class CustomMessageTextController {
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup customMessageViewGroup, final MessageInfo msg) {
        View contentView;
        if (msg.isSelf()) {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_receiver, null, false);
        }
        // The content view is attached before it is filled, so an early return below still leaves
        // the empty inflated bubble in the list.
        customMessageViewGroup.addMessageContentView(contentView, false);

        TextView content = contentView.findViewById(R.id.tv_message_text);
        TextView tvZBeanTips = contentView.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = contentView.findViewById(R.id.iv_time_out);

        TIMCustomElem timCustomElem = (TIMCustomElem) msg.getElement();
        // The bytes are decoded with the platform default charset. Gson returns null for an empty
        // payload, which ends drawing here, while malformed JSON throws from `fromJson` and is not
        // caught.
        BaseCustomBean videoMessageBean = new Gson().fromJson(new String(timCustomElem.getData()), BaseCustomBean.class);
        if (videoMessageBean == null) {
            return;
        }

        Log.e("Header-Custom-Test", "onDraw: " + new String(timCustomElem.getData()));

        // Top-level text wins. Otherwise only the first content entry's text is shown, and an
        // empty list or a null first entry leaves the text view as inflated.
        if (!TextUtils.isEmpty(videoMessageBean.getText())) {
            FaceManager.handlerEmojiText(content, videoMessageBean.getText(), false);
        } else {
            List<CustomContent> contents = videoMessageBean.getContent();
            if (contents != null && !contents.isEmpty() && contents.get(0) != null) {
                FaceManager.handlerEmojiText(content, contents.get(0).getText(), false);
            }
        }

        // All four conditions must hold for the tip to show. Any other case hides both the icon
        // and the tip.
        if (videoMessageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && "expired".equals(videoMessageBean.getBusinessStatus())
                && videoMessageBean.getContent() != null) {
            ivTimeOut.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.VISIBLE);
            String languageType = LanguageUtil.getLanguageType();
            // The first entry that matches wins, and entries with no language are skipped.
            // Example: with device language "zh-HK" and entries "en", "zh-TW", the "en" entry
            // fails every rule, and "zh-TW" then matches the traditional Chinese group. If nothing
            // matches, the tip stays visible with its inflated default text.
            for (CustomContent contentBean : videoMessageBean.getContent()) {
                if (contentBean == null || contentBean.getLanguage() == null) {
                    continue;
                }
                if (contentBean.getLanguage().equals(languageType)) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK"))
                        && (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK"))) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if (contentBean.getLanguage().contains("en") && languageType.contains("en")) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                } else if (contentBean.getLanguage().contains("en") && languageType.contains("US")) {
                    tvZBeanTips.setText(contentBean.getText());
                    break;
                }
            }
        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        Log.e("Header-Custom-Test",
                "onDraw: TextVisible: " + (tvZBeanTips.getVisibility() == View.VISIBLE ? "Visible" : "Gone")
                        + " \n Text: " + new String(timCustomElem.getData()));
    }
}
