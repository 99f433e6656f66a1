/*
 * Lets the user choose which ways of making friends are on (dating, voice, video) and manage the
 * voice recording and video attached to them. At start it asks requestMemberInfoViewModel for the
 * current settings, and the result observer redraws the three checkboxes and the voice and video
 * panels. It also caches flags, paths and durations in mViewModel, which the click handlers later
 * read. Recordings arrive through eventViewModel.recordAudioData and videos come from a gallery
 * picker and FFmpeg compression; both are sent as Base64. Each successful upload or settings
 * update fetches the settings again, so the screen is always redrawn from the server's answer.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.setting.WayOfMakeFriends
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.viewmodel.setting.WayOfMakeFriendViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.ffmpeg.FFmpegUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import kotlinx.android.synthetic.main.fragment_way_of_make_friend.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Implements View.OnClickListener so that the single onClick below handles every tap, choosing the
 * action by view id.
 */
class WayOfMakeFriendFragment : BaseFragment<WayOfMakeFriendViewModel>() , View.OnClickListener {
    /**
     * Scoped to this fragment by viewModels(); every network call and every result LiveData
     * watched in createObserver goes through it.
     */
    val requestMemberInfoViewModel by viewModels<RequestMemberInfoViewModel>()
    /**
     * Starts the first settings fetch; the reply is handled by the wayOfMakeFriendsResult
     * observer, not here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //沉侵式标题栏设置
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        //请求用户选择的方式信息
        requireWayOfMakeFriend()
    }

    /**
     * All labels come from appViewModel.language; if that value or a field is missing, the label's
     * text is set to null.
     */
    override fun initViewText() {
        title_bar.titleView.text = appViewModel.language.value?.universal?.makingFriends
        tv_date_select.text = appViewModel.language.value?.universal?.dating
        tv_audio_select.text = appViewModel.language.value?.universal?.voicePage
        tv_video_select.text = appViewModel.language.value?.universal?.videos
        tv_click_to_upload.text = appViewModel.language.value?.universal?.clickUp
        tv_re_upload_video.text = appViewModel.language.value?.universal?.reUpload
        tv_confirm.text = appViewModel.language.value?.universal?.queding
        // Before the first server reply, audioDuration is still 0, so this shows the "not recorded
        // yet" labels.
        setAudioStateText()
    }

    /**
     * A nonzero audioDuration means a recording exists, and only the tip changes to "re-record".
     * tv_audio_state is then left to setAudioState, which writes the length in seconds.
     */
    private fun setAudioStateText() {
        if (mViewModel.audioDuration != 0) {
            tv_audio_container_tip.text = appViewModel.language.value?.universal?.reRecord
        } else {
            tv_audio_state.text = appViewModel.language.value?.universal?.clickRecording
            tv_audio_container_tip.text = appViewModel.language.value?.universal?.uploadVoice
        }
    }

