/*
 * Holds the state of a screen for composing a new post: picked media, an optional voice recording,
 * text and visibility settings, and selection limits. The picker result is stored with
 * setSelectedLocalMediaListData, and translateSelectedLocalMediaToMediaData turns it into a
 * display list of MediaData items. The upload step reads a separate list, selectedMediaDataList,
 * which the caller must assign, together with dynamicRecordAudioData, and builds Base64 image,
 * video and voice entries. videoCompress starts an FFmpeg compression whose output path the caller
 * can later pass to the display conversion.
 */
package com.telnevik.xunta.viewmodel.dynamic

import com.telnevik.xunta.model.UpdateFile
import com.telnevik.xunta.model.UpdateFileRadio
import com.telnevik.xunta.model.UpdateFileResp
import com.telnevik.xunta.model.album.MediaData
import com.telnevik.xunta.model.record.RecordData
import com.luck.picture.lib.entity.LocalMedia
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.blankj.FileUtils
import com.zentevel.utillibrary.utils.ffmpeg.FFmpegUtil
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil

import io.microshow.rxffmpeg.RxFFmpegSubscriber

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NewDynamicViewModel :
    BaseViewModel() {
    val TYPE_VIDEO = "video"
    val TYPE_IMAGE = "image"
    val TYPE_AUDIO = "audio"
    val TYPE_NONE = "none"
    /**
     * currentAudioStatus starts at this stopped value (0); no method in this class changes it.
     */
    var STATUS_AUDIO_STOP = 0
        private set
    val STATUS_AUDIO_PLAYING = 1
    var currentAudioStatus = STATUS_AUDIO_STOP

    /**
     * Builds a new item of type TYPE_NONE with no path on every call; it is used as the trailing
     * empty slot for adding more media.
     */
    fun getNoneData(): MediaData {
        return MediaData(TYPE_NONE)
    }

    //已选择数据
    var selectedLocalMediaList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Stays null until a caller assigns it; translateMediaDataToUploadFiles reads this list, not
     * selectedLocalMediaList.
     */
    var selectedMediaDataList: MutableList<MediaData>? = null

    // 当前语音数据
    @JvmField var dynamicRecordAudioData: RecordData? = null
    fun getDynamicRecordAudioData() = dynamicRecordAudioData
    fun setDynamicRecordAudioData(dynamicRecordAudioData: RecordData?) {
        this.dynamicRecordAudioData = dynamicRecordAudioData
    }

    //选择限制
    var selectMediaLimitedSize = 6
    var dynamicTextContent = ""
    var dynamicTextLengthLimited = 200
    var dynamicAllowComments = 2
    var dynamicJustMySelf = -1

    //视频时长限制，默认15秒
    var videoLimitedDuration = 15 * 1000L

    /**
     * Kept only for callers; no method in this class reads it.
     */
    @JvmField var updateFileAttach: UpdateFileResp? = null

    fun getUpdateFileAttach() = updateFileAttach
    fun setUpdateFileAttach(updateFileAttach: UpdateFileResp?) {
        this.updateFileAttach = updateFileAttach
    }

    /**
     * 用传入的数据替换已选择的媒体资源，传入null时清空
     */
    fun setSelectedLocalMediaListData(selectedDataList: List<LocalMedia>?) {
        if (selectedDataList != null) {
            selectedLocalMediaList.clear()
            selectedLocalMediaList.addAll(selectedDataList)
        } else {
            selectedLocalMediaList.clear()
        }
    }

    /**
     * 将使用PictureSelector库选中数据转化为MediaData类型
     * selectedLocalMediaList:用户已经选择的媒体资源
     * return：List<MediaData> 媒体资源，最后一个内容为空的视图（用于添加资源）
     */
    fun translateSelectedLocalMediaToMediaData(videoCompressPath: String? = ""): MutableList<MediaData> {
        val mediaDataList = mutableListOf<MediaData>()
        // An empty selection produces a single-item list that holds just the placeholder.
        if (selectedLocalMediaList.size == 0) {
            mediaDataList.clear()
            mediaDataList.add(getNoneData())
        }
        if (selectedLocalMediaList.size != 0) {
            mediaDataList.clear()
            selectedLocalMediaList.forEach {
                val path = PictureSelectorHelper.getPath(it)
                val type = it.mimeType
                // Any mime type that does not contain "video" is treated as an image.
                if (type.contains("video")) {
                    var duration: Long = it.duration
                    // 视频时长如果大于限制，视频时长按照限制时长计算
                    if (duration > videoLimitedDuration) {
                        duration = videoLimitedDuration
                    }
                    // The same compressed path is used for every video in the selection, not just
                    // one.
                    val mediaData: MediaData = if (!videoCompressPath.isNullOrEmpty()){
                        MediaData(TYPE_VIDEO, videoCompressPath, duration = duration)
                    }else MediaData(TYPE_VIDEO, path, duration = duration)
                    mediaDataList.add(mediaData)
                } else {
                    val mediaData = MediaData(TYPE_IMAGE, path)
                    mediaDataList.add(mediaData)
                }
            }
            // With a limit of 6, five picked items give five entries plus a placeholder, while six
            // give six entries and no placeholder.
            if (selectedLocalMediaList.size < selectMediaLimitedSize) {
                mediaDataList.add(getNoneData())
            }
        }
        return mediaDataList
    }

    //将媒体数据转换为图片、视频、音频数据列表
    fun translateMediaDataToUploadFiles(): UpdateFileRadio? {
        val uploadFileRadio = UpdateFileRadio()

        //如果选择数据为空，则返回空
        if (selectedMediaDataList?.size == 0) return null

        if (selectedMediaDataList?.size != 0) {
            selectedMediaDataList?.forEach {
                when (it.mediaType) {
                    // Placeholder slots produce no upload entry.
                    TYPE_NONE -> {}
                    TYPE_IMAGE -> {
                        val imageBase64: String = Base64TranslateUtil.imageToBase64(it.filePath)
                        uploadFileRadio.images?.add(UpdateFile(imageBase64))
                    }
                    TYPE_VIDEO -> {
                        //视频内容base64加入前缀
                        val videoBase64: String = Base64TranslateUtil.videoToBase64(it.filePath, true)
                        uploadFileRadio.videos?.add(UpdateFile(videoBase64))
                    }
                }
            }
        }
        // A voice entry is added only if a recording exists, its duration is not 0 and its path is
        // not empty.
        if (dynamicRecordAudioData != null && dynamicRecordAudioData?.recordDuration != 0 && !dynamicRecordAudioData?.recordPath.isNullOrEmpty()) {
            //语音内容base64加入前缀，时长换算为毫秒
            val audioBase64 = Base64TranslateUtil.audioToBase64(dynamicRecordAudioData?.recordPath, true)
            // For example, a recordDuration of 8 is sent as 8000.
            uploadFileRadio.voices?.add(UpdateFile(audioBase64, dynamicRecordAudioData?.recordDuration?.times(1000)))
        }
        return uploadFileRadio
    }

    /**
     * 视频压缩
     * @param videoOriginPath：压缩前路径
     * @param compressFilePath：压缩后路径
     * @param duration：（视频的长度）
     * @param rxFFmpegSubscriber：压缩回调
     */
    fun videoCompress(videoOriginPath: String, compressFilePath: String, duration: Long, rxFFmpegSubscriber: RxFFmpegSubscriber){
        // 检查文件是否存在
        if (!FileUtils.isFileExists(videoOriginPath)) return
        FilePathHelper.directoryDownloads
        // Progress and completion arrive through rxFFmpegSubscriber; if the source file is
        // missing, the method returns before this call and the subscriber is never notified.
        FFmpegUtil.getInstance().videoCompress(videoOriginPath,compressFilePath,duration,rxFFmpegSubscriber)
    }
}
