/*
 * Holds one message record with sender, receiver, content, notification text and read, status and
 * delete flags, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the String, int and long fields in one fixed sequence, and CREATOR
 * rebuilds instances through that constructor. The Object-typed fields are not written to the
 * Parcel, so they come back null after a round trip. The remaining members are plain getters and
 * setters.
 */
package com.zentevel.utillibrary.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemListBean implements Parcelable {
    private String id;
    private int senderId;
    private int type;
    private int receiverId;
    private String moduleCode;
    private String messageType;
    private int timeliness;
    private int redirect;
    private String bizId;
    private String templateContent;
    private String content;
    private String contentParam;
    private String notification;
    private String notificationParam;
    private int viewed;
    private int status;
    private int operator;
    private int delFlag;
    /**
     * Starts at 0; an instance built from a Parcel takes the written value instead.
     */
    private int unReadCount = 0;
    /**
     * This field and every Object field below are left out of both writeToParcel and the Parcel
     * constructor.
     */
    private Object senderNo;
    private Object receiverNo;
    private long createDate = 0;
    private long updateDate = 0;
    private Object language;
    private Object detail;
    private Object addition;
    private Object extras;
    private Object settingId;
    private Object settingContent;
    private Object createBy;
    private Object updateBy;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with createDate and
     * updateDate before delFlag rather than in declaration order. A change to one method must be
     * mirrored in the other, or every later value is read from the wrong position.
     */
    protected SystemListBean(Parcel in) {
        id = in.readString();
        senderId = in.readInt();
        type = in.readInt();
        receiverId = in.readInt();
        moduleCode = in.readString();
        messageType = in.readString();
        timeliness = in.readInt();
        redirect = in.readInt();
        bizId = in.readString();
        templateContent = in.readString();
        content = in.readString();
        contentParam = in.readString();
        notification = in.readString();
        notificationParam = in.readString();
        viewed = in.readInt();
        status = in.readInt();
        operator = in.readInt();
        createDate = in.readLong();
        updateDate = in.readLong();
        delFlag = in.readInt();
        unReadCount = in.readInt();
    }


    /**
     * Parcel readers use this to rebuild beans; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<SystemListBean> CREATOR = new Creator<SystemListBean>() {
        @Override
        public SystemListBean createFromParcel(Parcel in) {
            return new SystemListBean(in);
        }

        @Override
        public SystemListBean[] newArray(int size) {
            return new SystemListBean[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(senderId);
        dest.writeInt(type);
        dest.writeInt(receiverId);
        dest.writeString(moduleCode);
        dest.writeString(messageType);
        dest.writeInt(timeliness);
        dest.writeInt(redirect);
        dest.writeString(bizId);
        dest.writeString(templateContent);
        dest.writeString(content);
        dest.writeString(contentParam);
        dest.writeString(notification);
        dest.writeString(notificationParam);
        dest.writeInt(viewed);
        dest.writeInt(status);
        dest.writeInt(operator);
        // The two timestamps go through writeLong to match the readLong calls, so each keeps its
        // full 64-bit value.
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
        dest.writeInt(delFlag);
        // Last value written, and read last by the constructor into unReadCount.
        dest.writeInt(unReadCount);
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getTimeliness() {
        return timeliness;
    }

    public void setTimeliness(int timeliness) {
        this.timeliness = timeliness;
    }

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    /**
     * Returns null after unparceling, since language is not written to the Parcel.
     */
    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentParam() {
        return contentParam;
    }

    public void setContentParam(String contentParam) {
        this.contentParam = contentParam;
    }

    /**
     * Like language, detail does not survive a Parcel round trip.
     */
    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public Object getAddition() {
        return addition;
    }

    public void setAddition(Object addition) {
        this.addition = addition;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getNotificationParam() {
        return notificationParam;
    }

    public void setNotificationParam(String notificationParam) {
        this.notificationParam = notificationParam;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * settingId, like the other Object fields, is not carried through a Parcel.
     */
    public Object getSettingId() {
        return settingId;
    }

    public void setSettingId(Object settingId) {
        this.settingId = settingId;
    }

    public Object getSettingContent() {
        return settingContent;
    }

    public void setSettingContent(Object settingContent) {
        this.settingContent = settingContent;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    /**
     * Returns 0 until a value is set or restored from a Parcel.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Unlike senderId, which is parceled, senderNo is lost when the bean is rebuilt from a Parcel.
     */
    public Object getSenderNo() {
        return senderNo;
    }

    public void setSenderNo(Object senderNo) {
        this.senderNo = senderNo;
    }

    /**
     * receiverNo is lost the same way, while receiverId is kept.
     */
    public Object getReceiverNo() {
        return receiverNo;
    }

    public void setReceiverNo(Object receiverNo) {
        this.receiverNo = receiverNo;
    }

    /**
     * Returns 0 unless the count was set or came from a Parcel that carried one.
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * No range check is made, so a negative count is stored and parceled as given.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
