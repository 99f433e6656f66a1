/*
 * Describes one media item that arrives from the server as JSON through Gson and travels between
 * screens as a Parcelable. The primary constructor takes the real properties plus alias
 * parameters. init copies an alias into its property only when that property is still null. The
 * secondary constructor maps album fields onto the same properties with status fixed at 6. UI-only
 * fields are plain vars set after construction. writeToParcel and CREATOR.createFromParcel must
 * stay in step field by field, with nullable numbers and booleans wrapped by the companion's flag
 * helpers.
 */
package com.telnevik.xunta.model.album

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One media item (album picture/video, voice intro, chat video) as the server sends it and as the
 * media viewer carries it in a Bundle.
 *
 * Screens build it under several older parameter names; those are constructor-only aliases and
 * are folded into the real properties in init: type / mimeType / mimeTypes → attachType,
 * url / photo → localFilePath, playTime / videoDuration → duration, mediaType (Int) → status,
 * path / snap → rawOriginPath, filePath → videoPath, bean → costCoin.
 * The first ten parameters stay in this order: callers build the "none" add-tile positionally.
 */
class FilePath(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("attachId")
    var attachId: Long? = null,
    // 1 已焚毁 2 已付费解锁 3 阅后即焚 4 付费 5 付费且阅后即焚 6 普通
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("burn")
    var burn: Int? = null,
    @SerializedName("charge")
    var charge: Int? = null,
    @SerializedName("burnStatus")
    var burnStatus: Int? = null,
    @SerializedName("costCoin")
    var costCoin: Int? = null,
    @SerializedName("self")
    var self: Int? = null,
    @SerializedName("duration")
    var duration: Long? = null,
    // image / video / none
    @SerializedName("attachType")
    var attachType: String? = null,
    @SerializedName("rawOriginPath")
    var rawOriginPath: String? = null,
    @SerializedName("rawBlurPath")
    val rawBlurPath: String? = null,
    @SerializedName("squareOriginPath")
    val squareOriginPath: String? = null,
    @SerializedName("videoPath")
    var videoPath: String? = null,
    @SerializedName("coverPath")
    val coverPath: String? = null,
    @SerializedName("thumbPath")
    var thumbPath: String? = null,
    @SerializedName("compressFilePath")
    var compressFilePath: String? = null,
    // 聊天视频消息
    @SerializedName("businessNo")
    var businessNo: String? = null,
    @SerializedName("businessType")
    var businessType: String? = null,
    @SerializedName("businessStatus")
    var businessStatus: String? = null,
    @SerializedName("ack")
    var ack: Boolean? = null,
    // 语音介绍
    @SerializedName("voiceId")
    var voiceId: Long? = null,
    @SerializedName("voicePath")
    var voicePath: String? = null,
    @SerializedName("playPath")
    var playPath: String? = null,
    @SerializedName("viewCount")
    var viewCount: Int? = null,
    @SerializedName("voiceVerifyStatus")
    var voiceVerifyStatus: Int? = null,
    // constructor-only aliases
    type: String? = null,
    mimeType: String? = null,
    mimeTypes: String? = null,
    url: String? = null,
    photo: String? = null,
    playTime: Long? = null,
    videoDuration: Long? = null,
    mediaType: Int? = null,
    path: String? = null,
    snap: String? = null,
    filePath: String? = null,
    bean: Int? = null
) : Parcelable {

    /**
     * 主播相册：由 AlbumsItem 转换, 作为普通媒体展示。
     */
    constructor(
        mediaType: String?,
        staticMediaPath: String?,
        dynamicMediaPath: String?,
        staticVideoThumbnailPath: String?,
        coverImagePath: String?,
        videoPlayPath: String?
    ) : this(
        attachType = mediaType,
        status = 6,
        rawOriginPath = staticMediaPath,
        squareOriginPath = staticVideoThumbnailPath ?: staticMediaPath,
        videoPath = dynamicMediaPath ?: videoPlayPath,
        coverPath = coverImagePath
    )

    // 本地选择的文件 (上传前)
    @SerializedName("localFilePath")
    val localFilePath: String? = url ?: photo

    // 以下为界面状态, 不来自服务端
    var imageReadState: Int = 0
    // Set from Kotlin either directly or through setVideoPlayState; both write the same field.
    var videoPlayState: Int = 0
    // Like videoPlayState, this can also be set through setEditable, which the JVM sees as
    // updateEditable.
    var editable: Boolean = false
    var showSelect: Boolean = false
    var stateSelect: Boolean = false
    // Nullable with a false default, so it goes through writeNullableBoolean rather than the plain
    // 0/1 int used for editable and the selection flags.
    var isPlayStatus: Boolean? = false
    // Starts true, unlike isPlayStatus; a parcel round trip keeps null, true and false apart.
    var isPlayEnd: Boolean? = true

    // Runs after the constructor has stored every property, so each line sees the caller's
    // explicit value first, and the elvis chain picks the first non-null alias. Example:
    // FilePath(type = "image", mimeType = "video") gives attachType "image", while
    // FilePath(attachType = "video", type = "image") keeps "video".
    init {
        if (attachType == null) attachType = type ?: mimeType ?: mimeTypes
        // playTime wins over videoDuration when both are passed; a duration of 0 is non-null and
        // is never replaced.
        if (duration == null) duration = playTime ?: videoDuration
        // The Int alias mediaType maps to status; the secondary constructor's String mediaType is
        // a different parameter that goes to attachType.
        if (status == null) status = mediaType
        if (rawOriginPath == null) rawOriginPath = path ?: snap
        if (videoPath == null) videoPath = filePath
        // Aliases never overwrite: a costCoin from the parser or the parcel stays even when bean
        // is also given.
        if (costCoin == null) costCoin = bean
    }

    // The var videoPlayState already yields a JVM setter named setVideoPlayState(int). Without the
    // rename this function would clash with it, so Java sees it as updateVideoPlayState while
    // Kotlin calls it by its declared name.
    @JvmName("updateVideoPlayState")
    fun setVideoPlayState(state: Int) {
        videoPlayState = state
    }

    // Renamed on the JVM for the same clash as setVideoPlayState, here with the setter of
    // editable.
    @JvmName("updateEditable")
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    // Order must match CREATOR.createFromParcel. Nullable numbers/booleans carry a 0/1 flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Long takes one int for null, or an int plus a long when set, so a reader
        // that skips the flag shifts every later field.
        parcel.writeNullableLong(id)
        parcel.writeNullableLong(attachId)
        parcel.writeNullableInt(status)
        parcel.writeNullableInt(burn)
        parcel.writeNullableInt(charge)
        parcel.writeNullableInt(burnStatus)
        parcel.writeNullableInt(costCoin)
        parcel.writeNullableInt(self)
        parcel.writeNullableLong(duration)
        // Strings go in directly, since writeString records null itself.
        parcel.writeString(attachType)
        parcel.writeString(rawOriginPath)
        parcel.writeString(rawBlurPath)
        parcel.writeString(squareOriginPath)
        parcel.writeString(videoPath)
        parcel.writeString(coverPath)
        parcel.writeString(thumbPath)
        parcel.writeString(compressFilePath)
        parcel.writeString(businessNo)
        parcel.writeString(businessType)
        parcel.writeString(businessStatus)
        parcel.writeNullableBoolean(ack)
        parcel.writeNullableLong(voiceId)
        parcel.writeString(voicePath)
        parcel.writeString(playPath)
        parcel.writeNullableInt(viewCount)
        parcel.writeNullableInt(voiceVerifyStatus)
        // localFilePath is not a constructor property; createFromParcel feeds this value back
        // through the url alias, whose initializer url ?: photo restores it.
        parcel.writeString(localFilePath)
        // The UI state follows the server fields and is read back in the apply block after
        // construction.
        parcel.writeInt(imageReadState)
        parcel.writeInt(videoPlayState)
        // Non-null booleans are a single int, 1 for true and 0 for false, with no presence flag.
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(if (showSelect) 1 else 0)
        parcel.writeInt(if (stateSelect) 1 else 0)
        // The two nullable booleans each take a flag, so false and null survive as different
        // values.
        parcel.writeNullableBoolean(isPlayStatus)
        parcel.writeNullableBoolean(isPlayEnd)
    }

    // 0 tells Android the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on FilePath, which is
    // where Android looks for the Parcelable factory.
    companion object CREATOR : Parcelable.Creator<FilePath> {
        override fun createFromParcel(parcel: Parcel): FilePath {
            // Named arguments are evaluated in the order written, so these reads follow the write
            // order above. The alias parameters other than url stay null, which leaves init with
            // nothing to change.
            return FilePath(
                id = parcel.readNullableLong(),
                attachId = parcel.readNullableLong(),
                status = parcel.readNullableInt(),
                burn = parcel.readNullableInt(),
                charge = parcel.readNullableInt(),
                burnStatus = parcel.readNullableInt(),
                costCoin = parcel.readNullableInt(),
                self = parcel.readNullableInt(),
                duration = parcel.readNullableLong(),
                attachType = parcel.readString(),
                rawOriginPath = parcel.readString(),
                rawBlurPath = parcel.readString(),
                squareOriginPath = parcel.readString(),
                videoPath = parcel.readString(),
                coverPath = parcel.readString(),
                thumbPath = parcel.readString(),
                compressFilePath = parcel.readString(),
                businessNo = parcel.readString(),
                businessType = parcel.readString(),
                businessStatus = parcel.readString(),
                ack = parcel.readNullableBoolean(),
                voiceId = parcel.readNullableLong(),
                voicePath = parcel.readString(),
                playPath = parcel.readString(),
                viewCount = parcel.readNullableInt(),
                voiceVerifyStatus = parcel.readNullableInt(),
                url = parcel.readString()
            ).apply {
                // Runs after init and reads the seven UI fields in the order writeToParcel
                // appended them at the end.
                imageReadState = parcel.readInt()
                videoPlayState = parcel.readInt()
                editable = parcel.readInt() != 0
                showSelect = parcel.readInt() != 0
                stateSelect = parcel.readInt() != 0
                isPlayStatus = parcel.readNullableBoolean()
                isPlayEnd = parcel.readNullableBoolean()
            }
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<FilePath?> {
            return arrayOfNulls(size)
        }

        /**
         * Writes a single int 0 for null; otherwise writes 1 followed by the value, so 5 becomes
         * the ints 1, 5.
         */
        private fun Parcel.writeNullableInt(value: Int?) {
            if (value == null) writeInt(0) else { writeInt(1); writeInt(value) }
        }

        /**
         * Same framing with an 8-byte long after the flag; null still takes only the 4-byte flag.
         */
        private fun Parcel.writeNullableLong(value: Long?) {
            if (value == null) writeInt(0) else { writeInt(1); writeLong(value) }
        }

        /**
         * A set Boolean costs two ints, the flag 1 and then 1 or 0; null costs just the 0 flag.
         */
        private fun Parcel.writeNullableBoolean(value: Boolean?) {
            if (value == null) writeInt(0) else { writeInt(1); writeInt(if (value) 1 else 0) }
        }

        /**
         * Consumes the flag first and reads the value only when the flag is non-zero, mirroring
         * writeNullableInt; reading the wrong width would misalign the rest.
         */
        private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

        private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

        /**
         * Any non-zero second int is true, so the pair 1, 0 gives false and a lone 0 gives null.
         */
        private fun Parcel.readNullableBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0
    }
}
