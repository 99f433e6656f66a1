/*
 * Two nested holders, one for each side, each carry a single text plus a list of per-language
 * entries, and the outer class only links them; either link may be null. The sender-side entries
 * (ContentBean) hold language, text and fromAccountText, while the receiver-side entries
 * (ContentBeanX) add toAccountText, so the two lists are different types and cannot be swapped. No
 * method chooses a language or falls back from the list to the text. Callers must null-check each
 * level in turn: side, list, entry, string.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import java.util.List;

/**
 * The ext of a custom message: the last visible line for each side, used as the notification
 * text. Each side has a plain text or per-language texts.
 */
public class AutoResponseExt {

    /**
     * Null until set, so calling getContent on the result without a check throws
     * NullPointerException.
     */
    private FromAccountLastVisibleMsgBean fromAccountLastVisibleMsg;
    private ToAccountLastVisibleMsgBean toAccountLastVisibleMsg;

    public FromAccountLastVisibleMsgBean getFromAccountLastVisibleMsg() {
        return fromAccountLastVisibleMsg;
    }

    public void setFromAccountLastVisibleMsg(FromAccountLastVisibleMsgBean fromAccountLastVisibleMsg) {
        this.fromAccountLastVisibleMsg = fromAccountLastVisibleMsg;
    }

    public ToAccountLastVisibleMsgBean getToAccountLastVisibleMsg() {
        return toAccountLastVisibleMsg;
    }

    public void setToAccountLastVisibleMsg(ToAccountLastVisibleMsgBean toAccountLastVisibleMsg) {
        this.toAccountLastVisibleMsg = toAccountLastVisibleMsg;
    }

    public static class FromAccountLastVisibleMsgBean {

        private String text;
        /**
         * Stored by reference, so edits made through getContent change this bean.
         */
        private List<ContentBean> content;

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

        /**
         * Shares its name with AutoResponseBean.ContentBean but is a separate nested type with an
         * extra field, so an import must name the outer class to get the right one.
         */
        public static class ContentBean {

            private String language;
            private String text;
            private String fromAccountText;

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

            public String getFromAccountText() {
                return fromAccountText;
            }

            public void setFromAccountText(String fromAccountText) {
                this.fromAccountText = fromAccountText;
            }
        }
    }

    public static class ToAccountLastVisibleMsgBean {

        private String text;
        private List<ContentBeanX> content;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ContentBeanX> getContent() {
            return content;
        }

        public void setContent(List<ContentBeanX> content) {
            this.content = content;
        }

        /**
         * Has every field of FromAccountLastVisibleMsgBean.ContentBean plus toAccountText, but
         * does not extend it, so one list cannot be passed where the other is expected.
         */
        public static class ContentBeanX {

            private String language;
            private String text;
            private String fromAccountText;
            private String toAccountText;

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
}
