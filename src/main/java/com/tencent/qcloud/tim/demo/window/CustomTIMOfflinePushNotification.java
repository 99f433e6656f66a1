package com.tencent.qcloud.tim.demo.window;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.log.QLog;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.AutoResponseExt;

import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Holds the title, body, sound and routing fields of one notification built from a received
 * message. isValid becomes true only when setParams reaches its end, so callers should check
 * isValid() first.
 */
public class CustomTIMOfflinePushNotification {
    private final String TAG = TIMOfflinePushNotification.class.getSimpleName();
    private String title;
    private String content = "";
    private String tag;
    private String conversationId;
    private TIMConversationType conversationType;
    private String senderIdentifier;
    private String senderNickName;
    private String groupName;
    private long opt = 0;
    private boolean isValid = false;
    private Uri sound;
    private byte[] ext;

    private Context context;

    public CustomTIMOfflinePushNotification() {

    }

    public static Uri globleC2CRemindSound;
    public static Uri globleGroupRemindSound;

    /**
     * 消息装配类，解析消息内容，将要发出的消息通知保存在当前对象实例中。
     * <p>
     * 该类要解决几个问题：
     * <p>
     * 1.通知什么消息;
     * 2.消息的通知栏展示;
     * 3.消息的相关参数;
     *
     * @param message 收到的消息。
     */

