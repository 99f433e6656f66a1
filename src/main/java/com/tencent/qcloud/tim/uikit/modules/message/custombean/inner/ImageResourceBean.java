package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * The picture of a CustomImageBean: the image fields of {@link CustomResourceBean} (full image,
 * thumbnail and size in pixels).
 */
public class ImageResourceBean extends CustomResourceBean {
}
