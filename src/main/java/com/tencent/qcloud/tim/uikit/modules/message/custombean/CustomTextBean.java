/*
 * Text message payload that adds only a per-language content list, null until set, to the fields
 * of CustomBaseChatBean.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;

import java.util.List;

/**
 *  文本
 */

public class CustomTextBean extends CustomBaseChatBean {

	private List<CustomContentBean> content;

	public List<CustomContentBean> getContent() {
		return content;
	}

	public void setContent(List<CustomContentBean> content) {
		this.content = content;
	}
}
