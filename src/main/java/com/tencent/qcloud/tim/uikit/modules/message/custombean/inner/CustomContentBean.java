package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * One language's texts of an image, location or account message: the content line and the
 * texts for each side.
 */
public class CustomContentBean {

	private String language;
	private String content;
	private String fromAccountText;
	private String toAccountText;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
