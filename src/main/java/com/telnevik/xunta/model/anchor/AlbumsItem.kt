/*
 * Carries one album entry parsed from JSON by Gson, passes it between Android components as a
 * Parcelable, and converts it into a FilePath for album display.
 */
package com.telnevik.xunta.model.anchor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telnevik.xunta.model.album.FilePath

data class AlbumsItem(
    @SerializedName("fileType") //类型  图片：image
    val fileType: String? = null,
    @SerializedName("imagePath") //预览图路径
    val imagePath: String? = null,
    @SerializedName("videoPath") //视频播放路径
    val videoPath: String? = null,
    @SerializedName("videoCoverPath") //视频封面路径
    val videoCoverPath: String? = null

) : Parcelable {

    /**
     * Writes the four strings in constructor order, and createFromParcel reads them back by
     * position in that same order, so changing either side alone scrambles the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileType)
        parcel.writeString(imagePath)
        parcel.writeString(videoPath)
        parcel.writeString(videoCoverPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumsItem> {
        override fun createFromParcel(parcel: Parcel): AlbumsItem {
            return AlbumsItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AlbumsItem?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Only a fileType of exactly "image" selects imagePath as the still picture; any other value,
     * null included, falls back to videoCoverPath. For example, fileType "video" gives
     * staticMediaPath = videoCoverPath and dynamicMediaPath = videoPath.
     */
    fun translateToFilePath(): FilePath {
        return FilePath(
            mediaType = fileType,
            // 静态图
            staticMediaPath = if (fileType == "image") imagePath else videoCoverPath,
            // 视频
            dynamicMediaPath = videoPath,
            staticVideoThumbnailPath = if (fileType == "image") imagePath else videoCoverPath,
            coverImagePath = videoCoverPath,
            videoPlayPath = videoPath,
        )
    }
}
