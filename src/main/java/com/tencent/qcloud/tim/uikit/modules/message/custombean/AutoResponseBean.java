/*
 * A mutable holder with no logic: each getter returns what its setter last stored, so unset
 * strings and the content list read as null and both visibility flags as false. The single text
 * sits beside the per-language ContentBean list, and nothing here picks between them or checks
 * that the languages in the list are distinct.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import java.util.List;

/**
 * An automatic notice (auto reply, push text, deduction): whether each side sees it, a plain text
 * and per-language texts.
 */
public class AutoResponseBean {

    private String customType;
    private String businessType;
    private boolean fromAccountVisible;
    private boolean toAccountVisible;
    /**
     * Kept apart from the per-language texts; neither is derived from the other.
     */
    private String text;
    /**
     * Stored and returned by reference, so changes made through getContent show in this bean.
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
    }
}
