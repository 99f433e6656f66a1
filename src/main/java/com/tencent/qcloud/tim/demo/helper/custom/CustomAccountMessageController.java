/*
 * Renders a custom account-info message as a chat text bubble, choosing the sender or receiver
 * layout by message direction. For received messages, a stored per-conversation lock state and the
 * stored gender value decide between the account text with its copy button and an "Unlock Now"
 * placeholder that raises an "unlockAccounts" click event. The JSON payload is decoded into
 * CustomTextBean, and the account line is picked from its content list to match the current app
 * language. The copy button puts the displayed text on the clipboard without its label prefix and
 * shows a toast in the current language.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.luck.picture.lib.tools.ToastUtils;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomTextBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;

public class CustomAccountMessageController {
    public static void onDraw(MessageLayout parent, ICustomMessageViewGroup viewGroup, MessageInfo msg) {
        /**
         * 自定义账号消息，显示UI
         */
        String targetNo = UserDataSaveUtil.INSTANCE.getTargetNo();
        // The lock state is read for the stored target number, not for the message's sender; true
        // here lets a received bubble show the account.
        boolean isUnlockTarget = ConversationDataSaveUtil.INSTANCE.getConversationLockedState(targetNo);
        //消息展示UI
        View view = null;
        // Sent and received bubbles use different layouts, but both must contain the view ids
        // looked up below.
        if (msg.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_receiver, null, false);
        }
        // The view is attached before its children are looked up; the false flag is passed
        // straight to the view group.
        viewGroup.addMessageContentView(view, false);
        TextView tvAccountText = view.findViewById(R.id.tv_message_text);
        TextView tvTips = view.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = view.findViewById(R.id.iv_time_out);
        TextView tvCopyAccount = view.findViewById(R.id.tv_copy_account);

        // Only received bubbles can be locked; sent bubbles always show the account text and copy
        // button.
        if (!msg.isSelf()){
            LinearLayout llMessageTextLocked = view.findViewById(R.id.ll_message_text_locked);
            TextView tvMessageTextLocked = view.findViewById(R.id.tv_message_text_locked);
            // The content shows when the stored gender equals 2 or the lock state is true;
            // otherwise the placeholder replaces both the text and the copy button.
            if (UserDataSaveUtil.INSTANCE.getGender() == 2 || isUnlockTarget){
                llMessageTextLocked.setVisibility(View.GONE);
                tvAccountText.setVisibility(View.VISIBLE);
                tvCopyAccount.setVisibility(View.VISIBLE);
            }else {
                llMessageTextLocked.setVisibility(View.VISIBLE);
                tvAccountText.setVisibility(View.GONE);
                tvCopyAccount.setVisibility(View.GONE);
                tvMessageTextLocked.setText("Unlock Now");

                //解锁聊天
                OnMessageEventListener onMessageEventListener = ConversationManagerKit.getInstance().getOnMessageEventListener();
                llMessageTextLocked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageEventListener != null){
                            onMessageEventListener.onMessageClick("unlockAccounts", null);
                        }
                    }
                });
            }
        }
        TIMCustomElem customElem = (TIMCustomElem) msg.getElement();
        // The payload bytes are decoded with the platform default charset before Gson parses them;
        // a null or malformed payload fails here.
        CustomTextBean bean = new Gson().fromJson(new String(customElem.getData()), CustomTextBean.class);
        Log.e("Header-Custom-Test", "onDraw: " + new String(customElem.getData()));

        //支持 Emoji 表情的 文本
        if (!TextUtils.isEmpty(bean.getText())) {
            // The top-level text is set first, so it stays on screen whenever no content entry
            // below matches the language.
            FaceManager.handlerEmojiText(tvAccountText, bean.getText(), false);
        }

        String languageType = LanguageUtil.getLanguageType();
        //按当前语言选择要显示的账号文本
        String accountText = "";
        // Entries are checked in order and the first match wins, breaking the loop: an exact tag
        // match; zh-TW, zh-MO and zh-HK treated as one group; any two tags containing "en"; or an
        // "en" entry when the app tag contains "US".
        for (CustomContentBean contentBean
                : bean.getContent()) {
            // A received bubble shows the entry's from-account text, and a sent bubble shows its
            // to-account text.
            accountText = contentBean.getFromAccountText();
            if (msg.isSelf()){
                accountText = contentBean.getToAccountText();
            }
            if (contentBean.getLanguage().equals(languageType)) {//和当前语言完全匹配
                tvAccountText.setText(accountText);
                break;
            } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK")) &&  //繁体中文都统一为中文
                    (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK"))) {
                tvAccountText.setText(accountText);
                break;
            } else if (contentBean.getLanguage().contains("en") && languageType.contains("en")) {//和当前语言只要有英语就一定
                tvAccountText.setText(accountText);
                break;
            } else if (contentBean.getLanguage().contains("en") && languageType.contains("US")) {//和当前语言都只要有英语就一定
                tvAccountText.setText(accountText);
                break;
            }
        }

        // Only zh-HK gets the traditional-script label; any tag containing "en" gets English;
        // every other tag, zh-TW included, gets the simplified label.
        String copyText = "", showToastText = "";
        if (languageType.equals("zh-HK")){
            copyText = "複製";
            showToastText = "複製成功!";
        }else if (languageType.contains("en")){
            copyText = "Copy";
            showToastText = "Copied!";
        }else {
            copyText = "复制";
            showToastText = "复制成功!";
        }

        tvCopyAccount.setText(copyText);

        // The text is captured when the bubble is drawn, after the language loop, so later changes
        // to the view are not copied.
        String finalAccountText = tvAccountText.getText().toString();
        String finalShowToastText = showToastText;
        tvCopyAccount.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) tvCopyAccount.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            String copyString = finalAccountText;
            if (!TextUtils.isEmpty(copyString)){
                // Everything through the first colon is dropped, trying the full-width colon
                // first; for example "Line：abc123" copies as "abc123", and text with no colon is
                // copied whole.
                int offset = copyString.indexOf("：");
                if (offset == -1){
                    offset = copyString.indexOf(":");
                }
                if (offset != -1) {
                    offset += 1;
                    copyString = copyString.substring(offset);
                }
            }
            // The clip label "Line" is only the ClipData description; the clipboard content is
            // copyString.
            ClipData mClipData = ClipData.newPlainText("Line", copyString);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.s(tvCopyAccount.getContext(), finalShowToastText);
        });

        // The logged visibility is read from the tips view, which this method never changes.
        Log.e("Header-Custom-Test", "onDraw: " + new StringBuilder()
                .append("TextVisible: ")
                .append((tvTips.getVisibility() == View.VISIBLE ? "Visible" : "Gone"))
                .append(" \n")
                .append("Text: ")
                .append(new String(customElem.getData()).toString()));
    }
}