    override fun initViewEvent() {
        title_bar.leftView.click(::onClick)
        ll_make_friend_audio_control_container.click(::onClick)
        tv_audio_container_tip.click(::onClick)
        rl_video_container.click(::onClick)
        iv_video_play_control.click(::onClick)
        tv_re_upload_video.click(::onClick)
        ll_date_container.click(::onClick)
        cl_audio_container.click(::onClick)
        cl_video_container.click(::onClick)
        tv_confirm.click(::onClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> nav().navigateUp()
            ll_make_friend_audio_control_container.id -> {
                // audioDuration 0 stands for "no recording": the tap opens the recorder. Otherwise
                // the same tap toggles between playing and stopping.
                if (mViewModel.audioDuration == 0) {
                    nav().navigateAction(R.id.action_to_audio_record_fragment)
                } else {
                    if (!mViewModel.audioIsPlaying) {
                        // The flag is set before playback starts so that a second tap takes the
                        // stop branch. The completion callback clears it again when the sound ends
                        // on its own.
                        mViewModel.audioIsPlaying = true
                        setAudioPlay()
                        MediaHelper.playSound(mViewModel.audioPath) {
                            mViewModel.audioIsPlaying = false
                            setAudioStop()
                        }
                    } else {
                        mViewModel.audioIsPlaying = false
                        MediaHelper.setStopPlay()
                        setAudioStop()
                    }
                }
            }
            // Stops any playback and resets the flag and icon before opening the recorder, so the
            // screen does not stay in the playing state.
            tv_audio_container_tip.id -> {
                if (mViewModel.audioDuration != 0) {
                    MediaHelper.setStopPlay()
                    mViewModel.audioIsPlaying = false
                    setAudioStop()
                    nav().navigateAction(R.id.action_to_audio_record_fragment)
                }
            }
            // The container only opens the picker while no video is stored; once one exists,
            // replacing it goes through tv_re_upload_video.
            rl_video_container.id -> {
                if (mViewModel.videoPath.isNullOrEmpty()) {
                    goToSelectVideo()
                }
            }
            // Wraps the video in a one-item list for the media viewer, with the same path as both
            // filePath and photo. The bundle keys and values must match what the viewer reads.
            iv_video_play_control.id -> {
                if (!mViewModel.videoPath.isNullOrEmpty()) {
                    val photo = mViewModel.videoPath
                    val snap = mViewModel.videoSnap
                    val duration = mViewModel.videoDuration
                    val filePath = FilePath(
                        filePath = mViewModel.videoPath,
                        videoDuration = duration,
                        mimeTypes = "video",
                        photo = photo,
                        snap = snap
                    )
                    val mPhotoList = java.util.ArrayList<FilePath>()
                    mPhotoList.add(filePath)
                    nav().navigateAction(
                        R.id.action_to_media_viewer_fragment,
                        Bundle().apply {
                            putInt("MEDIA_POSITION", 0)
                            putParcelableArrayList("MEDIA_DATA", mPhotoList)
                            putString("TYPE_VIEWER", "TYPE_NORMAL")
                        }
                    )
                }
            }
            tv_re_upload_video.id -> {
                goToSelectVideo()
            }
            ll_date_container.id -> {
                setDateSelector()
            }
            cl_audio_container.id -> {
                setAudioSelector()
            }
            cl_video_container.id -> {
                setVideoSelector()
            }
            tv_confirm.id -> {
                updateWayOfMakeFriend()
            }
        }
    }

    /**
     * The loading window cannot be dismissed by the user; if the fragment has no activity, nothing
     * is shown.
     */
    override fun showLoading(message: String) {
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * Hides any loading window and stops and releases the shared MediaHelper player, so playback
     * does not go on after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        MediaHelper.stop()
        MediaHelper.release()
    }

