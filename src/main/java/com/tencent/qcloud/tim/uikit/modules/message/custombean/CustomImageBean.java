/*
 * Image message payload that adds an image resource and a per-language content list to what
 * CustomBaseChatBean provides, plus a toString for logging.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.ImageResourceBean;

import java.util.List;

/**
 * 图片
 */

public class CustomImageBean extends CustomBaseChatBean {

	private ImageResourceBean resource;
	/**
	 * Stored as contentData, yet reached through getContent and setContent and labelled content in
	 * the toString output.
	 */
	private List<CustomContentBean> contentData;

	public ImageResourceBean getResource() {
		return resource;
	}

	public void setResource(ImageResourceBean resource) {
		this.resource = resource;
	}

	public List<CustomContentBean> getContent() {
		return contentData;
	}

	public void setContent(List<CustomContentBean> contentData) {
		this.contentData = contentData;
	}

	/**
	 * Concatenates the resource, the content list and the inherited fields; a null field prints as
	 * the word null instead of throwing.
	 */
	@Override
	public String toString() {
		return "CustomImageBean{" +
				"resource=" + resource +
				", content=" + contentData +
				", serial='" + serial + '\'' +
				", customType='" + customType + '\'' +
				", businessType='" + businessType + '\'' +
				", fromAccountVisible=" + fromAccountVisible +
				", toAccountVisible=" + toAccountVisible +
				", ack=" + ack +
				", text='" + text + '\'' +
				", businessNo='" + businessNo + '\'' +
				", businessStatus='" + businessStatus + '\'' +
				'}';
	}
}
