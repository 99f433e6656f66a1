/*
 * Renders a custom location chat message: it inflates a sender or receiver bubble, decodes the
 * element's JSON payload into a BaseCustomBean, and turns its location info into a
 * LocationMessagePojo. A tap packs that location into a JSONObject and hands it to the
 * conversation's location click listener. Acknowledged, expired messages seen with gender value 1
 * show a timeout icon, and a tip text is chosen from per-language entries, with setNoDataContent
 * supplying a fallback. As in the image bubble, gender value 2 or a zero coin cost finally hides
 * those markers.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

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
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnLocationMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomLocationInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomChatLocationController {
    /**
     * Unlike the image bubble, this one has no lock or pay-tip handling; only the click target and
     * the expiry markers depend on the payload.
     */
    public static void onDraw(MessageLayout layout, ICustomMessageViewGroup parent, MessageInfo info) {
        View rootView;
        if (info.isSelf()) {
            rootView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_location_message_sender, null, false);
        } else {
            rootView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_location_message_receiver, null, false);
        }
        parent.addMessageContentView(rootView, false);

        RelativeLayout rlLocationArea = rootView.findViewById(R.id.rl_location_area);
        final TextView tvLocationTip = rootView.findViewById(R.id.tv_location_tip);
        TextView tvZBeanTips = rootView.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = rootView.findViewById(R.id.iv_time_out);

        TIMCustomElem elem = (TIMCustomElem) info.getElement();
        Gson gson = new Gson();
        // The element bytes are decoded with the platform default charset and mapped onto the same
        // BaseCustomBean used for image messages.
        final BaseCustomBean customImageBean = gson.fromJson(new String(elem.getData()), BaseCustomBean.class);
        // Without location info the bubble stays unclickable and no pojo is built.
        if (customImageBean.getLocationInfo() != null) {
            final CustomLocationInfo customLocationInfo = customImageBean.getLocationInfo();
            // Latitude and longitude arrive as strings. Double.parseDouble throws on a null or
            // non-numeric value, which would abort drawing this bubble.
            final LocationMessagePojo locationMessagePojo = new LocationMessagePojo(Double.parseDouble(customLocationInfo.getLatitude()), Double.parseDouble(customLocationInfo.getLongitude()), customLocationInfo.getAddress(), customLocationInfo.getPlace());
            rlLocationArea.setClickable(true);
            rlLocationArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one registered after drawing is
                    // still used.
                    OnLocationMessageClickListener onLocationMessageClickListener = ConversationManagerKit.getInstance().getOnLocationMessageClickListener();
                    if (onLocationMessageClickListener != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("longitude", locationMessagePojo.getLatitude());
                            json.put("latitude", locationMessagePojo.getLongitude());
                            json.put("place", locationMessagePojo.getName());
                            json.put("address", locationMessagePojo.getAddress());
                            // If any put throws JSONException, the exception is printed and the
                            // listener is not called for that tap.
                            onLocationMessageClickListener.onLocationMessageClick(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // The timeout marker appears only for an acknowledged, expired message viewed with gender
        // value 1.
        if (customImageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && customImageBean.getBusinessStatus().equals("expired")) {
            ivTimeOut.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.GONE);
            // 获取系统默认语言
            String defaultLanguage = LanguageUtil.getLanguageType();
            List<CustomContent> customContentList = customImageBean.getContent();
            // Each entry carries a single text used on both sides. Matching follows the same rules
            // as the image bubble: exact code, the interchangeable Taiwan, Macau and Hong Kong
            // Chinese codes, then "en"/"US" and "vi"/"VN" substring checks.
            if (customContentList != null) for (CustomContent customContent : customContentList) {
                Log.e("Header-tvZBeanTips", "onDraw: " + customContent.getLanguage() + " default language: " + defaultLanguage);
                if (customContent.getLanguage().equals(defaultLanguage)) {
                    tvZBeanTips.setText(customContent.getText());
                    break;
                } else {
                    if ((defaultLanguage.equals("zh-TW") || defaultLanguage.equals("zh-MO") || defaultLanguage.equals("zh-HK")) && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                        tvZBeanTips.setText(customContent.getText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && defaultLanguage.contains("en")) {
                        tvZBeanTips.setText(customContent.getText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && defaultLanguage.contains("US")) {
                        tvZBeanTips.setText(customContent.getText());
                        break;
                    } else if (customContent.getLanguage().contains("vi") && defaultLanguage.contains("VN")) {
                        tvZBeanTips.setText(customContent.getText());
                        break;
                    }
                    // A non-matching entry sets the fallback text, so a later matching entry
                    // overwrites it and stops the loop. If nothing matches, the fallback from the
                    // last pass remains.
                    tvZBeanTips.setText(setNoDataContent(customContentList).getText());
                }
            }
        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // Final overrides: gender value 2 or a zero-cost message hides both the timeout icon and
        // the tip, whatever the expiry logic above set.
        if (UserDataSaveUtil.INSTANCE.getGender() == 2) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        if (customImageBean.getCostCoin() == 0) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry whose language is "en-US"; if there is none, it returns the last
     * entry in the list. An empty list yields null, but it is only called from inside the loop
     * above, so the list always has at least one entry there.
     */
    private static CustomContent setNoDataContent(List<CustomContent> customContentList) {
        CustomContent customContent = null;
        for (CustomContent customContent1 : customContentList) {
            customContent = customContent1;
            if (customContent1.getLanguage().equals("en-US")) {
                break;
            }
        }
        return customContent;
    }
}
