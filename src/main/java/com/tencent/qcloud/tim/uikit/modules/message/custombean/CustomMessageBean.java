/*
 * Shared base for custom message payloads whose fields are public and also wrapped by getters and
 * setters, so subclasses such as VideoMessageBean assign them directly. Nothing here is parcelled
 * or validated.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

/**
 * 自定义消息基类
 */

public class CustomMessageBean {

	public  String customType;
	public String businessType;
	public boolean fromAccountVisible;
	public boolean toAccountVisible;
	public  String businessNo;
	public  String businessStatus;
	/**
	 * Reached through isNotice and setNotice; VideoMessageBean does not put this flag into its
	 * Parcel, so a copy read back from one has it false.
	 */
	public boolean isNotice; //是否是系统通知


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

	public boolean isNotice() {
		return isNotice;
	}

	public void setNotice(boolean notice) {
		isNotice = notice;
	}
}
