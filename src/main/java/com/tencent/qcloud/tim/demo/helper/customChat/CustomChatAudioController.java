/*
 * Builds the chat bubble for a custom voice message. It inflates a sender or receiver layout into
 * the message holder and parses the element's JSON payload into a BaseCustomBean. From that bean
 * it binds the duration, the play icon, a lock overlay for incoming messages and a localized
 * expiry tip. A tap either hands a paid, unreceived message to the conversation's click listener,
 * or starts and stops playback through the shared MediaHelper player. During playback the icon
 * swaps between a static image and an animation until playback completes. A message flagged isPlay
 * starts playing as soon as it is drawn.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.media.MediaHelper;
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 语音消息
 */
public class CustomChatAudioController {

    /**
     * Each call inflates a fresh view and adds it to parent. The click listeners and callbacks
     * below capture this call's messageInfo, bean and views.
     */
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        String accounts = UserDataSaveUtil.INSTANCE.getTargetNo();
        // The locked state is read for the current target account. It only affects the overlay for
        // incoming messages.
        boolean conversationLockedState = ConversationDataSaveUtil.INSTANCE.getConversationLockedState(accounts);
        View view;
        if (messageInfo.isSelf()) {
            // The layout is chosen by message direction and inflated with a null root, so its
            // placement comes from addMessageContentView.
            view = LayoutInflater.from(messageLayout.getContext()).inflate(R.layout.item_message_audio_sender, null, false);
        } else {
            view = LayoutInflater.from(messageLayout.getContext()).inflate(R.layout.item_message_audio_receiver, null, false);
        }
        parent.addMessageContentView(view,false);
        TextView tvDuration = view.findViewById(R.id.tv_audio_duration);
        GifImageView givAudioPlay = view.findViewById(R.id.giv_audio_play);
        LinearLayout llAudioContainer = view.findViewById(R.id.ll_audio_container);

        TextView tvZBeanTips = view.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = view.findViewById(R.id.iv_time_out);

