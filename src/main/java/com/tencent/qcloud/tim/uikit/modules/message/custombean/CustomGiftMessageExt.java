/*
 * Plain holder for a gift message payload: type and business identifiers, two visibility flags, an
 * ack flag, a coin cost, a gift count, a thumbnail path and a list of per-language texts. Every
 * accessor only reads or writes its field, so nothing is validated and unset values stay null,
 * false or zero.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import java.util.List;

public class CustomGiftMessageExt {

    private String customType;
    private boolean fromAccountVisible;
    private boolean toAccountVisible;
    private String businessType;
    /**
     * False by default; only setAck changes it.
     */
    private boolean ack;
    /**
     * Stored as an int, so it is zero until setCostCoin runs and cannot hold values beyond the int
     * range.
     */
    private int costCoin;
    /**
     * Number of gifts; zero when never set.
     */
    private int virtualGiftNum;
    /**
     * Null until setThumbPath is called; nothing here checks the path.
     */
    private String thumbPath;
    private String businessNo;
    /**
     * Named contentBeans, with accessors getContentBeans and setContentBeans, not content as in
     * the other payload classes here; the stored list is handed out by reference.
     */
    private List<ContentBeansBean> contentBeans;

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public boolean isFromAccountVisible() {
        return fromAccountVisible;
    }

    public void setFromAccountVisible(boolean fromAccountVisible) {
        this.fromAccountVisible = fromAccountVisible;
    }

    public boolean isToAccountVisible() {
        return toAccountVisible;
    }

    public void setToAccountVisible(boolean toAccountVisible) {
        this.toAccountVisible = toAccountVisible;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public int getCostCoin() {
        return costCoin;
    }

    public void setCostCoin(int costCoin) {
        this.costCoin = costCoin;
    }

    public int getVirtualGiftNum() {
        return virtualGiftNum;
    }

    public void setVirtualGiftNum(int virtualGiftNum) {
        this.virtualGiftNum = virtualGiftNum;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public List<ContentBeansBean> getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(List<ContentBeansBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    /**
     * One language's texts: for the sending account, for the receiving account, and an extra
     * obtainBeanText that the other entry types in this package do not carry.
     */
    public static class ContentBeansBean {

        private String language;
        private String fromAccountText;
        private String toAccountText;
        private String obtainBeanText;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getFromAccountText() {
            return fromAccountText;
        }

        public void setFromAccountText(String fromAccountText) {
            this.fromAccountText = fromAccountText;
        }

        public String getToAccountText() {
            return toAccountText;
        }

        public void setToAccountText(String toAccountText) {
            this.toAccountText = toAccountText;
        }

        public String getObtainBeanText() {
            return obtainBeanText;
        }

        public void setObtainBeanText(String obtainBeanText) {
            this.obtainBeanText = obtainBeanText;
        }
    }
}
