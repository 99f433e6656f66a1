/*
 * Picks the renderer for each custom chat message. kindOf parses the element's UTF-8 JSON payload
 * into a BaseCustomBean and maps its customType to one of the KIND_ constants. onDraw switches on
 * that kind and hands the message to the matching static controller, passing along the
 * MessageLayout given at construction. Elements that are not TIMCustomElem, and payloads that fail
 * to parse or carry an unknown type, go to the hello-message controller instead. The lower-version
 * controller is the one case that needs an Activity rather than the layout, so its Activity is
 * found by unwrapping the layout's Context.
 */
package com.tencent.qcloud.tim.demo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.helper.custom.CustomAccountMessageController;
import com.tencent.qcloud.tim.demo.helper.custom.CustomHelloTIMUIController;
import com.tencent.qcloud.tim.demo.helper.custom.CustomLowerVersionUIController;
import com.tencent.qcloud.tim.demo.helper.custom.CustomMessage;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatAudioCallController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatAudioCallInviteController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatAudioController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatAutoPushTextController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatAutoResponseController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatDeductController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatGiftUIController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatGroupPostingTextController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatIllegalController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatImageController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatLocationController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatRedEnvelopeUIController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatTextController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatVideoNoticeUIController;
import com.tencent.qcloud.tim.demo.helper.customChat.CustomChatVideoUIController;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;

import java.nio.charset.StandardCharsets;

/**
 * Draws the chat's custom messages: the payload's customType (and, for call signals, its
 * businessType) picks the renderer. A payload of no known kind, or one that is not JSON, shows
 * the "unsupported message" bubble.
 */
