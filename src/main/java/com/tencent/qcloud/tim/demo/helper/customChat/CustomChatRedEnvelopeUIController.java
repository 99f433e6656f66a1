/*
 * Renders a custom red-envelope chat message into its message row. onDraw inflates a sent or
 * received layout depending on whether the message is the user's own. It then decodes the custom
 * element's bytes as JSON into a BaseCustomBean and picks the icon and background from its
 * businessStatus. It attaches a click handler that starts a detail screen or a receive window
 * through an implicit intent action, carrying the business number, the sender and, when both are
 * stored, the current chat's name and avatar. Last, it chooses localized caption and status text
 * from the bean's content list by the app's language type, or hides the whole bubble when the bean
 * says this side should not see it.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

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
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;

import java.util.List;

/**
 * Has no fields, so each onDraw call builds the bubble only from the message it is given and the
 * values stored by the chat helpers.
 */
public class CustomChatRedEnvelopeUIController {

    /**
     * Expects the message element to be a TIMCustomElem whose data parses to a BaseCustomBean with
     * a non-null businessStatus, since the cast and the equals calls need both. mMessageLayout
     * supplies the context for Glide and for startActivity, so callers pass a real layout.
     */
    public static void onDraw(MessageLayout mMessageLayout, ICustomMessageViewGroup viewGroup, MessageInfo info) {
        View view = null;
        if (info.isSelf()) {
            // Own messages use the sender-side layout and others use the received layout. Both
            // layouts must contain the four ids looked up below, or the setters further down fail.
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_red_envelope, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_red_envelope_received, null, false);
        }
        // The view is added before it is filled. The hidden case at the end therefore sets an
        // already attached view to GONE instead of skipping the add.
        viewGroup.addMessageContentView(view, false);

        TextView mindRedEnvelope = view.findViewById(R.id.text_this_is_mind_red_envelope);
        TextView status = (TextView) view.findViewById(R.id.text_red_envelope_receive_status);
        ImageView tvRedEnvelopeIcon = view.findViewById(R.id.icon_red_envelope);
        RelativeLayout tvRedEnvelopeLayout = view.findViewById(R.id.rl_red_envelope_container);

        // new String(byte[]) decodes with the platform default charset, so the sender must encode
        // the JSON to match.
        TIMCustomElem customElem = (TIMCustomElem) info.getElement();
        //初始化bean 并将字节码解析到bean
        final BaseCustomBean redEnvelopeMessageBean = new Gson().fromJson(new String(customElem.getData()), BaseCustomBean.class);

        // Example: received gives the opened icon on bg_02, unreceived gives the closed icon on
        // bg_01, and expired gives the closed icon on bg_02. Any other status leaves the layout's
        // own icon and background.
        if (redEnvelopeMessageBean.getBusinessStatus().equals("received")) {
            Glide.with(mMessageLayout.getContext()).load(R.mipmap.icon_chat_hongbao_open).into(tvRedEnvelopeIcon);
            tvRedEnvelopeLayout.setBackgroundResource(R.mipmap.photo_hb_bg_02);
        } else if (redEnvelopeMessageBean.getBusinessStatus().equals("unreceived")) {
            Glide.with(mMessageLayout.getContext()).load(R.mipmap.icon_chat_hongbao).into(tvRedEnvelopeIcon);
            tvRedEnvelopeLayout.setBackgroundResource(R.mipmap.photo_hb_bg_01);
        } else if (redEnvelopeMessageBean.getBusinessStatus().equals("expired")) {
            Glide.with(mMessageLayout.getContext()).load(R.mipmap.icon_chat_hongbao).into(tvRedEnvelopeIcon);
            tvRedEnvelopeLayout.setBackgroundResource(R.mipmap.photo_hb_bg_02);
        }

