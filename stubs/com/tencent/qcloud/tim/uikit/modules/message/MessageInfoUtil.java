// Stand-in for TUIKit (not served): builds the messages the chat sends and turns received TIMMessages into MessageInfos.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /** A custom message carrying data (the app's JSON). */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        return outgoing(elem, MessageInfo.MSG_TYPE_CUSTOM);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return outgoing(elem, MessageInfo.MSG_TYPE_TEXT);
    }

    /**
     * The compressed flag is ignored in this stub, which always sends the file at the path
     * resolved from the Uri as it is, while TUIKit uses the flag to choose whether the image is
     * compressed before it is sent.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        TIMImageElem elem = new TIMImageElem();
        String path = FileUtil.getPathFromUri(uri);
        elem.setPath(path);
        MessageInfo info = outgoing(elem, MessageInfo.MSG_TYPE_IMAGE);
        info.setDataPath(path);
        return info;
    }

    /** duration in milliseconds. */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        elem.setSnapshotPath(imgPath);
        elem.setSize(width, height);
        elem.setDuration(duration);
        MessageInfo info = outgoing(elem, MessageInfo.MSG_TYPE_VIDEO);
        info.setDataPath(imgPath);
        return info;
    }

    public static MessageInfo buildCustomFaceMessage(int groupId, String faceName) {
        TIMFaceElem elem = new TIMFaceElem();
        elem.setIndex(groupId);
        elem.setData(faceName == null ? new byte[0] : faceName.getBytes(StandardCharsets.UTF_8));
        return outgoing(elem, MessageInfo.MSG_TYPE_CUSTOM_FACE);
    }

    /** null when the Uri names no readable file. */
    public static MessageInfo buildFileMessage(Uri uri) {
        String path = FileUtil.getPathFromUri(uri);
        if (path == null || !new File(path).exists()) return null;
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        MessageInfo info = outgoing(elem, MessageInfo.MSG_TYPE_FILE);
        info.setDataPath(path);
        return info;
    }

    private static MessageInfo outgoing(TIMElem elem, int type) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        MessageInfo info = new MessageInfo(message, type);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setExtra(displayText(message));
        return info;
    }

    /** The MessageInfo of a sent or received message; null for one without elements. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) return null;
        TIMElem elem = message.getElement(0);
        MessageInfo info = new MessageInfo(message, typeOf(elem));
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        info.setExtra(displayText(message));
        if (elem instanceof TIMImageElem) info.setDataPath(((TIMImageElem) elem).getPath());
        if (elem instanceof TIMVideoElem) info.setDataPath(((TIMVideoElem) elem).getSnapshotPath());
        if (elem instanceof TIMFileElem) info.setDataPath(((TIMFileElem) elem).getPath());
        return info;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> messages) {
        List<MessageInfo> infos = new ArrayList<>();
        if (messages == null) return infos;
        for (TIMMessage m : messages) {
            MessageInfo info = TIMMessage2MessageInfo(m);
            if (info != null) infos.add(info);
        }
        return infos;
    }

    private static int typeOf(TIMElem elem) {
        TIMElemType t = elem.getType();
        switch (t) {
            case Text:
                return MessageInfo.MSG_TYPE_TEXT;
            case Image:
                return MessageInfo.MSG_TYPE_IMAGE;
            case Sound:
                return MessageInfo.MSG_TYPE_AUDIO;
            case Video:
                return MessageInfo.MSG_TYPE_VIDEO;
            case File:
                return MessageInfo.MSG_TYPE_FILE;
            case Location:
                return MessageInfo.MSG_TYPE_LOCATION;
            case Face:
                return MessageInfo.MSG_TYPE_CUSTOM_FACE;
            default:
                return MessageInfo.MSG_TYPE_CUSTOM;
        }
    }

    /**
     * The one-line text of a message: a text element's text; for the app's custom messages the
     * payload's text, else its first content entry's text for this side, else a tag for its kind.
     */
    public static String displayText(TIMMessage message) {
        return displayText(message, message.isSelf());
    }

    /** As displayText(message), seen by the sender (self) or by the receiver. */
    public static String displayText(TIMMessage message, boolean self) {
        TIMElem elem = message.getElement(0);
        if (elem == null) return "";
        switch (elem.getType()) {
            case Text:
                return ((TIMTextElem) elem).getText();
            case Image:
                return "[Image]";
            case Sound:
                return "[Voice]";
            case Video:
                return "[Video]";
            case File:
                return "[File]";
            case Face:
                return "[Sticker]";
            case Location:
                return "[Location] " + ((TIMLocationElem) elem).getDesc();
            case Custom:
                return customText(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), self);
            default:
                return "";
        }
    }

    static String customText(String json, boolean self) {
        BaseCustomBean bean;
        try {
            bean = new Gson().fromJson(json, BaseCustomBean.class);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean == null) return "[Message]";
        if (!TextUtils.isEmpty(bean.getText())) return bean.getText();
        List<CustomContent> contents = bean.getContent();
        if (contents != null && !contents.isEmpty() && contents.get(0) != null) {
            CustomContent c = contents.get(0);
            String side = self ? c.getFromAccountText() : c.getToAccountText();
            if (!TextUtils.isEmpty(side)) return side;
            if (!TextUtils.isEmpty(c.getText())) return c.getText();
        }
        String type = bean.getCustomType() == null ? "" : bean.getCustomType();
        switch (type) {
            case "image":
                return "[Image]";
            case "voice":
                return "[Voice]";
            case "video":
                return "[Video]";
            case "location":
                return bean.getLocationInfo() != null && !TextUtils.isEmpty(bean.getLocationInfo().getPlace())
                        ? "[Location] " + bean.getLocationInfo().getPlace() : "[Location]";
            case "gift":
                return "[Gift]";
            case "redPacket":
                return "[Red packet]";
            default:
                return "[Message]";
        }
    }
}