        //解锁
        if (!messageInfo.isSelf()) {
            LinearLayout ll_message_text_locked = view.findViewById(R.id.ll_message_text_locked);
            TextView tv_message_text_locked = view.findViewById(R.id.tv_message_text_locked);
            // An incoming clip stays visible when getGender() returns 2 or the saved conversation
            // state is true. Otherwise the "Unlock Now" overlay replaces the audio container.
            if(UserDataSaveUtil.INSTANCE.getGender() == 2||conversationLockedState){
                ll_message_text_locked.setVisibility(View.GONE);
                llAudioContainer.setVisibility(View.VISIBLE);
            }else {
                ll_message_text_locked.setVisibility(View.VISIBLE);
                llAudioContainer.setVisibility(View.GONE);
                tv_message_text_locked.setText("Unlock Now");

                // The listener is fetched once at draw time and captured by the click handler, so
                // a listener registered later is not seen by this bubble.
                OnMessageEventListener onMessageEventListener = ConversationManagerKit.getInstance().getOnMessageEventListener();
                ll_message_text_locked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onMessageEventListener!=null)
                            onMessageEventListener.onMessageClick("unlockAccounts",null);
                    }
                });
            }
        }

        TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();
        Gson gson = new Gson();
        // The payload is the custom element's bytes decoded as JSON text. The bean's resource
        // supplies the duration and voice path used below.
        BaseCustomBean audioMessageBean = gson.fromJson(new String(elem.getData()), BaseCustomBean.class);
        Log.e("Header-Custom-Test", "onDraw: " + new String(elem.getData()));
        CustomResourceBean audioResource = audioMessageBean.getResource();

        if (messageInfo.isSelf()) {
            Glide.with(givAudioPlay).load(R.mipmap.icon_audio_sender)
                    .into(givAudioPlay);
        } else {
            Glide.with(givAudioPlay).load(R.mipmap.icon_audio_receiver)
                    .into(givAudioPlay);
        }
        long duration = audioResource.getDuration();
        // The duration is in milliseconds and shown as whole seconds by integer division, e.g.
        // 4700 becomes 4 and is shown as 4".
        tvDuration.setText(String.valueOf(duration / 1000) + "\"");
        llAudioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch is taken only when all four hold: status "unreceived", a non-zero
                // cost, getGender() equal to 1, and an incoming message. It never plays audio;
                // instead it passes the business number, cost and message id to the listener under
                // the "voice" key.
                if (audioMessageBean.getBusinessStatus().equals("unreceived") && audioMessageBean.getCostCoin() != 0 && UserDataSaveUtil.INSTANCE.getGender() == 1 && !messageInfo.isSelf()) {
                    OnMessageClickListener onMessageClickListener = ConversationManagerKit.getInstance().getOnMessageClickListener();
                    if (onMessageClickListener != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("BusinessNo", audioMessageBean.getBusinessNo());
                            jsonObject.put("CostCoin", audioMessageBean.getCostCoin());
                            jsonObject.put("msgId", messageInfo.getId());
                            Log.e("Header-unlock-Audio", "onClick: " + messageInfo.getId());
                            onMessageClickListener.onMessageClick("voice", messageInfo.getFromUser(), jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Tapping the clip that is currently playing, matched by file path, stops it
                    // and does nothing else.
                    if (!MediaHelper.isPaused() && MediaHelper.getCurrentFilePath().equals(audioResource.getVoicePath())) {
                        MediaHelper.setStopPlay();
                    } else {
                        // A different clip is playing, so it is stopped first and only one clip
                        // plays at a time.
                        if (!MediaHelper.isPaused()) {
                            MediaHelper.setStopPlay();
                        }
                        // An empty voice path shows the downloading toast and returns before the
                        // icon changes, so no animation is left running.
                        if (TextUtils.isEmpty(audioResource.getVoicePath())) {
                            ToastUtil.toastLongMessage(TUIKit.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.voice_file_is_downloading));
                            return;
                        }

                        if (messageInfo.isSelf()) {
                            Glide.with(givAudioPlay).load(R.drawable.gif_play_audio_sender)
                                    .into(givAudioPlay);
                        } else {
                            Glide.with(givAudioPlay).load(R.drawable.gif_play_audio_receiver)
                                    .into(givAudioPlay);
                        }
                        // Playback starts 100 ms later on the view's handler, after the animated
                        // icon has been requested.
                        givAudioPlay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MediaHelper.playSound(audioResource.getVoicePath(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The icon reset is posted to the view so the Glide load
                                        // runs on the UI thread.
                                        givAudioPlay.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (messageInfo.isSelf()) {
                                                    Glide.with(givAudioPlay).load(R.mipmap.icon_audio_sender)
                                                            .into(givAudioPlay);
                                                } else {
                                                    Glide.with(givAudioPlay).load(R.mipmap.icon_audio_receiver)
                                                            .into(givAudioPlay);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }, 100);
                    }
                }
            }
        });

        // The isPlay flag is cleared before playing, so a later redraw of the same message does
        // not start it again. MediaHelper.stop() halts any clip already playing.
        if (messageInfo.isPlay()) {
            MediaHelper.stop();
            messageInfo.setIsPlay(false);
            if (messageInfo.isSelf()) {
                Glide.with(givAudioPlay).load(R.drawable.gif_play_audio_sender)
                        .into(givAudioPlay);
            } else {
                Glide.with(givAudioPlay).load(R.drawable.gif_play_audio_receiver)
                        .into(givAudioPlay);
            }
            MediaHelper.playSound(audioResource.getVoicePath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    givAudioPlay.post(new Runnable() {
                        @Override
                        public void run() {
                            if (messageInfo.isSelf()) {
                                Glide.with(givAudioPlay).load(R.mipmap.icon_audio_sender)
                                        .into(givAudioPlay);
                            } else {
                                Glide.with(givAudioPlay).load(R.mipmap.icon_audio_receiver)
                                        .into(givAudioPlay);
                            }
                        }
                    });
                }
            });
        }
        // The expiry tip applies only when the bean is acknowledged, getGender() returns 1 and the
        // status is "expired". The later checks can still hide it.
        if (audioMessageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1&&audioMessageBean.getBusinessStatus().equals("expired")) {
            ivTimeOut.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.GONE);
            String languageType = LanguageUtil.getLanguageType();
            List<CustomContent> contentList = audioMessageBean.getContent();
            // Entries are tried in order. A match is an exact language match, both languages in
            // the zh-TW/zh-MO/zh-HK group, both containing "en", an "en" entry with a language
            // containing "US", or a "vi" entry with "VN". A non-matching entry writes the fallback
            // text, which a later match overwrites. For example, with language "zh-HK" and entries
            // [en-US, zh-TW], the first entry writes the en-US text and the second replaces it and
            // stops the loop.
            for (CustomContent customContent : contentList) {
                if (customContent.getLanguage().equals(languageType)) {
                    tvZBeanTips.setText(customContent.getFromAccountText());
                    break;
                } else if ((languageType.equals("zh-TW") || languageType.equals("zh-MO") || languageType.equals("zh-HK")) && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                    tvZBeanTips.setText(customContent.getFromAccountText());
                    break;
                } else if (customContent.getLanguage().contains("en") && languageType.contains("en")) {
                    tvZBeanTips.setText(customContent.getFromAccountText());
                    break;
                } else if (customContent.getLanguage().contains("en") && languageType.contains("US")) {
                    //当系统设置为美国英语时
                    tvZBeanTips.setText(customContent.getFromAccountText());
                    break;
                } else if (customContent.getLanguage().contains("vi") && languageType.contains("VN")) {
                    tvZBeanTips.setText(customContent.getFromAccountText());
                    break;
                } else {
                    //没找到系统的语言，就设置默认english
                    tvZBeanTips.setText(setNoDataContent(contentList).getFromAccountText());
                }
            }

        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // These overrides run after the expiry check, so they win. getGender() equal to 2 hides
        // both the icon and the tip.
        if (UserDataSaveUtil.INSTANCE.getGender() == 2) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // A zero cost also hides both, whatever the status.
        if(audioMessageBean.getCostCoin() == 0){
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // Logs the tip's final visibility together with the raw payload.
        Log.e("Header-Custom-Test", "onDraw: TextVisible: " + (tvZBeanTips.getVisibility() == View.VISIBLE ? "Visible" : "Gone") + " \n Text: " + new String(elem.getData()));

    }

    // "en-US" entry, or the last entry if there is none
    private static CustomContent setNoDataContent(List<CustomContent> contentList) {
        // Starts as null, so an empty list yields null.
        CustomContent noDataContent = null;
        for (CustomContent content : contentList) {
            noDataContent = content;
            if (content.getLanguage().equals("en-US")) {
                break;
            }

        }
        return noDataContent;
    }
}
