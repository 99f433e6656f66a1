/*
 * Wraps a LocalMedia item with a selection flag and a videoType label, so a list of chosen media
 * can be passed as a Parcelable. The two public constructors and LocalMediaTranslate build
 * instances, and the Parcel constructor restores them in the order writeToParcel writes the
 * fields.
 */
package com.zentevel.utillibrary.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureBean implements Parcelable {
    private LocalMedia localMedia;
    /**
     * Defaults to false, and it stays false for beans made by the videoType constructor.
     */
    private boolean select;

    //包括gif和其他动画图片为movie，正常视频为normal
    private String videoType = "normal";

    /**
     * Reads the LocalMedia with its own class loader, then the flag as a byte where any non-zero
     * value means true, then videoType.
     */
    protected UploadPictureBean(Parcel in) {
        localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
        select = in.readByte() != 0;
        videoType = in.readString();
    }

    public static final Creator<UploadPictureBean> CREATOR = new Creator<UploadPictureBean>() {
        @Override
        public UploadPictureBean createFromParcel(Parcel in) {
            return new UploadPictureBean(in);
        }

        @Override
        public UploadPictureBean[] newArray(int size) {
            return new UploadPictureBean[size];
        }
    };

    /**
     * Leaves select at false.
     */
    public UploadPictureBean(LocalMedia localMedia, String videoType) {
        this.localMedia = localMedia;
        this.videoType = videoType;
    }

    /**
     * Leaves videoType at its default of "normal".
     */
    public UploadPictureBean(LocalMedia localMedia, boolean select) {
        this.localMedia = localMedia;
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localMedia, flags);
        // Stored as byte 1 or 0 to match the != 0 test used when reading.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(videoType);
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Wraps each item in input order with select false and videoType "normal"; an empty input
     * gives an empty list, and a null input throws NullPointerException from the loop.
     */
    public static List<UploadPictureBean> LocalMediaTranslate(List<LocalMedia> localMediaList) {
        List<UploadPictureBean> uploadPictureBeanList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            uploadPictureBeanList.add(new UploadPictureBean(localMedia, false));
        }
        return uploadPictureBeanList;
    }
}