public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    public static final String KIND_TEXT = "text";
    public static final String KIND_IMAGE = "image";
    public static final String KIND_VOICE = "voice";
    public static final String KIND_VIDEO = "video";
    public static final String KIND_LOCATION = "location";
    public static final String KIND_GIFT = "gift";
    public static final String KIND_RED_PACKET = "redPacket";
    public static final String KIND_SIGNALING = "signaling";
    public static final String KIND_CALL_END = "callEnd";
    public static final String KIND_AUTO_RESPONSE = "autoResponse";
    public static final String KIND_AUTO_PUSH = "autoPush";
    public static final String KIND_DEDUCT = "deduct";
    public static final String KIND_ILLEGAL = "illegal";
    public static final String KIND_GROUP_POSTING = "groupPosting";
    public static final String KIND_VIDEO_NOTICE = "videoNotice";
    public static final String KIND_ACCOUNT = "account";
    public static final String KIND_LOWER_VERSION = "lowerVersion";
    public static final String KIND_UNSUPPORTED = "unsupported";

    /**
     * Passed to every chat controller and used for its Context in the lower-version case.
     */
    private final MessageLayout messageLayout;

    public CustomMessageDraw(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    /**
     * The kind a custom payload is drawn as: its customType when known; a signaling payload is a
     * finished call (voiceCallEnd, videoCallEnd) or else an invitation.
     */
    public static String kindOf(String json) {
        // Gson reports malformed JSON by throwing a RuntimeException, so bad payloads end as
        // KIND_UNSUPPORTED instead of crashing the draw.
        BaseCustomBean bean;
        try {
            bean = new Gson().fromJson(json, BaseCustomBean.class);
        } catch (RuntimeException e) {
            return KIND_UNSUPPORTED;
        }
        // Gson yields null for empty input. Checking the type for null here also keeps the string
        // switch below from throwing a NullPointerException.
        if (bean == null || bean.getCustomType() == null) return KIND_UNSUPPORTED;
        String type = bean.getCustomType();
        switch (type) {
            case KIND_SIGNALING:
                // For example {"customType":"signaling","businessType":"videoCallEnd"} gives
                // KIND_CALL_END, while any other or missing businessType stays KIND_SIGNALING,
                // which is drawn as an invitation.
                return "voiceCallEnd".equals(bean.getBusinessType()) || "videoCallEnd".equals(bean.getBusinessType())
                        ? KIND_CALL_END : KIND_SIGNALING;
            case KIND_TEXT:
            case KIND_IMAGE:
            case KIND_VOICE:
            case KIND_VIDEO:
            case KIND_LOCATION:
            case KIND_GIFT:
            case KIND_RED_PACKET:
            case KIND_AUTO_RESPONSE:
            case KIND_AUTO_PUSH:
            case KIND_DEDUCT:
            case KIND_ILLEGAL:
            case KIND_GROUP_POSTING:
            case KIND_VIDEO_NOTICE:
            case KIND_ACCOUNT:
            case KIND_LOWER_VERSION:
                // Each known type string equals its KIND_ constant, so returning it unchanged lets
                // onDraw's switch match it.
                return type;
            default:
                return KIND_UNSUPPORTED;
        }
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // Non-custom elements carry no payload to parse, so they get the fallback bubble with no
        // message.
        if (!(info.getElement() instanceof TIMCustomElem)) {
            CustomHelloTIMUIController.onDraw(parent, null);
            return;
        }
        // Assumes the sender encoded the payload as UTF-8, matching how kindOf and Gson read it as
        // text.
        String json = new String(((TIMCustomElem) info.getElement()).getData(), StandardCharsets.UTF_8);
        // kindOf parses the payload once to choose the branch, and each controller reads the
        // MessageInfo itself.
        switch (kindOf(json)) {
            case KIND_TEXT:
                CustomChatTextController.onDraw(messageLayout, parent, info);
                break;
            case KIND_IMAGE:
                CustomChatImageController.onDraw(messageLayout, parent, info);
                break;
            case KIND_VOICE:
                CustomChatAudioController.onDraw(messageLayout, parent, info);
                break;
            case KIND_VIDEO:
                CustomChatVideoUIController.onDraw(messageLayout, parent, info);
                break;
            case KIND_LOCATION:
                CustomChatLocationController.onDraw(messageLayout, parent, info);
                break;
            case KIND_GIFT:
                CustomChatGiftUIController.onDraw(messageLayout, parent, info);
                break;
            case KIND_RED_PACKET:
                CustomChatRedEnvelopeUIController.onDraw(messageLayout, parent, info);
                break;
            case KIND_CALL_END:
                CustomChatAudioCallController.onDraw(messageLayout, parent, info);
                break;
            case KIND_SIGNALING:
                CustomChatAudioCallInviteController.onDraw(messageLayout, parent, info);
                break;
            case KIND_AUTO_RESPONSE:
                CustomChatAutoResponseController.onDraw(messageLayout, parent, info);
                break;
            case KIND_AUTO_PUSH:
                CustomChatAutoPushTextController.onDraw(messageLayout, parent, info);
                break;
            case KIND_DEDUCT:
                CustomChatDeductController.onDraw(messageLayout, parent, info);
                break;
            case KIND_ILLEGAL:
                CustomChatIllegalController.onDraw(messageLayout, parent, info);
                break;
            case KIND_GROUP_POSTING:
                CustomChatGroupPostingTextController.onDraw(messageLayout, parent, info);
                break;
            case KIND_VIDEO_NOTICE:
                CustomChatVideoNoticeUIController.onDraw(messageLayout, parent, info);
                break;
            case KIND_ACCOUNT:
                CustomAccountMessageController.onDraw(messageLayout, parent, info);
                break;
            case KIND_LOWER_VERSION:
                // activityOf can return null when no Activity wraps the layout's context, and the
                // controller receives that null.
                CustomLowerVersionUIController.onDraw(activityOf(messageLayout.getContext()), parent, info);
                break;
            // Reached by KIND_UNSUPPORTED, which has no case of its own. The payload is parsed a
            // second time as a plain text-and-link message.
            default:
                CustomMessage message = null;
                try {
                    message = new Gson().fromJson(json, CustomMessage.class);
                } catch (RuntimeException ignored) {
                    // not JSON: drawn as unsupported
                }
                // A parsed message is passed on only when it has a text. Otherwise the controller
                // gets null and shows the generic unsupported bubble.
                CustomHelloTIMUIController.onDraw(parent, message == null || message.text == null ? null : message);
                break;
        }
    }

    /**
     * Walks the ContextWrapper chain through each base context. For example, a ContextThemeWrapper
     * around an Activity returns that Activity, and a chain ending in a context that is not a
     * wrapper returns null.
     */
    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
