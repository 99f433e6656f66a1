/*
 * Location message payload that pairs a per-language content list with a LocationContentBean on
 * top of what CustomBaseChatBean supplies; both fields are null until their setters run.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.LocationContentBean;

import java.util.List;

/**
 * 地址消息
 */

public class CustomLocationBean extends CustomBaseChatBean {
	private List<CustomContentBean> content;
	/**
	 * Kept apart from the content list and reached only through getLocationContent and
	 * setLocationContent.
	 */
	private LocationContentBean locationContent;

	public LocationContentBean getLocationContent() {
		return locationContent;
	}

	public void setLocationContent(LocationContentBean locationContent) {
		this.locationContent = locationContent;
	}

	public List<CustomContentBean> getContent() {
		return content;
	}

	public void setContent(List<CustomContentBean> content) {
		this.content = content;
	}
}
