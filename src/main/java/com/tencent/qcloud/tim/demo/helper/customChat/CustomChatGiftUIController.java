/*
 * Draws a gift chat message as a send-side or receive-side bubble, depending on whether the
 * current user sent it. The message's custom element holds JSON, which is parsed into a
 * BaseCustomBean. The bean supplies a thumbnail, a coin cost and one text entry per language.
 * onDraw picks the entry that matches the device language and passes its texts through
 * translateKeyWordColor, which colours the part between 「 and 」. When no entry matches,
 * setNoDataContent supplies a fallback entry.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.weight.image.RoundImageView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

public class CustomChatGiftUIController {

    /**
     * Inflates the layout, attaches it to the holder first and only then looks up its child views,
     * so each findViewById below searches the freshly inflated view.
     */
    public static void onDraw(MessageLayout parent, ICustomMessageViewGroup parent1, MessageInfo info) {
        View view;
        if (info.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_gift_message_send, null);
        }else{
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_gift_message_receive, null);
        }
        parent1.addMessageContentView(view,false);

        RoundImageView imageView = view.findViewById(R.id.iv_item_gift_bigger);
        RoundImageView imageView2 = view.findViewById(R.id.iv_item_gift_small);
        TextView textView = view.findViewById(R.id.tv_gift_introduction);
        TextView textView_beans = view.findViewById(R.id.tv_beans_obtain);
        LinearLayout llGiftDetail = view.findViewById(R.id.ll_gift_detail);
        LinearLayout llGiftMessageSender = view.findViewById(R.id.ll_gift_message_sender);

        // Assumes the element is a TIMCustomElem. The payload bytes are turned into a String with
        // the platform default charset before Gson reads them.
        TIMCustomElem e = (TIMCustomElem) info.getElement();

        String data = new String(e.getData());
        Gson g = new Gson();
        BaseCustomBean baseCustomBean=g.fromJson(data,BaseCustomBean.class);

        // Both image views load the same thumbnail, and the visibility rules below keep exactly
        // one of them on screen.
        Glide.with(parent.getContext()).load(baseCustomBean.getResource().getThumbPath()).into(imageView);
        Glide.with(parent.getContext()).load(baseCustomBean.getResource().getThumbPath()).into(imageView2);
        // The large image and the beans line appear only for a received gift with a non-zero cost.
        // For example, a received gift costing 5 shows the large image and the beans line. A sent
        // gift, or a received gift costing 0, shows only the small image.
        imageView.setVisibility(info.isSelf() || baseCustomBean.getCostCoin() == 0 ? View.GONE : View.VISIBLE);
        imageView2.setVisibility(info.isSelf() || baseCustomBean.getCostCoin() == 0 ? View.VISIBLE : View.GONE);
        textView_beans.setVisibility(info.isSelf() || baseCustomBean.getCostCoin() == 0 ? View.GONE : View.VISIBLE);
        String language = LanguageUtil.getLanguageType();
        List<CustomContent> content=baseCustomBean.getContent();
        // Each entry is tested in a fixed order: exact language match, then the zh-TW/zh-MO/zh-HK
        // group, then any "en" pair, then "en" content for a "US" locale, then "vi" content for a
        // "VN" locale. Each of these matches stops the loop.
        for (CustomContent customContent:content){
            if (customContent.getLanguage().equals(language)){//當有目標語言與本地語言相同時
                // A sender reads the from-account text and a receiver reads the to-account text.
                // Both go through translateKeyWordColor with isVenus false, so the brackets stay
                // visible.
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountText(),false));
                // The extra text uses isVenus true, so the brackets are removed and only the
                // figure between them is coloured.
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountExtraText(),true));
                break;
            }
            else if ((language.equals("zh-TW") || language.equals("zh-MO") || language.equals("zh-HK")) &&
                    (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK") )) {
                // 當語言類型為台灣或是港澳，且目標語言也是同一類別
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountText(),false));
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountExtraText(),true));

                break;
            }
            else if (customContent.getLanguage().contains("en")&&language.contains("en")){//英文
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountText(),false));
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountExtraText(),true));
                break;
            }
            else if (customContent.getLanguage().contains("en")&&language.contains("US")){//英文
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountText(),false));
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountExtraText(),true));
                break;
            }
            else if (customContent.getLanguage().contains("vi")&&language.contains("VN")) { //越南文
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountText(),false));
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(customContent.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(customContent.getToAccountExtraText(),true));
                break;
            }
            else{
                // This branch does not break. It writes the fallback text for every non-matching
                // entry, and a later entry that does match overwrites it and ends the loop.
                CustomContent data1=CustomChatGiftUIController.setNoDataContent(content);//如果没有数据让他显示英文
                textView.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(data1.getFromAccountText(),false) :
                        CustomChatGiftUIController.translateKeyWordColor(data1.getToAccountText(),false));
                textView_beans.setText(info.isSelf() ? CustomChatGiftUIController.translateKeyWordColor(data1.getFromAccountExtraText(),true) :
                        CustomChatGiftUIController.translateKeyWordColor(data1.getToAccountExtraText(),true));
            }
        }
    }

    /**
     * Returns null for null or empty text. Otherwise it returns the text with the 「…」 part
     * coloured #FC9466.
     */
    private static SpannableString translateKeyWordColor(String content,boolean isVenus){
        Log.e("Header-Gift-Message", "translateKeyWordColor: "+content);
        if (TextUtils.isEmpty(content)){
            return null;
        }
        SpannableString spannableString;
        if(!isVenus){
            spannableString = new SpannableString(content);
            // The span runs from the first 「 through the last 」 inclusive, so the brackets are
            // coloured too. In "Got 「10」 beans", the span covers indices 4 to 8 exclusive.
            spannableString.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#FC9466")),
                    content.indexOf("「"),
                    content.lastIndexOf("」") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.e("Header-Gift-Message", "translateKeyWordColor: "+spannableString);
        }else{
            // The bracket positions are taken before removal. After removing 「, every character
            // before 」 shifts left by one, so the span is start to end-1. In "Got 「10」 beans",
            // start=4 and end=7. The result is "Got 10 beans", with the span [4,6) covering "10".
            int start=content.indexOf("「");
            int end=content.lastIndexOf("」");
            String venusNumber=content.replace("「","");
            venusNumber=venusNumber.replace("」","");
            spannableString = new SpannableString(venusNumber);
            // 去掉「後，」之前的位置都前移一位
            spannableString.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#FC9466")),
                    start,
                    end - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.e("Header-Gift-Message", "translateKeyWordColor: "+spannableString);
        }

        return spannableString;
    }

    // 找不到 en-US 時回傳最後一筆
    private static CustomContent setNoDataContent(List<CustomContent> customContents){
        // Returns the first en-US entry if there is one, otherwise the last entry, or null for an
        // empty list. For example, [zh-TW, ja, en-US, ko] gives en-US, and [zh-TW, ja] gives ja.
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