        // The sender always opens the detail screen, whatever the status, with IsSelf true and no
        // status extra.
        if (info.isSelf()) {
            tvRedEnvelopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // This is an implicit intent. An activity must declare this action and the
                    // default category in its intent filter, or startActivity finds no target.
                    intent.setAction("activity.red_envelope_detail");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("businessNo", redEnvelopeMessageBean.getBusinessNo());
                    intent.putExtra("SenderId", info.getTIMMessage().getSender());
                    intent.putExtra("IsSelf", true);

                    // Name and avatar are sent only as a pair. If either stored value is empty,
                    // neither extra is added and the target screen gets neither.
                    if (!TextUtils.isEmpty(ChatSPUtil.getCurrentChatName()) && !TextUtils.isEmpty(ChatSPUtil.getCurrentChatAvatar())) {
                        intent.putExtra("Name", ChatSPUtil.getCurrentChatName());
                        intent.putExtra("redEnvelopeAvatar", ChatSPUtil.getCurrentChatAvatar());
                    }

                    mMessageLayout.getContext().startActivity(intent);
                }
            });

        } else {
            // For a received message, unreceived and expired both open the receive window and pass
            // the status with it. The sender id goes under the key phone here, not SenderId.
            if (redEnvelopeMessageBean.getBusinessStatus().equals("unreceived") || redEnvelopeMessageBean.getBusinessStatus().equals("expired")) {
                tvRedEnvelopeLayout.setOnClickListener(new View.OnClickListener() {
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

                        mMessageLayout.getContext().startActivity(intent);
                    }
                });
            } else if (redEnvelopeMessageBean.getBusinessStatus().equals("received")) {
                tvRedEnvelopeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("activity.red_envelope_detail");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("businessNo", redEnvelopeMessageBean.getBusinessNo());
                        intent.putExtra("SenderId", info.getTIMMessage().getSender());
                        intent.putExtra("status", redEnvelopeMessageBean.getBusinessStatus());
                        intent.putExtra("IsSelf", false);

                        if (!TextUtils.isEmpty(ChatSPUtil.getCurrentChatName()) && !TextUtils.isEmpty(ChatSPUtil.getCurrentChatAvatar())) {
                            intent.putExtra("Name", ChatSPUtil.getCurrentChatName());
                            intent.putExtra("redEnvelopeAvatar", ChatSPUtil.getCurrentChatAvatar());
                        }

                        mMessageLayout.getContext().startActivity(intent);
                    }
                });
            }
        }

        //如果不是自己发的显示的时候就直接插入并且显示
        if (!info.getTIMMessage().isSelf() && redEnvelopeMessageBean.isToAccountVisible()) { //当用户不是自己时候显示的内容
            // The time row is shown only when the bean allows the receiving side to see this
            // envelope.
            if (mMessageLayout != null) { //显示对方的头像和时间
                mMessageLayout.setChatTimeVisible(View.VISIBLE);
            }
            String mLanguage = LanguageUtil.getLanguageType();
            // Entries are scanned in order. The loop stops at the first entry that is an exact tag
            // match, or both tags are among zh-TW/zh-MO/zh-HK, or both contain en, or the entry
            // contains en and the app tag contains US, or the entry contains vi and the app tag
            // contains VN. Example: with app tag zh-HK and entries [en-US, zh-TW], the first entry
            // goes to the fallback, then zh-TW matches the Chinese group and overwrites it.
            if (redEnvelopeMessageBean.getContent() != null) for (CustomContent customContent : redEnvelopeMessageBean.getContent()) {
                if (customContent.getLanguage().equals(mLanguage)) {
                    mindRedEnvelope.setText(customContent.getToAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if ((mLanguage.equals("zh-TW") || mLanguage.equals("zh-MO") || mLanguage.equals("zh-HK"))
                        && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                    mindRedEnvelope.setText(customContent.getToAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("en") && mLanguage.contains("en")) {
                    mindRedEnvelope.setText(customContent.getToAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("en") && mLanguage.contains("US")) {
                    mindRedEnvelope.setText(customContent.getToAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("vi") && mLanguage.contains("VN")) {
                    mindRedEnvelope.setText(customContent.getToAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else {
                    // A non-matching entry writes the plain text field of setNoDataContent's pick,
                    // not the per-side text. A later matching entry can still overwrite it. If
                    // nothing matches, the fallback text stays.
                    CustomContent customContent1 = setNoDataContent(redEnvelopeMessageBean.getContent());
                    mindRedEnvelope.setText(customContent1.getText());
                    if (!TextUtils.isEmpty(customContent1.getStatus())) {
                        status.setText(customContent1.getStatus());
                    }
                }
            }
        } else if (info.getTIMMessage().isSelf() && redEnvelopeMessageBean.isFromAccountVisible()) { //当用户是自己时候显示的内容
            if (mMessageLayout != null) { //显示自己的头像和时间
                mMessageLayout.setChatTimeVisible(View.VISIBLE);
            }
            String mLanguage = LanguageUtil.getLanguageType();
            // Same matching order as the receiver branch, but the caption shows fromAccountText
            // because this viewer sent the envelope.
            if (redEnvelopeMessageBean.getContent() != null) for (CustomContent customContent : redEnvelopeMessageBean.getContent()) {
                if (customContent.getLanguage().equals(mLanguage)) {
                    mindRedEnvelope.setText(customContent.getFromAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if ((mLanguage.equals("zh-TW") || mLanguage.equals("zh-MO") || mLanguage.equals("zh-HK"))
                        && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                    mindRedEnvelope.setText(customContent.getFromAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("en") && mLanguage.contains("en")) {
                    mindRedEnvelope.setText(customContent.getFromAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("en") && mLanguage.contains("US")) {
                    mindRedEnvelope.setText(customContent.getFromAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else if (customContent.getLanguage().contains("vi") && mLanguage.contains("VN")) {
                    mindRedEnvelope.setText(customContent.getFromAccountText());
                    if (!TextUtils.isEmpty(customContent.getStatus())) {
                        status.setText(customContent.getStatus());
                    }
                    break;
                } else {
                    // This fallback works as in the receiver branch: the en-US or last entry's
                    // plain text is used until a later entry matches.
                    CustomContent customContent1 = setNoDataContent(redEnvelopeMessageBean.getContent());
                    mindRedEnvelope.setText(customContent1.getText());
                    if (!TextUtils.isEmpty(customContent1.getStatus())) {
                        status.setText(customContent1.getStatus());
                    }
                }
            }
        } else {
            // Neither visibility flag lets this viewer see the envelope, so the time row and the
            // whole bubble are hidden while the view stays attached.
            if (mMessageLayout != null) { //不显示头像和时间
                mMessageLayout.setChatTimeVisible(View.GONE);
            }
            view.setVisibility(View.GONE);
        }
    }

    //当没有系统对应语言时，内容显示的字段
    private static CustomContent setNoDataContent(List<CustomContent> list) {
        // Returns the en-US entry if present, otherwise the last entry, and null for an empty
        // list. Example: [zh-CN, vi-VN] returns vi-VN, and [zh-CN, en-US, vi-VN] returns en-US.
        CustomContent customContent = null;
        for (CustomContent content : list) {
            customContent = content;
            if (content.getLanguage().equals("en-US")) {
                break;
            }
        }
        return customContent;
    }
}
