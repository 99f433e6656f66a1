/*
 * A self-contained holder that does not extend CustomBaseChatBean, though it repeats several of
 * its fields, so code written for that base type cannot accept this one. The accessors only get
 * and set. Each ContentBean pairs a language with a text and a status line, and nothing stops two
 * entries from sharing a language.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import java.util.List;

/**
 * A red envelope message: its business number and state ("unreceived", "received", "expired"),
 * whether each side sees it, and per-language texts with a status line.
 */
public class RedEnvelopeMessageBean {

    private String customType;
    private String businessType;
    private String businessNo;
    /**
     * A plain string that is never checked against the states listed above, so any value,
     * including null or a misspelt state, is kept as given.
     */
    private String businessStatus;
    private boolean fromAccountVisible;
    private boolean toAccountVisible;
    /**
     * Null until set and returned by reference, so callers must check it before iterating, and
     * edits made through the getter change this bean.
     */
    private List<ContentBean> content;

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String language;
        private String text;
        /**
         * A status line for one language, separate from the message-level businessStatus; the two
         * are not kept in step.
         */
        private String status;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
