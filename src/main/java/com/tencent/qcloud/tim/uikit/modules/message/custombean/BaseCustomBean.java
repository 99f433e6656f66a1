/*
 * Base data holder for custom chat messages that can be passed between Android components as a
 * Parcelable. writeToParcel flattens twelve scalar fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The content list,
 * location info and resource live only in memory: they are not written, so an instance rebuilt
 * from a Parcel has them null. equals and hashCode rely on the same four fields, so the two stay
 * consistent for use in sets and map keys.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomLocationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean;

import java.util.List;
import java.util.Objects;

/**
 * 自定义的消息的基类
 */
public class BaseCustomBean implements Parcelable {

	protected String serial;
	protected String customType;

	/**
	 * Leaves every String and reference null, every flag false and both counts zero, for callers
	 * that fill the bean through setters.
	 */
	public BaseCustomBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on only one side shifts every later read and yields wrong values.
	 */
	protected BaseCustomBean(Parcel in) {
		serial = in.readString();
		customType = in.readString();
		businessType = in.readString();
		// Booleans travel as one byte each; any non-zero byte reads back as true.
		fromAccountVisible = in.readByte() != 0;
		toAccountVisible = in.readByte() != 0;
		ack = in.readByte() != 0;
		businessNo = in.readString();
		businessStatus = in.readString();
		costCoin = in.readInt();
		burnStatus = in.readInt();
		text = in.readString();
		ver = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serial);
		dest.writeString(customType);
		dest.writeString(businessType);
		dest.writeByte((byte) (fromAccountVisible ? 1 : 0));
		dest.writeByte((byte) (toAccountVisible ? 1 : 0));
		dest.writeByte((byte) (ack ? 1 : 0));
		dest.writeString(businessNo);
		dest.writeString(businessStatus);
		dest.writeInt(costCoin);
		dest.writeInt(burnStatus);
		dest.writeString(text);
		dest.writeString(ver);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Always builds a plain BaseCustomBean from the Parcel and allocates arrays of that type.
	 */
	public static final Creator<BaseCustomBean> CREATOR = new Creator<BaseCustomBean>() {
		@Override
		public BaseCustomBean createFromParcel(Parcel in) {
			return new BaseCustomBean(in);
		}

		@Override
		public BaseCustomBean[] newArray(int size) {
			return new BaseCustomBean[size];
		}
	};

	protected String businessType;
	protected boolean fromAccountVisible;
	protected boolean toAccountVisible;
	protected boolean ack;
	protected String text;
	protected String businessNo;
	protected String businessStatus;
	protected int costCoin;
	protected int burnStatus;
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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	protected List<CustomContent> content;
	protected CustomLocationInfo locationInfo;
	protected CustomResourceBean resource;

	public List<CustomContent> getContent() {
		return content;
	}

	public void setContent(List<CustomContent> content) {
		this.content = content;
	}

	public CustomLocationInfo getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(CustomLocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}

	public CustomResourceBean getResource() {
		return resource;
	}

	public void setResource(CustomResourceBean resource) {
		this.resource = resource;
	}

	/**
	 * Two beans are equal when they are the same runtime class and agree on ack, customType,
	 * businessNo and ver; serial, text, status, counts and the three in-memory fields are ignored.
	 * Example: two beans with businessNo "A", ver "1", ack false and null customType compare equal
	 * even if their serials differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means a subclass instance never equals a plain BaseCustomBean
		// holding the same values.
		if (o == null || getClass() != o.getClass()) return false;
		BaseCustomBean that = (BaseCustomBean) o;
		return ack == that.ack && Objects.equals(customType, that.customType)
				&& Objects.equals(businessNo, that.businessNo) && Objects.equals(ver, that.ver);
	}

	/**
	 * Hashes the same four fields that equals compares, so equal beans always share a hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(customType, ack, businessNo, ver);
	}
}