    public CustomTIMOfflinePushNotification(Context context, TIMMessage message) {
        try{
            // The badge count rises for every message passed in, before the type and push-settings
            // checks, so messages that end up invalid still raise it. Any exception from the badge
            // library is swallowed.
            IMApplication.unreadCount += 1;
            ShortcutBadger.applyCount(context, IMApplication.unreadCount);
        }catch (Exception e){

        }

        this.context = context;
        TIMConversationType type = message.getConversation().getType();
        switch (type) {
            case C2C:
            case Group:

                break;
            default:
                isValid = false;
                return;
        }

        TIMMessageOfflinePushSettings settings = message.getOfflinePushSettings();
        // Without push settings the object stays invalid and has no title or content.
        if (settings == null)
            return;

        if (!settings.isEnabled()) {
            isValid = false;
            return;
        }
        setParams(message);

    }
    /**
     * Null or empty input counts as numeric: "" and "12345" return true, "abc1" returns false.
     */
    public boolean isNumeric(String str){
        if(TextUtils.isEmpty(str)){
            return true;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        }else{
            return false;
        }
    }
    private void setParams(TIMMessage message) {
        TIMMessageOfflinePushSettings settings = message.getOfflinePushSettings();
        // setSound and setExt ignore null, so an earlier value is kept when the settings give
        // none.
        setSound(settings.getAndroidSettings().getSound());//设置自定义铃声
        setExt(settings.getExt());//设置扩展字段
        String desc = settings.getDescr();
        title = settings.getAndroidSettings().getTitle();//设置离线推送中的标题
        // The receive flag is stored as a raw number and mapped back by getGroupReceiveMsgOpt.
        opt = message.getRecvFlag().getValue();
        setTag(message.getConversation().getPeer());

        //获取会话类型 - getPeer
        setConversationType(message.getConversation().getType());
        setConversationId(message.getConversation().getPeer());

        //备注 - 消息的发送者
        String identify = message.getSender();
        if (!TextUtils.isEmpty(identify)) {
            setSenderIdentifier(identify);
        }

        //昵称 - 群 - 用户昵称
        if (message.getSenderGroupMemberProfile() != null) {
            String nickName = message.getSenderGroupMemberProfile().getNameCard();//群内展示名称
            if (!TextUtils.isEmpty(nickName)) {
                setSenderNickName(nickName);
            }
        }
        // C2C title order: the push-settings title, then the nickname if it is not all digits,
        // then the generic string resource. In groups the order is the settings title, then the
        // peer ID. conversationId is the last fallback for both.
        if (conversationType == TIMConversationType.C2C) {
            Log.e("Header-Notify-Title","CustomTIMOfflinePushNotification 111: "+title);
            if (TextUtils.isEmpty(title)) {
                //单聊：昵称非空且不是纯数字时用昵称作标题
                if (!TextUtils.isEmpty(this.senderNickName)&&!isNumeric(this.senderNickName)) {
                    setTitle(this.senderNickName);
                } else {
                    setTitle(context.getString(R.string.notification_new_message));
                }
            }
        } else {//群聊
            setGroupName(message.getConversation().getPeer());//消息接收者就是群聊的ID
            if(TextUtils.isEmpty(title)){
                setTitle(groupName);//群的名字
            }
            String name;
            if (TextUtils.isEmpty(senderNickName)) {
                name = senderIdentifier;//昵称为空时使用发送者的账号
            } else {
                name = senderNickName;//否则为昵称
            }
            // Group bodies start with a sender prefix such as "alice: ", using the identifier when
            // there is no nickname.
            content += name + ":" + " ";
        }
        if (TextUtils.isEmpty(title)) {
            setTitle(conversationId);
        }
        // A non-empty push description replaces all per-element text.
        if (!TextUtils.isEmpty(desc)) {
            content += desc;
        } else {//desc为空的情况
            //遍历所有的元素，直接添加到通知栏上
            for (int i = 0; i < message.getElementCount(); ++i) {
                TIMElem elem = message.getElement(i);
                if (elem.getType() == TIMElemType.Sound) {//语音
                    content += "[语音]";
                } else if (elem.getType() == TIMElemType.File) {//文件
                    content += "[文件]";
                } else if (elem.getType() == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) elem;
                    content += textElem.getText();
                } else if (elem.getType() == TIMElemType.Image) {
                    content += "[图片]";
                } else if (elem.getType() == TIMElemType.Face) {
                    content += "[表情]";
                } else if (elem.getType() == TIMElemType.Custom) {
                    //自定义消息的消息体段
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    new String(customElem.getData());
                    String ele2 = new String(customElem.getExt());
                    //设置推送通知的消息
                    if(!TextUtils.isEmpty(ele2)){
                        // The returned string already contains the old content, so it replaces
                        // content instead of being appended to it.
                        content = setNotificationContent(content, ele2, message);
                    }
                    // The first custom element's ext is kept as the notification ext only when the
                    // push settings gave none.
                    if (ext==null) {
                        setExt(customElem.getExt());//为空
                    }
                } else if (elem.getType() == TIMElemType.Location) {
                    TIMLocationElem locationElem = (TIMLocationElem) elem;
                    content += "[位置信息]" + locationElem.getDesc();
                } else if (elem.getType() == TIMElemType.Video) {
                    content += "[视频]";
                }
            }
        }
        // Returning here leaves isValid false, so a message with no visible text is never
        // notified. In groups the sender prefix is already present, so content is never empty at
        // this point.
        if (TextUtils.isEmpty(content)) return;//内容为空，用户不能看见消息
        // Emoji tags are replaced only after all text, including the group prefix, has been
        // collected.
        content = FaceManager.replaceH5Tag(content);
        // The global sounds are fallbacks only; a sound from the push settings takes precedence.
        if (getSound() == null) {//自己的铃声为空
            if (conversationType == TIMConversationType.C2C && globleC2CRemindSound != null) {
                setSound(globleC2CRemindSound);
            } else if (conversationType == TIMConversationType.Group && globleGroupRemindSound != null) {
                setSound(globleGroupRemindSound);
            }
        }
        setIsValid(true);
    }

    /**
     * Parses the ext JSON and appends localized text chosen by direction. Own messages read
     * fromAccountLastVisibleMsg and received ones read toAccountLastVisibleMsg. An empty ext
     * returns the input unchanged.
     */
    public String setNotificationContent( String oldNotificationText,String extString,TIMMessage message) {
        //解析扩展字段

        //解析content变成数据根据语言显示通知栏的文字信息
        Log.e("Header-Notify-String","setNotificationContent extString: "+(message.isSelf()?"self  ":"not self  ")+extString);
        if (TextUtils.isEmpty(extString)){
            return oldNotificationText;
        }
        Gson gson = new Gson();
        // Gson throws on malformed JSON and nothing here catches it, so the exception reaches the
        // constructor.
        AutoResponseExt autoResponseExt = gson.fromJson(extString, AutoResponseExt.class) ;
        String sysLanguage = LanguageUtil.getLanguageType();
        if (message.isSelf()) {//等于自己发送的
            AutoResponseExt.FromAccountLastVisibleMsgBean toAccountLastVisibleMsgBean =  autoResponseExt.getFromAccountLastVisibleMsg();
            //如果有自定义文字，就不要通过自定义语言获取
            if (toAccountLastVisibleMsgBean!=null && TextUtils.isEmpty(toAccountLastVisibleMsgBean.getText()) && toAccountLastVisibleMsgBean.getContent()!=null && toAccountLastVisibleMsgBean.getContent().size()!=0){

                // Entries are checked in list order and the first match stops the loop. A match is
                // an exact language, or any two of zh-TW, zh-MO and zh-HK, or an "en" entry when
                // the system language contains "en" or "US". For example, with system "zh-HK" and
                // the list [en, zh-TW], "en" is skipped and the zh-TW text is appended. If no
                // entry matches, nothing is appended.
                for (AutoResponseExt.FromAccountLastVisibleMsgBean.ContentBean content : toAccountLastVisibleMsgBean.getContent()){
                    // Each entry's language must be non-null or this comparison throws.
                    if (content.getLanguage().equals(sysLanguage)){
                        //确保当前这个消息成功匹配到了。
                        Log.e("Header-Message-Data","fromAccountLastVisibleMsg: "+content.getText());
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getFromAccountText())){
                                //就直接显示fromAccount的信息即可
                                oldNotificationText += content.getFromAccountText();
                            }
                        }
                        break;
                    }else if ((sysLanguage.equals("zh-TW") ||sysLanguage.equals("zh-MO")||sysLanguage.equals("zh-HK")) && (content.getLanguage().equals("zh-TW") || content.getLanguage().equals("zh-MO") || content.getLanguage().equals("zh-HK"))){
                        //台湾与澳门和 香港选择其中一个
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getFromAccountText())){
                                //就直接显示fromAccount的信息即可
                                oldNotificationText += content.getFromAccountText();
                            }
                        }
                        break;
                    }else if (content.getLanguage().contains("en") && sysLanguage.contains("en")){
                        //英文
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getFromAccountText())){
                                //就直接显示fromAccount的信息即可
                                oldNotificationText += content.getFromAccountText();
                            }
                        }
                        break;
                    }else if (content.getLanguage().contains("en") && sysLanguage.contains("US")){
                        //美式英文
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getFromAccountText())){
                                //就直接显示fromAccount的信息即可
                                oldNotificationText += content.getFromAccountText();
                            }
                        }
                        break;
                    }
                }


            }else {
                if (toAccountLastVisibleMsgBean!=null)
                    oldNotificationText += toAccountLastVisibleMsgBean.getText();
            }
        } else {
            AutoResponseExt.ToAccountLastVisibleMsgBean toAccountLastVisibleMsgBean =  autoResponseExt.getToAccountLastVisibleMsg();
            //消息对象的语言去进行匹配
            if (toAccountLastVisibleMsgBean!=null && TextUtils.isEmpty(toAccountLastVisibleMsgBean.getText()) && toAccountLastVisibleMsgBean.getContent()!=null && toAccountLastVisibleMsgBean.getContent().size()!=0){

                for (AutoResponseExt.ToAccountLastVisibleMsgBean.ContentBeanX content : toAccountLastVisibleMsgBean.getContent()){
                    if (content.getLanguage().equals(sysLanguage)){
                        //确保当前这个消息成功匹配到了。
                        Log.e("Header-Message-Data","toAccountLastVisibleMsg: "+content.getText());
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getToAccountText())){
                                //就直接显示toAccount的信息即可
                                oldNotificationText += content.getToAccountText();
                            }
                        }
                        break;
                    }else if ((sysLanguage.equals("zh-TW") ||sysLanguage.equals("zh-MO")||sysLanguage.equals("zh-HK")) && (content.getLanguage().equals("zh-TW") || content.getLanguage().equals("zh-MO") || content.getLanguage().equals("zh-HK"))){
                        //台湾与澳门和 香港选择其中一个
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getToAccountText())){
                                //就直接显示toAccount的信息即可
                                oldNotificationText += content.getToAccountText();
                            }
                        }
                        break;
                    }else if (content.getLanguage().contains("en") && sysLanguage.contains("en")){
                        //英文
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getToAccountText())){
                                //就直接显示toAccount的信息即可
                                oldNotificationText += content.getToAccountText();
                            }
                        }
                        break;
                    }else if (content.getLanguage().contains("en") && sysLanguage.contains("US")){
                        //美式英文
                        if (!TextUtils.isEmpty(content.getText())){
                            oldNotificationText += content.getText();
                        }else {
                            if (!TextUtils.isEmpty(content.getToAccountText())){
                                //就直接显示toAccount的信息即可
                                oldNotificationText += content.getToAccountText();
                            }
                        }
                        break;
                    }
                }


            }else if (toAccountLastVisibleMsgBean!=null && !TextUtils.isEmpty(toAccountLastVisibleMsgBean.getText())){
                oldNotificationText += toAccountLastVisibleMsgBean.getText();
            }
        }

        return oldNotificationText;
    }

    public Uri getSound() {
        return sound;
    }

    public void setSound(Uri uri) {
        // Null is ignored, so setParams can test getSound() to decide whether to apply a global
        // sound.
        if (uri != null)
            sound = uri;
    }


    public boolean isValid() {
        return isValid;
    }

    void setIsValid(boolean valid) {
        isValid = valid;
    }


    void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getExt() {
        // Returns an empty array instead of null.
        return ext == null ? "".getBytes() : ext;
    }

    public void setExt(byte[] ext) {
        if (ext != null)
            this.ext = ext;
    }

    //conversationType
    public TIMConversationType getConversationType() {
        return conversationType;
    }

    void setConversationType(TIMConversationType type) {
        conversationType = type;
    }

    //conversationId
    public String getConversationId() {
        return conversationId;
    }

    void setConversationId(String id) {
        conversationId = id;
    }

    //senderIdentifier
    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    void setSenderIdentifier(String id) {
        if (!TextUtils.isEmpty(id))
            senderIdentifier = id;
    }

    //senderNickName
    public String getSenderNickName() {
        return senderNickName;
    }

    void setSenderNickName(String name) {
        if (!TextUtils.isEmpty(name))
            senderNickName = name;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {

        for (TIMGroupReceiveMessageOpt v : TIMGroupReceiveMessageOpt.values()) {
            if (v.getValue() == opt)
                return v;
        }
        // Unknown flag values default to ReceiveAndNotify.
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    void setGroupReceiveMsgOpt(long opt) {
        this.opt = opt;
    }

    /**
     * 获取群聊天中的群名称。
     **/
    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String name) {
        groupName = name;
    }

    @Deprecated
    public void doNotify(Context context, int smalliconId) {
        QLog.i(TAG, "notification: " + toString());
        // Nothing is posted when the title or content is empty.
        if (title == null || content == null || title.isEmpty() || content.isEmpty()) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            QLog.e(TAG, "get NotificationManager failed");
            return;
        }
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID includes the current notificationId, which increases on each post, so
            // each call creates a new channel.
            String notificationId = "FakeNotification" + IMApplication.notificationId;
            String notificationName = "FakeNotificationName";
            notificationBuilder = new Notification.Builder(context, notificationId);
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_MAX);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }

        notificationBuilder.setTicker("收到一条新消息");
        notificationBuilder.setContentTitle(getTitle());
        notificationBuilder.setContentText(getContent());
        notificationBuilder.setSmallIcon(smalliconId);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        if (sound != null) {
            // DEFAULT_ALL includes the default sound, so the defaults are narrowed to lights and
            // vibrate here to keep the custom sound.
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setSound(sound);
        }

        Log.e("Header-Notification","CustomTIMOfflinePushNotification: come Here "+"title: "+getTitle());

        //自定义处理推送通知的点击事件，做出适配

        Intent intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        intent.putExtra("IM-Notify","IM-Notify-Value");

        intent.setAction("cn.im.android.intent.RECCEIVE_CLICK");
        // A time-based request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
        // not overwrite the intent of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);
        // Resetting before the post-increment keeps the ID from overflowing to a negative value.
        if (IMApplication.notificationId==Integer.MAX_VALUE){
            IMApplication.notificationId = 0;
        }
        int id = IMApplication.notificationId++;
        Log.e("Header-Message","updateUnread: "+id);
        // The tag is the conversation peer, and the ID differs on every call, so notifications
        // stack instead of replacing each other.
        notificationManager.notify(tag, id , notificationBuilder.build());
    }

    @Override
    public String toString() {
        return "title: " + title +
                "|content: " + content +
                "|sid: " + conversationId +
                "|sender: " + senderIdentifier +
                "|senderNick: " + senderNickName +
                "|tag: " + tag +
                "|isValid: " + isValid;
    }
}
