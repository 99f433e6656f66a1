package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * One language's texts of a custom message: the sender's side, the receiver's side, a common
 * text and a status line.
 */
public class CustomContent {

	private String language;
	private String fromAccountText;
	private String toAccountText;
	private String text;
	private String status;
	/**
	 * A second line for each side (a gift's beans line).
	 */
	private String fromAccountExtraText;
	private String toAccountExtraText;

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

	public String getFromAccountExtraText() {
		return fromAccountExtraText;
	}

	public void setFromAccountExtraText(String fromAccountExtraText) {
		this.fromAccountExtraText = fromAccountExtraText;
	}

	public String getToAccountExtraText() {
		return toAccountExtraText;
	}

	public void setToAccountExtraText(String toAccountExtraText) {
		this.toAccountExtraText = toAccountExtraText;
	}
}
