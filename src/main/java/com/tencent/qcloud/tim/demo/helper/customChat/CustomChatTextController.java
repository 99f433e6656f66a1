/*
 * Renders a custom text chat message and handles its optional translation. onDraw inflates a
 * sender or receiver layout and sets read or unread text. For received messages it shows either
 * the text or an unlock prompt, based on a locked state stored per target account. It decodes the
 * custom element's JSON into BaseCustomBean and writes its content through FaceManager. When the
 * message is unlocked, it looks up a cached translation by serial on a background thread and wires
 * the translate icon to TranslateUtils, storing each result in a lazily built Room database. Last,
 * it decides whether the expired icon and a localized status tip show, from the ack flag, stored
 * gender, business status and coin cost.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.Room;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.blankj.GsonUtils;
import com.zentevel.utillibrary.utils.blankj.Utils;
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.zentevel.utillibrary.utils.toast.ToastUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.dao.TimTranslateDao;
import com.tencent.qcloud.tim.demo.dao.TimTranslateDataBase;
import com.tencent.qcloud.tim.demo.dao.TimTranslateEntity;
import com.tencent.qcloud.tim.demo.translate.TranslationData;
import com.tencent.qcloud.tim.demo.utils.TranslateUtils;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import java.util.List;
import java.util.Locale;

/**
 * Only the database reference is shared across calls. Every other value lives inside a single
 * onDraw call and the callbacks it creates.
 */
public class CustomChatTextController {
    /**
     * Assumes the element is a TIMCustomElem whose bytes parse to a BaseCustomBean. businessStatus
     * is read with equals when ack is set and gender returns 1, so it must be non-null in that
     * case.
     */
    public static void onDraw(MessageLayout mMessageLayout, ICustomMessageViewGroup viewGroup, MessageInfo customMessage) {
        View view = null;
        //从系统获取本地保存的帐号
        UserDataSaveUtil userDataSaveUtil = UserDataSaveUtil.INSTANCE;
        String targetNo = userDataSaveUtil.getTargetNo();
        //根据帐号读取本地保存的解锁状态
        ConversationDataSaveUtil conversationDataSaveUtil = ConversationDataSaveUtil.INSTANCE;
        // The locked state is keyed by the stored target number, not by anything in this message.
        // Every bubble drawn for that target therefore shares it.
        boolean conversationLockedState = conversationDataSaveUtil.getConversationLockedState(targetNo);

        if (customMessage.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_message_text_receiver, null, false);
        }
        viewGroup.addMessageContentView(view, false);
        TextView tvMessageText = (TextView) view.findViewById(R.id.tv_message_text);
        TextView tvZBeanTips = (TextView) view.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = (ImageView) view.findViewById(R.id.iv_time_out);
        TextView tvReadState = (TextView) view.findViewById(R.id.tv_read_state);
        ImageView ivTranslate = (ImageView) view.findViewById(R.id.iv_translate);
        ImageView ivTranslateSuccess = (ImageView) view.findViewById(R.id.iv_translate_success);
        ConstraintLayout clMessageText = (ConstraintLayout) view.findViewById(R.id.cl_message_text);

        // Read and unread labels come from the application's language bundle, and each has its own
        // color.
        if (customMessage.isRead()) {
            tvReadState.setTextColor(view.getResources().getColor(R.color.color_CCCCCC));
            tvReadState.setText(IMApplication.instance().getLanguage().getUniversal().getHaveRead());
        } else {
            tvReadState.setTextColor(view.getResources().getColor(R.color.color_6F55FF));
            tvReadState.setText(IMApplication.instance().getLanguage().getUniversal().getUnread());
        }

