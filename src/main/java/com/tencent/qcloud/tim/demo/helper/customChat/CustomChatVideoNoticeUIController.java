/*
 * Draws a chat notice row for a custom video-call message: it inflates a layout, decodes the
 * message's custom payload as JSON into a BaseCustomBean, and fills a single status text from that
 * bean's per-language content list. setViewStateMessage picks the text for the device language by
 * walking the content entries, and setNoDataContent supplies the en-US (or last) entry when an
 * entry matches none of the language rules. After the text is set, the bean's visibility flags
 * decide whether the row and the chat time are shown. No state is kept between calls; every draw
 * re-parses the payload.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

public class CustomChatVideoNoticeUIController {

    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo msg){
        // The view is inflated without a parent and added as a whole message item, not as a
        // bubble's content view, so the notice replaces the normal row layout.
        View  contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_notice, null, false);
        parent.addMessageItemView(contentView);

        TextView      tvViewMessageState = contentView.findViewById(R.id.tv_message_view_state);

        TIMCustomElem elem               = (TIMCustomElem) msg.getElement();
        byte[]        data               = elem.getData();
        // The custom element's bytes are decoded with the platform default charset and must hold
        // the JSON that Gson maps onto BaseCustomBean.
        String        videoCall          = new String(data);

        String     gsonStr       = videoCall;
        Gson       gson          = new Gson();
        BaseCustomBean videoCallBean = gson.fromJson(gsonStr, BaseCustomBean.class);

        // Text selection keys off msg.isSelf(), while the visibility check below reads isSelf()
        // from the underlying TIM message.
        setViewStateMessage(tvViewMessageState,msg.isSelf(),videoCallBean.getContent());

        //显示自己拨打的还是接受的数据
        if ((!msg.getTIMMessage().isSelf() && videoCallBean.isToAccountVisible()) || (msg.getTIMMessage().isSelf() && videoCallBean.isFromAccountVisible())) {
            // Reached when a received message has toAccountVisible set or a sent message has
            // fromAccountVisible set; messageLayout may be null here, so the chat time is only
            // changed when it exists.
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.VISIBLE);
            }
        } else {
            // Otherwise the whole notice is collapsed and its timestamp hidden, so the row takes
            // no space.
            contentView.setVisibility(View.GONE);
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
        }



    }

    /**
     * Sets the sender-side text (fromAccountText) when isSelf is true, otherwise the receiver-side
     * text, from the entry that best matches the device language; empty texts become "".
     */
    private static void setViewStateMessage(TextView tvViewMessageState , boolean isSelf , List<CustomContent>  customContent) {

        //如果是空，设置不显示
        if (customContent == null){
            // A null list hides the text; an empty list skips the loop, leaves the text unchanged
            // and still makes it visible.
            tvViewMessageState.setVisibility(View.GONE);
            return;
        }


        Log.e("Header-Video-Ext1","setViewStateMessage: "+isSelf);
        // 获取系统默认语言
        String defaultLanguage = LanguageUtil.getLanguageType();

       

        // Only the matching branches break; the final else sets fallback text and keeps looping,
        // so a later matching entry overwrites it. Example: device "en-GB", list [zh-CN, en-US]:
        // zh-CN falls to the fallback (en-US text), then en-US matches the "en" rule and breaks,
        // giving the same text.
        for (CustomContent content : customContent ) {

            //支持指定的语言
            if (content.getLanguage().equals(defaultLanguage)){
                // Exact tag match, e.g. device "zh-CN" with entry "zh-CN".
                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getFromAccountText()) ? content.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getToAccountText()) ? content.getToAccountText() : "");
                }
                break;
            }
            //如果不支持指定的语言 -- 繁体中文通用
            else if ((defaultLanguage.equals("zh-TW") || defaultLanguage.equals("zh-MO") || defaultLanguage.equals("zh-HK")) && (content.getLanguage().equals("zh-TW") || content.getLanguage().equals("zh-MO") || content.getLanguage().equals("zh-HK"))) {
                // zh-TW, zh-MO and zh-HK are treated as one group, so a "zh-HK" device accepts a
                // "zh-TW" entry.
                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getFromAccountText()) ? content.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getToAccountText()) ? content.getToAccountText() : "");
                }
                break;
            }
            //如果是英语，设置成英语
            else if (content.getLanguage().contains("en") && defaultLanguage.contains("en")) { //因为英语有很多种，比如：en-AU 澳大利亚  en-US  美国 和 美语区别， 所以要通过这种方式使用英语
                // Any entry containing "en" serves any device tag containing "en", so "en-AU"
                // accepts "en-US".
                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getFromAccountText()) ? content.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getToAccountText()) ? content.getToAccountText() : "");
                }
                break;
            }
            //如果是我们是en , 但是用户的英语也是美国的，那么收到的消息。也需要显示出来
            //如果是英语，设置成英语
            else if (content.getLanguage().contains("en") && defaultLanguage.contains("US")) { //因为英语有很多种，比如：en-AU 澳大利亚  en-US  美国 和 美语区别(英标与美标),可以显示出来
                // Only reached when the device tag contains "US" but not "en"; an entry containing
                // "en" is then used.
                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getFromAccountText()) ? content.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getToAccountText()) ? content.getToAccountText() : "");
                }
                break;
            }
            //如果是越南语，设置成越南语
            else if (content.getLanguage().contains("vi") && defaultLanguage.contains("VN")) {

                // An entry containing "vi" is used when the device tag contains "VN".
                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getFromAccountText()) ? content.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content.getToAccountText()) ? content.getToAccountText() : "");
                }
                break;
            }
            //设置默认语言（如果设置语言在这里都没找到，则使用 en-US）
            else {
                // Fallback for a non-matching entry; the list is non-empty here, so
                // setNoDataContent returns an entry.
                CustomContent content1 = setNoDataContent(customContent);

                if (isSelf) {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content1.getFromAccountText()) ? content1.getFromAccountText() : "");
                } else {
                    tvViewMessageState.setText(!TextUtils.isEmpty(content1.getToAccountText()) ? content1.getToAccountText() : "");
                }
            }
        }

        // Shown even when no entry set any text.
        tvViewMessageState.setVisibility(View.VISIBLE);


    }

    /**
     * Returns the first entry tagged exactly "en-US"; if there is none, the loop ends on the last
     * entry and that one is returned, and an empty list yields null.
     */
    private static CustomContent setNoDataContent(List<CustomContent> customContent) {
        CustomContent content1 = null;
        for (CustomContent contentNo : customContent) {
            content1 = contentNo;
            //这里如果没有找到任何语言，默认是英语
            if (contentNo.getLanguage().equals("en-US")){
                break ;
            }
        }
        return content1;
    }

}
