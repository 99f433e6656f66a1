/*
 * Video message payload that extends CustomMessageBean with an ack flag, a video resource,
 * per-language texts, a coin cost and a burn status, and can be passed between Android components
 * as a Parcelable. writeToParcel writes the inherited fields and its own in one fixed order,
 * nesting ResourceBean as a Parcelable and the content entries as a typed list. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested
 * ResourceBean and ContentBean follow the same write-then-read pattern.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custombean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoMessageBean extends CustomMessageBean implements Parcelable{

    private boolean ack;
    private ResourceBean resource;
    private List<ContentBean> content;
    private int costCoin;
    private int burnStatus;

    /**
     * For callers that fill fields through setters; inherited fields stay null or false.
     */
    public VideoMessageBean() {
    }

    /**
     * Sets only this class's own fields; customType, businessType, businessNo, businessStatus and
     * the visibility flags from CustomMessageBean stay at their defaults until set.
     */
    public VideoMessageBean(boolean ack, ResourceBean resource, List<ContentBean> content, int costCoin, int burnStatus) {
        this.ack = ack;
        this.resource = resource;
        this.content = content;
        this.costCoin = costCoin;
        this.burnStatus = burnStatus;
    }

    /**
     * The read order must mirror writeToParcel exactly: customType, businessType, three flag
     * bytes, resource, businessNo, businessStatus, content, costCoin, burnStatus. Moving one step
     * on only one side shifts every later read.
     */
    protected VideoMessageBean(Parcel in) {
        customType = in.readString();
        businessType = in.readString();
        fromAccountVisible = in.readByte() != 0;
        toAccountVisible = in.readByte() != 0;
        ack = in.readByte() != 0;
        // Passing ResourceBean's class loader lets the Parcel find ResourceBean's CREATOR; a null
        // resource written by writeParcelable reads back as null.
        resource = in.readParcelable(ResourceBean.class.getClassLoader());
        businessNo = in.readString();
        businessStatus = in.readString();
        // Pairs with writeTypedList; a null list is written as a marker and comes back null, while
        // an empty list comes back as an empty ArrayList.
        content = in.createTypedArrayList(ContentBean.CREATOR);
        costCoin = in.readInt();
        burnStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customType);
        dest.writeString(businessType);
        // Flags go out as single bytes, 1 for true and 0 for false, and are read back as non-zero
        // checks.
        dest.writeByte((byte) (fromAccountVisible ? 1 : 0));
        dest.writeByte((byte) (toAccountVisible ? 1 : 0));
        dest.writeByte((byte) (ack ? 1 : 0));
        // Nests the resource using the caller's flags; it has to come before businessNo because
        // that is where the constructor reads it.
        dest.writeParcelable(resource, flags);
        dest.writeString(businessNo);
        dest.writeString(businessStatus);
        dest.writeTypedList(content);
        dest.writeInt(costCoin);
        dest.writeInt(burnStatus);
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the Parcelable framework uses to rebuild a VideoMessageBean and to allocate
     * arrays of it.
     */
    public static final Creator<VideoMessageBean> CREATOR = new Creator<VideoMessageBean>() {
        @Override
        public VideoMessageBean createFromParcel(Parcel in) {
            return new VideoMessageBean(in);
        }

        @Override
        public VideoMessageBean[] newArray(int size) {
            return new VideoMessageBean[size];
        }
    };

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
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

    /**
     * Thumbnail and video paths for the message, parcelled as two strings; either may be null.
     */
    public static class ResourceBean implements Parcelable{

        private String thumbPath;
        private String videoPath;

        public ResourceBean() {
        }

        public ResourceBean(String thumbPath, String videoPath) {
            this.thumbPath = thumbPath;
            this.videoPath = videoPath;
        }

        /**
         * Reads thumbPath before videoPath to match the write order.
         */
        protected ResourceBean(Parcel in) {
            thumbPath = in.readString();
            videoPath = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbPath);
            dest.writeString(videoPath);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
            @Override
            public ResourceBean createFromParcel(Parcel in) {
                return new ResourceBean(in);
            }

            @Override
            public ResourceBean[] newArray(int size) {
                return new ResourceBean[size];
            }
        };

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }

    /**
     * One language's texts for the video message. Its only constructor takes a Parcel, so
     * instances come from CREATOR and are filled by reading four strings in writeToParcel's order.
     */
    public static class ContentBean implements Parcelable{

        private String language;
        private String fromAccountText;
        private String toAccountText;
        /**
         * Written and read last, after toAccountText.
         */
        private String text;

        protected ContentBean(Parcel in) {
            language = in.readString();
            fromAccountText = in.readString();
            toAccountText = in.readString();
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(language);
            dest.writeString(fromAccountText);
            dest.writeString(toAccountText);
            dest.writeString(text);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getFromAccountText() {
            return fromAccountText;
        }

        public void setFromAccountText(String fromAccountText) {
            this.fromAccountText = fromAccountText;
        }

        public String getToAccountText() {
            return toAccountText;
        }

        public void setToAccountText(String toAccountText) {
            this.toAccountText = toAccountText;
        }

        /**
         * Prints language and the two account texts; text is left out of the output.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "language='" + language + '\'' +
                    ", fromAccountText='" + fromAccountText + '\'' +
                    ", toAccountText='" + toAccountText + '\'' +
                    '}';
        }
    }
}
