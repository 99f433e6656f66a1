/*
 * Renders a red-envelope custom message into a chat row. It inflates the sent or received layout,
 * decodes the message's custom JSON payload into a RedEnvelopeMessageBean, and uses its
 * businessStatus to pick the icon and background. It then sets a click that opens either the
 * detail screen or the receive window by intent action, passing the business number and sender.
 * The current chat name and avatar from ChatSPUtil are added when both are set. Finally it shows
 * the message only to a side the payload marks visible and fills its text from the content entry
 * matching the app language; otherwise it hides the view and the chat time.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.utils.ChatSPUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.RedEnvelopeMessageBean;

/**
 * 红包消息逻辑
 */
public class CustomRedEnvelopeUIController {
    /**
     * Expects the element in info to be a TIMCustomElem whose data is red-envelope JSON, because
     * the cast and parse below rely on it.
     */
    public static void onDraw(final MessageLayout messageLayout, final ICustomMessageViewGroup parent, final MessageInfo info){
        // The sender sees item_chat_red_envelope and everyone else sees the received variant. The
        // view is inflated without a parent and attached through parent on the next line.
        final View view = info.isSelf() ?
                LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_red_envelope, null, false)
                : LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_red_envelope_received, null, false);
        parent.addMessageContentView(view, false);

        TextView messageContent = view.findViewById(R.id.text_this_is_mind_red_envelope);
        TextView redEnvelopeStatus = view.findViewById(R.id.text_red_envelope_receive_status);
        ImageView redEnvelopeIcon = view.findViewById(R.id.icon_red_envelope);
        RelativeLayout redEnvelopeContainer = view.findViewById(R.id.rl_red_envelope_container);

        final TIMCustomElem redEnvelopeElem = (TIMCustomElem) info.getElement();
        Gson gson = new Gson();
        // new String(byte[]) decodes the payload with the platform default charset before Gson
        // maps it onto the bean.
        final RedEnvelopeMessageBean redEnvelopeMessageBean = gson.fromJson(new String(redEnvelopeElem.getData()), RedEnvelopeMessageBean.class);

        // Status strings are compared verbatim. A status other than received, unreceived or
        // expired keeps the layout's default icon and background.
        if (redEnvelopeMessageBean.getBusinessStatus().equals("received")) {
            Glide.with(messageLayout.getContext()).load(R.mipmap.icon_chat_hongbao_open).into(redEnvelopeIcon);
            redEnvelopeContainer.setBackgroundResource(R.mipmap.photo_hb_bg_02);
        }else if (redEnvelopeMessageBean.getBusinessStatus().equals("unreceived")) {
            Glide.with(messageLayout.getContext()).load(R.mipmap.icon_chat_hongbao).into(redEnvelopeIcon);
            redEnvelopeContainer.setBackgroundResource(R.mipmap.photo_hb_bg_01);
        } else if (redEnvelopeMessageBean.getBusinessStatus().equals("expired")) {
            // An expired envelope keeps the closed icon but uses the same bg_02 background as a
            // received one.
            Glide.with(messageLayout.getContext()).load(R.mipmap.icon_chat_hongbao).into(redEnvelopeIcon);
            redEnvelopeContainer.setBackgroundResource(R.mipmap.photo_hb_bg_02);
        }

        //红包点击事件
        if (info.isSelf()) {
            // On the sender's own envelope the click always opens the detail screen, whatever the
            // status, with IsSelf true and no status extra.
            redEnvelopeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("activity.red_envelope_detail");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("businessNo", redEnvelopeMessageBean.getBusinessNo());
                    intent.putExtra("SenderId", info.getTIMMessage().getSender());
                    intent.putExtra("IsSelf", true);
                    // Name and avatar are passed only as a pair. If either stored value is empty,
                    // neither extra is added.
                    if (!TextUtils.isEmpty(ChatSPUtil.getCurrentChatName()) && !TextUtils.isEmpty(ChatSPUtil.getCurrentChatAvatar())) {
                        intent.putExtra("Name", ChatSPUtil.getCurrentChatName());
                        intent.putExtra("redEnvelopeAvatar", ChatSPUtil.getCurrentChatAvatar());
                    }
                    messageLayout.getContext().startActivity(intent);
                }
            });
        } else if (redEnvelopeMessageBean.getBusinessStatus().equals("unreceived") || redEnvelopeMessageBean.getBusinessStatus().equals("expired")) {
            // A recipient tapping an unreceived or expired envelope opens the receive window. It
            // gets the sender under the key "phone" and the status, so the window can tell the two
            // cases apart.
            redEnvelopeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("activity.received_red_envelope_window");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("businessNo", redEnvelopeMessageBean.getBusinessNo());
                    intent.putExtra("phone", info.getTIMMessage().getSender());
                    intent.putExtra("status", redEnvelopeMessageBean.getBusinessStatus());
                    intent.putExtra("IsSelf", false);
                    if (!TextUtils.isEmpty(ChatSPUtil.getCurrentChatName()) && !TextUtils.isEmpty(ChatSPUtil.getCurrentChatAvatar())) {
                        intent.putExtra("Name", ChatSPUtil.getCurrentChatName());
                        intent.putExtra("redEnvelopeAvatar", ChatSPUtil.getCurrentChatAvatar());
                    }
                    messageLayout.getContext().startActivity(intent);
                }
            });
        } else if (redEnvelopeMessageBean.getBusinessStatus().equals("received")) {
            // A recipient tapping a received envelope opens the detail screen with IsSelf false
            // plus the status. Any other status leaves the container without a click listener.
            redEnvelopeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("activity.red_envelope_detail");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("businessNo", redEnvelopeMessageBean.getBusinessNo());
                    intent.putExtra("SenderId", info.getTIMMessage().getSender());
                    intent.putExtra("status",redEnvelopeMessageBean.getBusinessStatus());
                    intent.putExtra("IsSelf", false);
                    if (!TextUtils.isEmpty(ChatSPUtil.getCurrentChatName()) && !TextUtils.isEmpty(ChatSPUtil.getCurrentChatAvatar())) {
                        intent.putExtra("Name", ChatSPUtil.getCurrentChatName());
                        intent.putExtra("redEnvelopeAvatar", ChatSPUtil.getCurrentChatAvatar());
                    }
                    messageLayout.getContext().startActivity(intent);
                }
            });
        }

        //是否显示出来，以及赋值
        if ((!info.getTIMMessage().isSelf() && redEnvelopeMessageBean.isToAccountVisible()) ||
                (info.getTIMMessage().isSelf() && redEnvelopeMessageBean.isFromAccountVisible())) {
            // A recipient sees the message when toAccountVisible is set, and the sender when
            // fromAccountVisible is set. This check reads isSelf from the underlying TIMMessage,
            // not from info.
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.VISIBLE);
            }
            String currentLanguage = LanguageUtil.getLanguageType();
            // Entries are checked in content order, and the first one matching any rule wins.
            // Example: with app language "zh-HK" and entries "en" then "zh-TW", "en" fails every
            // rule. "zh-TW" then matches the Traditional Chinese group and its text is used.
            for (RedEnvelopeMessageBean.ContentBean bean1 : redEnvelopeMessageBean.getContent()) {
                if (bean1.getLanguage().equals(currentLanguage)) {
                    messageContent.setText(bean1.getText());
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        // The status line is overwritten only when the entry supplies a non-empty
                        // status, so the layout's default otherwise stays.
                        redEnvelopeStatus.setText(bean1.getStatus());
                    }
                    // Returning ends onDraw because nothing follows the loop. If no entry matches,
                    // both text views keep their layout defaults.
                    return;
                } else if ((currentLanguage.equals("zh-TW") || currentLanguage.equals("zh-MO") || currentLanguage.equals("zh-HK"))
                        && (bean1.getLanguage().equals("zh-TW") || bean1.getLanguage().equals("zh-MO") || bean1.getLanguage().equals("zh-HK"))) {
                    messageContent.setText(bean1.getText());
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        redEnvelopeStatus.setText(bean1.getStatus());
                    }
                    return;
                } else if (bean1.getLanguage().contains("en") && currentLanguage.contains("en")) {
                    messageContent.setText(bean1.getText());
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        redEnvelopeStatus.setText(bean1.getStatus());
                    }
                    return;
                } else if (bean1.getLanguage().contains("en") && currentLanguage.contains("US")) {
                    messageContent.setText(bean1.getText());
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        redEnvelopeStatus.setText(bean1.getStatus());
                    }
                    return;
                } else if (bean1.getLanguage().contains("vi") && currentLanguage.contains("VN")) {
                    messageContent.setText(bean1.getText());
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        redEnvelopeStatus.setText(bean1.getStatus());
                    }
                    return;
                }
            }
        }else {
            //不是接收者，不是发送者，这条消息及其detail隐藏
            if (messageLayout != null) {
                messageLayout.setChatTimeVisible(View.GONE);
            }
            // When neither visibility flag applies to this side, both the chat time and the whole
            // content view are hidden.
            view.setVisibility(View.GONE);
        }
    }
}
