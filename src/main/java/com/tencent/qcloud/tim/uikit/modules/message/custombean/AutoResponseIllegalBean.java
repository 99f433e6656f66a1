/*
 * Carries a custom type, a business type, two visibility flags and a list of per-language texts,
 * all through plain accessors that neither validate nor copy anything. It mirrors
 * AutoIllegalResponseExt exactly, including its nested ContentBean, so a change to one shape does
 * not carry over to the other.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import java.util.List;

public class AutoResponseIllegalBean {

    private String customType;
    private String businessType;
    /**
     * Boolean flags default to false and are read through isFromAccountVisible and
     * isToAccountVisible.
     */
    private boolean fromAccountVisible;
    private boolean toAccountVisible;
    /**
     * Null until set; getContent hands out the stored reference itself, so callers share one list.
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

    /**
     * Texts for a single language: one string for the sender's side and one for the receiver's
     * side.
     */
    public static class ContentBean {

        private String language;
        private String fromAccountText;
        private String toAccountText;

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
    }
}
