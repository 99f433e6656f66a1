package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * The location of a CustomLocationBean: the fields of {@link CustomLocationInfo}.
 */
public class LocationContentBean extends CustomLocationInfo {
}
