/*
 * Mutable holder that keeps a target number, a phone string, an integer recharge value and a tag
 * together. The constructor sets all four, and each can be read or replaced on its own through its
 * getter and setter.
 */
package com.tencent.qcloud.tim.demo.conversation;

public class ConversationInfoEvent {

    private String targetNo;
    private String phone;
    /**
     * Kept as an int, not a boolean, and any value is accepted unchanged.
     */
    private int isRecharge;
    private String tag;

    public ConversationInfoEvent(String targetNo, String phone, int isRecharge,String tag) {
        this.targetNo = targetNo;
        this.phone = phone;
        this.isRecharge = isRecharge;
        this.tag = tag;
    }

    public String getTargetNo() {
        return targetNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(int isRecharge) {
        this.isRecharge = isRecharge;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
