/*
 * Renders a gift message as a sender or receiver bubble from a JSON payload decoded into
 * CustomGiftMessageExt. The gift thumbnail loads into a large and a small image view through
 * Glide, and the payload's cost and the message direction decide which image and the bean-earnings
 * line are visible. The content entry matching the app language supplies the introduction and
 * earnings texts. Each text passes through translateKeyWordColor, which colours the part between
 * the corner brackets 「 and 」.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomGiftMessageExt;

import java.util.List;

/**
 * 自定义礼物消息
 */
public class CustomGiftUIController {
    public static void onDraw(MessageLayout parent, ICustomMessageViewGroup viewGroup, MessageInfo msg) {

        //消息展示UI
        View view = null;
        if (msg.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_gift_message_send, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_gift_message_receive, null, false);
        }
        // The view must be attached before the gift views are looked up; both layouts must contain
        // every id used below.
        viewGroup.addMessageContentView(view, false);
        RoundImageView ivGiftIntroduction = view.findViewById(R.id.iv_item_gift_bigger);
        RoundImageView ivGiftIntroductionSmall = view.findViewById(R.id.iv_item_gift_small);
        TextView tvGiftIntroduction = view.findViewById(R.id.tv_gift_introduction);
        TextView tvBeansObtain = view.findViewById(R.id.tv_beans_obtain);
        LinearLayout llGiftDetail = view.findViewById(R.id.ll_gift_detail);
        LinearLayout llMessageSender = view.findViewById(R.id.ll_gift_message_sender);

        TIMCustomElem customElem = (TIMCustomElem) msg.getElement();
        CustomGiftMessageExt customGiftMessageExt = new Gson().fromJson(new String(customElem.getData()), CustomGiftMessageExt.class);

        // parent must be non-null here, because its context is used for Glide without a check.
        Glide.with(parent.getContext()).load(customGiftMessageExt.getThumbPath()).into(ivGiftIntroduction);
        Glide.with(parent.getContext()).load(customGiftMessageExt.getThumbPath()).into(ivGiftIntroductionSmall);
        // The large image and the earnings line show only for received gifts with a nonzero cost;
        // in every other case, the small image shows instead. For example, a received gift with
        // cost 0 shows only the small image.
        ivGiftIntroduction.setVisibility((msg.isSelf() || customGiftMessageExt.getCostCoin() == 0 ? View.GONE : View.VISIBLE));
        ivGiftIntroductionSmall.setVisibility((msg.isSelf() || customGiftMessageExt.getCostCoin() == 0 ? View.VISIBLE : View.GONE));
        tvBeansObtain.setVisibility((msg.isSelf() || customGiftMessageExt.getCostCoin() == 0 ? View.GONE : View.VISIBLE));

        //获取当前系统语言，在content中选择对应语种的数据
        String languageType = LanguageUtil.getLanguageType();
        // The list is iterated without a null check, so the payload must contain it.
        List<CustomGiftMessageExt.ContentBeansBean> contentBeans = customGiftMessageExt.getContentBeans();
        // The first match wins: an exact tag; the zh-TW, zh-MO and zh-HK group; two tags
        // containing "en"; "en" against an app tag containing "US"; or "vi" against an app tag
        // containing "VN". If nothing matches, both texts keep their layout defaults.
        for (CustomGiftMessageExt.ContentBeansBean contentBean
                : contentBeans) {
            if (contentBean.getLanguage().equals(languageType)) {
                tvBeansObtain.setText(translateKeyWordColor(contentBean.getObtainBeanText(), true));
                // A sent gift shows the entry's from-account text and a received gift its
                // to-account text, both keeping their brackets.
                tvGiftIntroduction.setText((msg.isSelf() ? translateKeyWordColor(contentBean.getFromAccountText(), false) : translateKeyWordColor(contentBean.getToAccountText(), false)));
                break;
            }else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK"))
                    && (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK"))){
                tvBeansObtain.setText(translateKeyWordColor(contentBean.getObtainBeanText(), true));
                tvGiftIntroduction.setText((msg.isSelf() ? translateKeyWordColor(contentBean.getFromAccountText(), false) : translateKeyWordColor(contentBean.getToAccountText(), false)));
                break;
            }else if (contentBean.getLanguage().contains("en") && languageType.contains("en")){
                tvBeansObtain.setText(translateKeyWordColor(contentBean.getObtainBeanText(), true));
                tvGiftIntroduction.setText((msg.isSelf() ? translateKeyWordColor(contentBean.getFromAccountText(), false) : translateKeyWordColor(contentBean.getToAccountText(), false)));
                break;
            }else if (contentBean.getLanguage().contains("en") && languageType.contains("US")){
                tvBeansObtain.setText(translateKeyWordColor(contentBean.getObtainBeanText(), true));
                tvGiftIntroduction.setText((msg.isSelf() ? translateKeyWordColor(contentBean.getFromAccountText(), false) : translateKeyWordColor(contentBean.getToAccountText(), false)));
                break;
            }else if (contentBean.getLanguage().contains("vi") && languageType.contains("VN")){
                tvBeansObtain.setText(translateKeyWordColor(contentBean.getObtainBeanText(), true));
                tvGiftIntroduction.setText((msg.isSelf() ? translateKeyWordColor(contentBean.getFromAccountText(), false) : translateKeyWordColor(contentBean.getToAccountText(), false)));
                break;
            }
        }
    }

    /**
     * Returns text with the 「…」 keyword coloured orange; when needDeleteKeyWords is true, the
     * brackets are removed and only the words between them are coloured.
     */
    private static SpannableString translateKeyWordColor(String text, boolean needDeleteKeyWords) {
        SpannableString spannable;
        if (!needDeleteKeyWords) {
            spannable = new SpannableString(text);
            // With the brackets kept, the span runs from the first 「 through the last 」 inclusive;
            // for example, "Send 「Rose」" gives start 5 and end 11, covering "「Rose」".
            int start = text.indexOf("「");
            int end = text.lastIndexOf("」") + 1;
            // If either bracket is missing, or the closing bracket comes first, no span is set and
            // the plain text is returned.
            if (start >= 0 && end > start) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FC9466")),  
                        start, end, 
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            }
        }else {
            // The start index stays valid after removing 「 because only the characters after it
            // shift left.
            int start = text.indexOf("「");
            // 去掉「后，」之前的字符都前移一位
            int end = text.lastIndexOf("」") - 1;
            // Every bracket is removed, not just the first pair, so extra pairs shift the indices
            // further.
            String textEdit = text.replace("「", "").replace("」", "");
            spannable = new SpannableString(textEdit);   
            if (start >= 0 && end > start) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FC9466")),  
                        start, end, 
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            }
        }
        return spannable;  
    }
}
