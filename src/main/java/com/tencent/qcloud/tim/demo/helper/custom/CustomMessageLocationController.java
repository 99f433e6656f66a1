/*
 * Draws a location message in a sender or receiver layout. When the payment behind the message has
 * expired, it also shows an expiry mark with a note in the user's language. The JSON payload is
 * decoded into a bean. A location entry, if present, has its coordinates parsed and makes the area
 * clickable. The expiry part follows the same conditions and language matching as the image
 * message controller.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.model.location.LocationMessagePojo;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomLocationBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.LocationContentBean;

public class CustomMessageLocationController {


    public static void onDraw(MessageLayout viewGroup, ICustomMessageViewGroup parent, MessageInfo data) {
        View view;
        if (data.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_location_message_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_location_message_receiver, null, false);
        }
        // Both layouts must define the same view ids, because the lookups that follow do not
        // depend on the side.
        parent.addMessageContentView(view, false);

        RelativeLayout rlLocationArea = view.findViewById(R.id.rl_location_area);
        TextView tvLocationTip = view.findViewById(R.id.tv_location_tip);
        TextView tvZBeanTips = view.findViewById(R.id.tv_z_bean_tips);
        ImageView iv_time_out = view.findViewById(R.id.iv_time_out);


        TIMCustomElem elem = (TIMCustomElem) data.getElement();

        Gson gson = new Gson();
        // An empty payload makes Gson return null, and such a message is not drawn further.
        CustomLocationBean customLocationBean = gson.fromJson(new String(elem.getData()), CustomLocationBean.class);
        if (customLocationBean == null) {
            return;
        }

        if (customLocationBean.getLocationContent() != null) {

            LocationContentBean locationContentBean = customLocationBean.getLocationContent();
            // Latitude and longitude arrive as strings and are parsed with Double.parseDouble, so
            // each must be a valid number; a non-numeric or null value throws before the click
            // handling is set up.
            LocationMessagePojo locationMessagePojo = new LocationMessagePojo(Double.parseDouble(locationContentBean.getLatitude()), Double.parseDouble(locationContentBean.getLongitude()), locationContentBean.getAddress(), locationContentBean.getPlace());
            rlLocationArea.setClickable(true);
            rlLocationArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        // The status is compared as "expired".equals(...), so a missing status fails the check
        // instead of throwing; the mark also needs an acknowledged message and a saved gender of
        // 1.
        if (customLocationBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && "expired".equals(customLocationBean.getBusinessStatus())) {
            //显示 Z币退还的标签
            iv_time_out.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.VISIBLE);
            String lang = LanguageUtil.getLanguageType();
            // A null or empty content list leaves the layout
            // text. The match order is the same as in the image controller, and the first hit
            // returns from onDraw.
            if (customLocationBean.getContent() == null) {
                return;
            }
            for (CustomContentBean contentBean : customLocationBean.getContent()) {
                Log.e("Header-tvZBeanTips", "onDraw: " + contentBean.getLanguage() + " default language: " + lang);
                // Entries without a language code are skipped, so the string comparisons below
                // never run on null.
                if (contentBean.getLanguage() == null) {
                    continue;
                }
                if (contentBean.getLanguage().equals(lang)) {
                    tvZBeanTips.setText(contentBean.getContent());
                    //end,find
                    return;
                }
                //有些语言同用
                else if (lang.equals("zh-TW") || lang.equals("zh-MO") || lang.equals("zh-HK")) {
                    if (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }
                } else {
                    // Example: locale en-AU with entries zh-TW then en uses the en text. Locale
                    // zh-HK with entries en then zh-TW takes the Chinese branch for both entries
                    // and picks zh-TW.
                    if (contentBean.getLanguage().contains("en") && lang.contains("en")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }

                    if (contentBean.getLanguage().contains("en") && lang.contains("US")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }

                }
            }

        } else {
            // Any other combination hides both the mark and the note.
            iv_time_out.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

    }
}
