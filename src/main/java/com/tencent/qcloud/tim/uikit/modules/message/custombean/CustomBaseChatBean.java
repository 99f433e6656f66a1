/*
 * A base holder whose fields are protected, so subclasses read and write them directly as well as
 * through accessors that only get and set. Unset strings read as null, the booleans as false and
 * the two ints as 0. No method validates a value or ties fields together, for example businessNo
 * with businessStatus.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

/**
 * The fields every chat custom message shares (serial, kind, business state, visibility per side,
 * cost). Subclasses add their own content and resource fields.
 */
public class CustomBaseChatBean {

	protected String serial;
	protected String customType;
	protected String businessType;
	protected boolean fromAccountVisible;
	protected boolean toAccountVisible;
	protected boolean ack;
	protected String text;
	protected String businessNo;
	protected String businessStatus;
	/**
	 * A plain int with no range check, so a negative or very large cost is kept exactly as given.
	 */
	protected int costCoin;
	/**
	 * An int code with no named constants here; an unset bean reports 0, which cannot be told
	 * apart from an explicit 0.
	 */
	protected int burnStatus;
	/**
	 * Free text, not parsed or compared anywhere in this class.
	 */
	protected String ver;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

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

	public boolean isAck() {
		return ack;
	}

	public void setAck(boolean ack) {
		this.ack = ack;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public int getCostCoin() {
		return costCoin;
	}

	public void setCostCoin(int costCoin) {
		this.costCoin = costCoin;
	}

	public int getBurnStatus() {
		return burnStatus;
	}

	public void setBurnStatus(int burnStatus) {
		this.burnStatus = burnStatus;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
}