    override fun createObserver() {
        // On success it clears isFirstRequire and redraws every panel from the response; both
        // paths hide the loading window.
        requestMemberInfoViewModel.wayOfMakeFriendsResult.observe(this) {
            dismissLoading()
            parseState(it, { response ->
                if (mViewModel.isFirstRequire) {
                    //第一次请求
                    mViewModel.isFirstRequire = false
                }
                setWayOfMakeFriendsSelect(response)
            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
        // After an upload succeeds, the settings are fetched again, so the new file's cover or
        // length shows up through setWayOfMakeFriendsSelect.
        requestMemberInfoViewModel.uploadVideoForMakeFriendResult.observe(this) {
            parseState(it, {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.videoUploadSuccess)
                requireWayOfMakeFriend()
                dismissLoading()
            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
        requestMemberInfoViewModel.uploadAudioForMakeFriendResult.observe(this) {
            parseState(it, {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.audioUploadSuccess)
                requireWayOfMakeFriend()
                dismissLoading()
            }, {
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
        //录音事件监听
        eventViewModel.recordAudioData.observeInFragment(this) {
            Log.e("Header-Record-Data", "createObserver: $it")
            if (it?.recordDuration == 0 || it?.recordPath.isNullOrEmpty()) {
                ToastUtils.toastCenter(appViewModel.language.value?.errorTips?.error110000)
            } else {
                showLoading()
                // Takes the text after the last dot, so "a/b.aac" gives "aac". A path with no dot
                // gives lastIndexOf -1, so the whole path becomes the format.
                val format = it?.recordPath!!.substring(it.recordPath!!.lastIndexOf(".") + 1)
                val audioBase64 = Base64TranslateUtil.audioToBase64(it.recordPath, true)
                // recordDuration is sent on as whole seconds; requireUploadAudio multiplies it by
                // 1000, so 8 becomes 8000.
                val duration = it.recordDuration!!
                requireUploadAudio(format, duration, audioBase64)
            }
        }
        //更新方式监听
        requestMemberInfoViewModel.upDateWayOfMakeFriendResult.observe(this) {
            parseState(it, {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.modifySuccess)
                requireWayOfMakeFriend()
                dismissLoading()
            }, {
                errorMessageToast(it.errorMsg)
            })
        }
    }

    /**
     * 设置用户选择的方式信息
     */
    private fun setWayOfMakeFriendsSelect(data: WayOfMakeFriends) {
        // appointment equal to 1 means selected; null or any other value shows the empty checkbox.
        val dateState = data.makeFriendsWay?.appointment
        //约会
        GlideUtil.loadImage(
            iv_date_selector,
            if (dateState == 1) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
        // Cached because setDateSelector, setAudioSelector and setVideoSelector check the other
        // options' flags before allowing a change.
        mViewModel.dateSelected = dateState == 1
        setAudioState(data)
        setVideoState(data)
    }

    //设置语音选择状态
    private fun setAudioState(data: WayOfMakeFriends) {
        val audioState = data.makeFriendsWay?.voice
        //语音交友
        GlideUtil.loadImage(
            iv_audio_selector,
            if (audioState == 1) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
        mViewModel.audioSelected = audioState == 1
        //设置用户录音信息
        if (data.voiceInfo?.duration == 0 || data.voiceInfo?.filePath.isNullOrEmpty()) {
            ll_make_friend_audio_control_container.gravity = Gravity.CENTER
            GlideUtil.loadImage(iv_audio_state, R.mipmap.icon_audio_mike_white)
            tv_audio_state.text = appViewModel.language.value?.universal?.clickRecording
        } else {
            ll_make_friend_audio_control_container.gravity = Gravity.LEFT
            GlideUtil.loadImage(iv_audio_state, R.mipmap.icon_audio_record_state_unplay)
            // The server duration is in milliseconds and integer division truncates it, so 15300
            // is shown as 15''.
            val duration = data.voiceInfo?.duration?.div(1000)
            Log.e("Header-Audio-Duration", "setAudioState: $duration")
            tv_audio_state.text = "${duration}''"
            // Stored in milliseconds; a nonzero value is what onClick and setAudioSelector treat
            // as "a recording exists".
            mViewModel.audioDuration = data.voiceInfo?.duration ?: 0
            mViewModel.audioPath = data.voiceInfo?.filePath
        }
        // Runs after audioDuration is updated so the tip text matches the recording state just
        // received.
        setAudioStateText()
    }

    //设置视频选择状态
    private fun setVideoState(data: WayOfMakeFriends) {
        val videoState = data.makeFriendsWay?.video
        //视频交友
        GlideUtil.loadImage(
            iv_video_selector,
            if (videoState == 1) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
        mViewModel.videoSelected = videoState == 1
        // An empty file path shows the placeholder and hides the play and re-upload controls.
        // Otherwise Glide loads the cover from the video path and the path and snapshot are cached
        // for the viewer.
        if (data.videoInfo?.filePath.isNullOrEmpty()) {
            //视频信息为空
            //加载封面
            GlideUtil.loadImage(iv_video_container, R.drawable.bg_round_f5f5f5)
            ll_video_empty.visibility = View.VISIBLE
            iv_video_play_control.visibility = View.GONE
            tv_re_upload_video.visibility = View.GONE
        } else {
            //有视频，加载封面
            GlideUtil.loadImage(iv_video_container, data.videoInfo?.filePath)
            ll_video_empty.visibility = View.GONE
            iv_video_play_control.visibility = View.VISIBLE
            tv_re_upload_video.visibility = View.VISIBLE
            mViewModel.videoPath = data.videoInfo?.filePath
            mViewModel.videoSnap = data.videoInfo?.snapFilePath
        }
    }

    /**
     * 设置约会选择
     */
    private fun setDateSelector() {
        // Members whose type is 1 get the certification prompt instead of a toggle; the same check
        // guards all three selectors.
        if (appViewModel.selfMemberInfo.value?.type == 1) {
            showCertificationWindow()
            return
        }
        //语音和视频未选中时约会不能被取消选定
        if (!mViewModel.audioSelected && !mViewModel.videoSelected && mViewModel.dateSelected) {
            return
        }
        // Only the local flag and icon change; nothing reaches the server until tv_confirm calls
        // updateWayOfMakeFriend.
        mViewModel.dateSelected = !mViewModel.dateSelected
        GlideUtil.loadImage(
            iv_date_selector,
            if (mViewModel.dateSelected) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
    }

    /**
     * 设置语音选择
     */
    private fun setAudioSelector() {
        if (appViewModel.selfMemberInfo.value?.type == 1) {
            showCertificationWindow()
            return
        }
        //约会和视频未选中时语音不能被取消选定
        if (!mViewModel.dateSelected && !mViewModel.videoSelected && mViewModel.audioSelected) {
            return
        }
        //语音文件选择检测
        if (mViewModel.audioDuration == 0 || mViewModel.audioPath.isNullOrEmpty()) {
            return
        }
        mViewModel.audioSelected = !mViewModel.audioSelected
        GlideUtil.loadImage(
            iv_audio_selector,
            if (mViewModel.audioSelected) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
    }

    /**
     * 设置视频选择
     */
    private fun setVideoSelector() {
        if (appViewModel.selfMemberInfo.value?.type == 1) {
            showCertificationWindow()
            return
        }
        //约会和语音未选中时视频不能被取消选定
        if (!mViewModel.dateSelected && !mViewModel.audioSelected && mViewModel.videoSelected) {
            return
        }
        //视频文件选择检测
        if (mViewModel.videoPath.isNullOrEmpty()) {
            return
        }
        mViewModel.videoSelected = !mViewModel.videoSelected
        GlideUtil.loadImage(
            iv_video_selector,
            if (mViewModel.videoSelected) R.mipmap.icon_finish else R.drawable.bg_check_unselected
        )
    }

    //设置以播放状态
    private fun setAudioPlay() {
        // Starts the frame animation from the audio_play drawable; setAudioStop later replaces it
        // with the static icon, which also ends the animation.
        val identifyAnim = resources.getDrawable(R.drawable.audio_play) as AnimationDrawable
        iv_audio_state.setImageDrawable(identifyAnim)
        identifyAnim.start()
    }

    //设置停止播放状态
    private fun setAudioStop() {
        // Can run from the playback completion callback after the screen has closed, so it checks
        // the activity and the view before touching the image.
        activity?.let {
            if (!it.isDestroyed) {
                iv_audio_state?.let { imageView ->
                    GlideUtil.loadImage(
                        imageView,
                        R.mipmap.icon_audio_record_state_unplay
                    )
                }
            }
        }
    }

    /**
     * 请求用户选择的方式信息
     */
    private fun requireWayOfMakeFriend() {
        showLoading()
        requestMemberInfoViewModel.requireWayOfMakeFriends()
    }

    /**
     * 去选择视频文件
     */
    private fun goToSelectVideo() {
        // Opens the gallery for exactly one video; picking it starts the compress, encode and
        // upload chain below.
        PictureSelectorHelper.startSelector(
            fragment = this,
            selectionModel = "MODE_GALLERY",
            pictureMimeType = PictureMimeType.ofVideo(),
            isSingle = true,
            maxSelectNum = 1,
            listener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // The loading window is shown before the result is checked, and it is hidden
                    // by the compression failure callbacks or by the upload observer.
                    showLoading()
                    if (!result.isNullOrEmpty() && result[0] != null) {
                        val localMedia = result[0]!!
                        //获取视频格式
                        val videoFormat = PictureSelectorHelper.getPath(localMedia).orEmpty().run {
                            substring(lastIndexOf(".") + 1)
                        }
                        val originVideoPath = PictureSelectorHelper.getPath(localMedia).orEmpty()
                        //获取视频时长
                        mViewModel.videoDuration = localMedia.duration
                        val compressPath =
                            FilePathHelper.getCompressPath("video", originVideoPath)
                        //处理压缩
                        FFmpegUtil.getInstance().videoCompress(
                            originVideoPath, compressPath, localMedia.duration,
                            object : RxFFmpegSubscriber() {
                                // Compression succeeded: the compressed file, not the original, is
                                // Base64-encoded and uploaded together with the stored user
                                // number.
                                override fun onFinish() {
                                    Log.e("Header-Video-Compress", "onFinish: 视频压缩成功")
                                    //视频处理成功
                                    val videoBase64 = Base64TranslateUtil.videoToBase64(
                                        compressPath,
                                        true
                                    )
                                    //只可上传更新十五秒之内的视频文件
                                    mViewModel.videoDuration =
                                        if (localMedia.duration > 15000L) {
                                            15000L
                                        } else {
                                            localMedia.duration
                                        }
                                    val videoDuration = mViewModel.videoDuration.toInt()
                                    val memberNo = UserDataSaveUtil.getUserNo()
                                    requireUploadVideo(
                                        videoFormat,
                                        videoDuration,
                                        memberNo,
                                        videoBase64
                                    )
                                }

                                override fun onProgress(progress: Int, progressTime: Long) {
                                    Log.e("Header-Video-Compress", "onCancel: 压缩中：$progress")
                                }

                                // A cancelled compression is handled like an error: a failure
                                // toast, the loading window closes, and nothing is uploaded.
                                override fun onCancel() {
                                    Log.e("Header-Video-Compress", "onError: 视频压缩失败")
                                    //视频处理失败
                                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.compressFailure)
                                    dismissLoading()
                                }

                                override fun onError(message: String?) {
                                    Log.e("Header-Video-Compress", "onError: 视频压缩失败")
                                    //视频处理失败
                                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.compressFailure)
                                    dismissLoading()
                                }
                            })
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 请求上传视频文件
     */
    private fun requireUploadVideo(
        format: String?,
        duration: Int,
        memberNo: String?,
        video: String?
    ) {
        // A missing format, zero duration or empty data closes the loading window without sending
        // anything. A null user number is sent as an empty string.
        if (format.isNullOrEmpty() || duration == 0 || video.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        requestMemberInfoViewModel.requireVideoForWayOfMakeFriend(
            format, duration, memberNo.orEmpty(), video
        )
    }

    /**
     * 请求上传音频文件
     */
    private fun requireUploadAudio(format: String?, duration: Int, audio: String?) {
        // Same guard as for video; duration arrives in seconds and is sent in milliseconds.
        if (format.isNullOrEmpty() || duration == 0 || audio.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        requestMemberInfoViewModel.requireAudioForWayOfMakeFriend(
            format, duration * 1000, audio
        )
    }

    /**
     * 更新用户交友方式
     */
    private fun updateWayOfMakeFriend() {
        // Sends nothing when all three flags are off; otherwise it sends 1 or 0 for dating, voice
        // and video, in that order.
        if (!mViewModel.dateSelected && !mViewModel.audioSelected && !mViewModel.videoSelected) {
            return
        }
        requestMemberInfoViewModel.requireUpdateWayOfMakeFriend(
            if (mViewModel.dateSelected) 1 else 0,
            if (mViewModel.audioSelected) 1 else 0,
            if (mViewModel.videoSelected) 1 else 0,
        )
    }

    /**
     * 显示认证提示框
     */
    private fun showCertificationWindow() {
        // The listener receives the tapped button's text as its tag. Only a match with the confirm
        // label opens the verification screen; cancel does nothing.
        activity?.let {
            CenterTipWindow.showCenterTipsWindow(
                it,
                title = appViewModel.language.value?.universal?.joinAudioOrVideoTips,
                textConfirm = appViewModel.language.value?.universal?.goToAuthentication,
                textCancel = appViewModel.language.value?.universal?.cancel,
                centerTipsWindowListener = object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        if (tag == appViewModel.language.value?.universal?.goToAuthentication) {
                            //前往认证
                            nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                        }
                    }
                })
        }
    }

    /**
     * Layout whose views the synthetic imports above bind, such as title_bar and tv_confirm.
     */
    override fun layoutId(): Int = R.layout.fragment_way_of_make_friend

}
