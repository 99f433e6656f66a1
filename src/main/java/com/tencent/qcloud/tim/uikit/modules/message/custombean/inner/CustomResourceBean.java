package com.tencent.qcloud.tim.uikit.modules.message.custombean.inner;

/**
 * The media of a custom message: picture (image and thumbnail, size), voice file or video file,
 * and the length of voice and video. Each kind fills only its own fields.
 */
public class CustomResourceBean {

	private String imagePath;
	private String thumbPath;
	private int width;
	private int height;
	private String voicePath;
	private String videoPath;
	/**
	 * Milliseconds for voice and video; null until set.
	 */
	private Long duration;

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

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public Long getDuration() {
		return duration == null ? 0L : duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}
}
