package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * The picture of a CustomImageBean: full image, thumbnail and size in pixels.
 */
public class ImageResourceBean {

	private String imagePath;
	private String thumbPath;
	private int width;
	private int height;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
