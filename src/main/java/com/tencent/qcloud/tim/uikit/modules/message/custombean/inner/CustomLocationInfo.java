/*
 * Four strings with plain accessors and no parsing, so an unset or malformed coordinate stays as
 * text and only fails when a caller converts it. Each field reads as null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * Where a location message points. Latitude and longitude travel as decimal strings.
 */
public class CustomLocationInfo {

	private String latitude;
	private String longitude;
	private String place;
	private String address;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
