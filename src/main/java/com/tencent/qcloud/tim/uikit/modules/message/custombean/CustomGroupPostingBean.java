/*
 * Minimal payload holding only a custom type, a business type and a text string, each exposed
 * through a plain setter and getter with no checks.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

public class CustomGroupPostingBean {

    private String customType;
    private String businessType;
    /**
     * Null until setText is called.
     */
    private String text;

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomType() {
        return customType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }


}