        //显示分割解锁、不解锁
        if (!customMessage.isSelf()) {
            //初始化布局
            LinearLayout llMessageTextLocked = (LinearLayout) view.findViewById(R.id.ll_message_text_locked);
            TextView tvMessageTextLocked = (TextView) view.findViewById(R.id.tv_message_text_locked);

            // A stored gender of 2 forces the unlocked path for received messages. Because this
            // changes the local flag, it also turns on translation further down.
            if (userDataSaveUtil.getGender() == 2) {
                conversationLockedState = true;
            }

            //判断是否解锁
            if (conversationLockedState) { //显示私聊消息内容
                llMessageTextLocked.setVisibility(View.GONE);
                clMessageText.setVisibility(View.VISIBLE);
            } else { //显示解锁按钮
                llMessageTextLocked.setVisibility(View.VISIBLE);
                clMessageText.setVisibility(View.GONE);
                ivTranslate.setVisibility(View.GONE);
                tvMessageTextLocked.setText("Unlock Now");
                // The listener is fetched once, when the bubble is bound. A click forwards
                // unlockAccounts with no payload, and does nothing if no listener was set at that
                // time.
                OnMessageEventListener onMessageEventListener = ConversationManagerKit.getInstance().getOnMessageEventListener();
                llMessageTextLocked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageEventListener != null) {
                            onMessageEventListener.onMessageClick("unlockAccounts", null);
                        }
                    }
                });
            }
        }

        TIMCustomElem customElem = (TIMCustomElem) customMessage.getElement();
        //初始化bean 并将字节码解析到bean
        BaseCustomBean customTextBean = new Gson().fromJson(new String(customElem.getData()), BaseCustomBean.class);
        Log.e("Header-Custom-Test", "onDraw: " + new String(customElem.getData()));

        // Each entry overwrites the text view, so the last entry's text for this side is what
        // remains. An entry with empty text for this side replaces the view's text with an empty
        // string.
        CustomContent customContent = null;
        if (customTextBean.getContent() != null) for (CustomContent content : customTextBean.getContent()) {
            customContent = content;
            String text = "";
            if (customMessage.isSelf()) {
                if (!TextUtils.isEmpty(customContent.getFromAccountText())) {
                    text = customContent.getFromAccountText();
                    text = FaceManager.replaceH5Tag(text);
                }
            } else {
                if (!TextUtils.isEmpty(customContent.getToAccountText())) {
                    text = customContent.getToAccountText();
                    text = FaceManager.replaceH5Tag(text);
                }
            }
            FaceManager.handlerEmojiText(tvMessageText, text, false);
        }

        // Translation is offered only when the flag is true, which includes the gender-2 override
        // for received messages. Own messages hide both translate icons.
        if (conversationLockedState) {//只有解锁才能翻译
            if (customMessage.isSelf()) {//文字是自己，不让翻译
                ivTranslate.setVisibility(View.GONE);
                ivTranslateSuccess.setVisibility(View.GONE);
            } else {
                ivTranslate.setVisibility(View.VISIBLE);
            }

            // oldString is read back from the view after emoji handling and captured for the click
            // handler. languageType joins the default locale's language and country, for example
            // en and US give en_US, unlike the hyphenated tags from LanguageUtil.
            String oldString = tvMessageText.getText().toString();
            String languageType = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            // The lookup runs on the background executor because Room refuses main-thread queries
            // unless the builder allows them, and this builder does not. The UI changes are posted
            // back to the main thread.
            ThreadHelper.INST.execute(new Runnable() {
                @Override
                public void run() {
                    TimTranslateDao timTranslateDao = getTimTranslateDao();
                    Log.e("Header-Tim-Click", "数据库所有数据" + GsonUtils.toJson(timTranslateDao.getAllData()));
                    //根据serial 在数据库查询
                    TimTranslateEntity uniqueValueData = timTranslateDao.getDataBySerial(customTextBean.getSerial());
                    // A stored row for this serial replaces the shown text with its translation,
                    // marks the icon as selected and shows the success badge.
                    if (uniqueValueData != null) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FaceManager.handlerEmojiText(tvMessageText, uniqueValueData.newString, false);
                                ivTranslate.setImageResource(R.mipmap.ic_translate_sel);
                                ivTranslate.setClickable(false);
                                ivTranslateSuccess.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });

            ivTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TranslateUtils.translateText(ContextUtil.getApplicationContext(), oldString, languageType, new TranslateUtils.TranslationTextCallback() {
                        @Override
                        public void onSuccess(TranslationData.Data data) {
                            // Only the first translation in the response is used, together with
                            // its detected source language.
                            final TranslationData.Translation translation = data.getTranslations().get(0);
                            Log.e("Header-Tim-Click", "翻译成功json：" + GsonUtils.toJson(data.getTranslations()));

                            String newString = translation.getTranslatedText();//返回已翻译的值
                            // The callback thread is not assumed to be the main thread, so the
                            // view updates are posted to it.
                            Utils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FaceManager.handlerEmojiText(tvMessageText, newString, false);
                                    ivTranslate.setImageResource(R.mipmap.ic_translate_sel);
                                    ivTranslate.setClickable(false);
                                    ivTranslateSuccess.setVisibility(View.VISIBLE);
                                }
                            });

                            // The row saves the original text, detected source language,
                            // translation, target locale and serial. getDataBySerial later finds
                            // it by serial on the next bind.
                            TimTranslateEntity insertEntity = new TimTranslateEntity();
                            insertEntity.setUserNo(UserDataSaveUtil.INSTANCE.getUserNo());
                            insertEntity.setTargetNo(targetNo);
                            insertEntity.setOldString(oldString);
                            insertEntity.setOldLanguage(translation.getDetectedSourceLanguage());
                            insertEntity.setNewString(newString);
                            insertEntity.setNewLanguage(languageType);
                            insertEntity.setSerial(customTextBean.getSerial());
                            Log.e("Header-Tim-Click", "聊天翻译" + GsonUtils.toJson(insertEntity));
                            //保存在数据库
                            ThreadHelper.INST.execute(new Runnable() {
                                @Override
                                public void run() {
                                    getTimTranslateDao().insert(insertEntity);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String s) {
                            // On failure only a toast and a log entry appear. The icon is left
                            // unchanged and stays clickable.
                            ToastUtils.INSTANCE.toastCenter("翻译失败");
                            Log.e("Header-Tim-Click", "翻译错误日志：" + s);
                        }
                    });
                }
            });
        }

        // The expired tip is considered only for acknowledged messages when the stored gender is
        // 1. Every other combination hides both icon and tip.
        if (customTextBean.isAck() && userDataSaveUtil.getGender() == 1) {
            if (customTextBean.getBusinessStatus().equals("expired")) {
                ivTimeOut.setVisibility(View.VISIBLE);
                // The tip text is still filled below, but the view stays GONE in this branch, so
                // only the timeout icon appears.
                tvZBeanTips.setVisibility(View.GONE);
                String mLanguage = LanguageUtil.getLanguageType();
                // Same language matching order as the caption, but it writes only the status text.
                // A non-matching entry writes the status of the en-US or last entry until a later
                // entry matches.
                if (customTextBean.getContent() != null) for (CustomContent content : customTextBean.getContent()) {
                    if (content.getLanguage().equals(mLanguage)) {
                        tvZBeanTips.setText(content.getStatus());
                        break;
                    } else if ((mLanguage.equals("zh-TW") || mLanguage.equals("zh-MO") || mLanguage.equals("zh-HK"))
                            && (content.getLanguage().equals("zh-TW") || content.getLanguage().equals("zh-MO") || content.getLanguage().equals("zh-HK"))) {
                        tvZBeanTips.setText(content.getStatus());
                        break;
                    } else if (content.getLanguage().contains("en") && mLanguage.contains("en")) {
                        tvZBeanTips.setText(content.getStatus());
                        break;
                    } else if (content.getLanguage().contains("en") && mLanguage.contains("US")) {
                        tvZBeanTips.setText(content.getStatus());
                        break;
                    } else if (content.getLanguage().contains("vi") && mLanguage.contains("VN")) {
                        tvZBeanTips.setText(content.getStatus());
                        break;
                    } else {
                        CustomContent customContent1 = setNoDataContent(customTextBean.getContent());
                        tvZBeanTips.setText(customContent1.getStatus());
                    }
                }
            } else {
                ivTimeOut.setVisibility(View.GONE);
                tvZBeanTips.setVisibility(View.GONE);
            }
        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // These checks run after the branch above and override it. Gender 2 or a coin cost of 0
        // hides both views. Example: an expired, acknowledged message with cost 0 shows neither.
        if (userDataSaveUtil.getGender() == 2) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        //显示0Z豆，不显示解锁或超时
        if (customTextBean.getCostCoin() == 0) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // Logs the tip's final visibility together with the raw JSON.
        Log.e("Header-Custom-Test", "onDraw: "
                + "TextVisible: " + (tvZBeanTips.getVisibility() == View.VISIBLE ? "Visible" : "Gone")
                + " \n "
                + "Text: " + new String(customElem.getData()));
    }

    /**
     * Created on first use by getTimTranslateDao and kept for the life of the process. It is read
     * and written only under the class lock.
     */
    private static TimTranslateDataBase sTimTranslateDataBase;

    /**
     * The first call builds one shared database instance on "TimTranslate.db" and later calls reuse
     * it; callers use it off the main thread.
     */
    private static TimTranslateDao getTimTranslateDao() {
        // The class lock keeps two executor tasks that arrive together on first use from building
        // two database instances.
        synchronized (CustomChatTextController.class) {
            if (sTimTranslateDataBase == null) {
                sTimTranslateDataBase = Room.databaseBuilder(ContextUtil.getApplicationContext(), TimTranslateDataBase.class, "TimTranslate.db").build();
            }
            return sTimTranslateDataBase.timTranslateDao();
        }
    }

    /**
     * Same rule as the red-envelope fallback: the en-US entry if present, otherwise the last
     * entry, and null for an empty list. Example: [zh-CN, vi-VN] gives vi-VN.
     */
    private static CustomContent setNoDataContent(List<CustomContent> list) {
        CustomContent temp = null;
        for (CustomContent content : list) {
            temp = content;
            if (content.getLanguage().equals("en-US")) {
                temp = content;
                break;
            }
        }
        return temp;
    }
}
