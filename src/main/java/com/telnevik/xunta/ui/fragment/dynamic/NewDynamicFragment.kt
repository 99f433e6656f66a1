/*
 * Lets the user compose a post from text, up to six picked media items and one recorded audio
 * clip, then publishes it. Tapping publish runs checkPublishPermission, which rejects empty
 * content and then asks the server for permission. The permission observer either shows a consume
 * popup or calls updateDynamicFile. When audio or media exists, updateDynamicFile uploads files
 * first, and the upload observer stores the attach ids and calls publishNewDynamic. All draft
 * state (text, media lists, recording, comment and visibility flags, upload result) lives in
 * NewDynamicViewModel, and every step reads it from there.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.record.RecordData
import com.telnevik.xunta.ui.adapter.dynamic.NewDynamicMediaAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.dynamic.NewDynamicViewModel
import com.telnevik.xunta.viewmodel.net.RequestDynamicViewModel
import com.garrerex.window.LoadingWindow
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.ffmpeg.FFmpegUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.edit.EditTextWithScrollView
import com.zentevel.utillibrary.weight.switchButton.SwitchButton
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Also acts as the click listener for the title bar, publish button and audio controls; onClick
 * tells them apart by view id.
 */
class NewDynamicFragment : BaseFragment<NewDynamicViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment through viewModels(), so its upload, publish and permission results
     * are observed only here in createObserver.
     */
    val requestDynamicViewModel: RequestDynamicViewModel by viewModels()
    /**
     * Assigned in initView; initViewEvent registers child clicks on it, so it must run after
     * initView.
     */
    lateinit var newDynamicMediaAdapter: NewDynamicMediaAdapter

    /**
     * These three values pick the popup texts and button actions in showConsumeWindow.
     */
    internal val TYPE_MALE_NOT_RECHARGE = 0 // 男性未充值
    internal val TYPE_FEMALE_NOT_CERTIFICATION = 1 // 女性未认证
    internal val TYPE_FEMAL_AUTHENTICATION = 2 // 女性已认证

    override fun layoutId(): Int {
        return R.layout.fragment_new_dynamic
    }

    /**
     * Lazy, so the popup is built on first use, when requireContext() needs the fragment to be
     * attached.
     */
    private val mPopupConfirm by lazy {
        PopupThemeConfirm(requireContext())
    }

    /**
     * findView runs first so the audio child views are set before initViewText and onClick read
     * them; until then they stay null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
        findView()
        requireView().findViewById<RecyclerView>(R.id.rv_dynamic_media_list).layoutManager =
            GridLayoutManager(context, 4)
        newDynamicMediaAdapter =
            NewDynamicMediaAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_dynamic_media_list).adapter =
            newDynamicMediaAdapter

        // The list built by the view model is handed straight to the adapter, and the delete
        // handler adds its placeholder to selectedMediaDataList before calling
        // notifyDataSetChanged, so it relies on both holding the same list.
        mViewModel.selectedMediaDataList = mViewModel.translateSelectedLocalMediaToMediaData()
        newDynamicMediaAdapter.setNewInstance(mViewModel.selectedMediaDataList)
    }

    /**
     * Stops any recording playback when another screen hides this fragment, so audio does not keep
     * playing out of view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MediaHelper.setStopPlay()
        }
    }

    /**
     * Every text comes from the current language data and may be null. The audition container
     * starts hidden and is shown only by setRecordAudioShow once a valid recording arrives.
     */
    override fun initViewText() {
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.setText(
            appViewModel.language.value?.universal?.sendCommentary
        )
        tvClickToRecordAudio?.setText(
            appViewModel.language.value?.universal?.clickRecording
        )
        requireView().findViewById<HtmlTextView>(R.id.tv_dynamic_publish)
            .setText(appViewModel.language.value?.universal?.releaseMsg)
        requireView().findViewById<View>(R.id.ll_record_audio_audition).visibility =
            View.GONE
        requireView().findViewById<EditTextWithScrollView>(R.id.edt_dynamic_content_input)
            .hint = appViewModel.language.value?.universal?.feelingTone
        requireView().findViewById<TextView>(R.id.tv_comment_state_text)
            .setText(appViewModel.language.value?.universal?.allowComment)
        requireView().findViewById<TextView>(R.id.tv_just_self)
            .setText(appViewModel.language.value?.universal?.justSelf)
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        // The publish button is the only view given a 1500L second argument to click.
        requireView().findViewById<View>(R.id.tv_dynamic_publish).click(::onClick, 1500L)
        requireView().findViewById<View>(R.id.ll_record_audio_pre).click(::onClick)
        requireView().findViewById<View>(R.id.ll_record_audio_audition).click(::onClick)

        // Sets the initial publish background before the user types anything, using the current
        // view model state.
        setPublishViewColor()
        // Limits input with dynamicTextLengthLimited, the same limit the counter below shows as
        // its denominator.
        requireView().findViewById<EditTextWithScrollView>(R.id.edt_dynamic_content_input).filters =
            arrayOf(
                InputFilterUtil.getCharacterLengthFilter(
                    mViewModel.dynamicTextLengthLimited
                )
            )
        requireView().findViewById<TextView>(R.id.edt_dynamic_content_input)
            .addTextChangedListener(object : TextWatcher {
                // Stores the text in the view model, then shows a counter where each Chinese
                // character counts twice. For "你好ab", countChineseCharacter is 2 and the length is
                // 4, so the counter shows 2*2 + (4-2) = 6 over the limit.
                override fun afterTextChanged(s: Editable?) {
                    mViewModel.dynamicTextContent = s.toString()
                    val countChineseCharacter =
                        OperatorManager.countChineseCharacter(s.toString())
                    requireView().findViewById<HtmlTextView>(R.id.tv_count_of_input_limited)
                        .setText(
                            "${countChineseCharacter * 2 + (s.toString().length - countChineseCharacter)}/${mViewModel.dynamicTextLengthLimited}"
                        )
                    setPublishViewColor()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })


        // Child clicks reach the listener below only for ids registered here.
        newDynamicMediaAdapter.addChildClickViewIds(R.id.iv_item_delete, R.id.iv_item_add)
        newDynamicMediaAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_item_add -> {
                    startSelectMedia()
                }
                // Removes the same position from the picked local media list and the adapter data,
                // so the two stay aligned. If no placeholder item is left afterwards, one from
                // getNoneData is appended. For example, deleting one of six media items leaves
                // five items plus the placeholder.
                R.id.iv_item_delete -> {
                    mViewModel.selectedLocalMediaList.removeAt(position)
                    newDynamicMediaAdapter.data.removeAt(position)
                    newDynamicMediaAdapter.notifyItemRemoved(position)

                    if (!newDynamicMediaAdapter.haveNoneData()) {
                        mViewModel.selectedMediaDataList?.add(mViewModel.getNoneData())
                        newDynamicMediaAdapter.notifyDataSetChanged()
                    }

                    // Deleting may leave only the placeholder, which turns the publish button back
                    // to the inactive background.
                    setPublishViewColor()
                }
            }
        }

        // isChecked is set before the listener is attached, so this initial false does not write
        // to the view model. dynamicAllowComments keeps its starting value until the user toggles
        // the switch, which then writes 1 for on and 2 for off.
        requireView().findViewById<SwitchButton>(R.id.sb_allow_comment).isChecked =
            false
        requireView().findViewById<SwitchButton>(R.id.sb_allow_comment)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mViewModel.dynamicAllowComments = 1
                } else {
                    mViewModel.dynamicAllowComments = 2
                }
            }

        // Same pattern as above: the reset does not reach the view model, and later toggles write
        // 3 for on and -1 for off into dynamicJustMySelf.
        requireView().findViewById<SwitchButton>(R.id.sb_just_self).isChecked = false
        requireView().findViewById<SwitchButton>(R.id.sb_just_self)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mViewModel.dynamicJustMySelf = 3
                } else {
                    mViewModel.dynamicJustMySelf = -1
                }
            }
    }

    /**
     * Uses the 9e99b9 background only when there is no text, the media list has exactly one entry
     * (the placeholder) and no recording path exists. Any text, media or recording switches it to
     * 6f55ff. Every edit path calls this again to keep the button current.
     */
    internal fun setPublishViewColor() {
        if ((mViewModel.dynamicTextContent == null || mViewModel.dynamicTextContent!!.isEmpty())
            && mViewModel.selectedMediaDataList?.size == 1
            && (mViewModel.dynamicRecordAudioData?.recordPath == null || mViewModel.dynamicRecordAudioData?.recordPath!!.isEmpty())
        ) {
            view?.findViewById<HtmlTextView>(R.id.tv_dynamic_publish)
                ?.setBackgroundResource(R.drawable.bg_semicircle_round_9e99b9)
        } else {
            view?.findViewById<HtmlTextView>(R.id.tv_dynamic_publish)
                ?.setBackgroundResource(R.drawable.bg_semicircle_round_6f55ff)
        }
    }

    /**
     * Shows nothing when the fragment is no longer attached to an activity.
     */
    override fun showLoading(message: String) {
        activity?.let {
            LoadingWindow.showLoadingWindow(
                it,
                message,
                false
            )
        }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * Stops any FFmpeg run, such as a video compression still in progress, and hides the loading
     * window so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        FFmpegUtil.exit()
        dismissLoading()
    }

    /**
     * Recording results posted to eventViewModel.recordAudioData replace the stored recording and
     * switch the audio area to its audition view.
     */
    override fun createObserver() {
        eventViewModel.recordAudioData.observeInFragment(this) {
            Log.e("Header-Record-Data", "createObserver: ${it}")
            mViewModel.dynamicRecordAudioData = it
            setRecordAudioShow(it)
        }

        // A successful upload stores the attach ids and publishes right away. On failure the
        // loading window is hidden and the post is not sent.
        requestDynamicViewModel.radioUpdateFile.observe(this) { resultState ->
            parseState(resultState, { fileAttach ->
                mViewModel.updateFileAttach = fileAttach
                publishNewDynamic()
            }, { error ->
                dismissLoading()
                ToastUtils.toastCenter(
                    ErrorUtil.getErrorTips(
                        error.errorMsg,
                        appViewModel.language.value?.errorTips
                    )
                )
            })
        }
        // On success the loading window is hidden, publishDynamicSuccess is set to true for other
        // observers, and the screen closes. On failure the error is shown, and only when errorMsg
        // equals "110801" the user is sent to the wallet screen with wallet_type "2".
        requestDynamicViewModel.newDynamicPublishResult.observe(this) { resultState ->
            parseState(resultState, { result ->
                dismissLoading()
                eventViewModel.publishDynamicSuccess.value = true
                ToastUtils.toastCenter(
                    appViewModel.language.value?.universal?.publishSuccess
                )
                nav().navigateUp()
            }, { error ->
                ToastUtils.toastCenter(
                    ErrorUtil.getErrorTips(
                        error.errorMsg,
                        appViewModel.language.value?.errorTips
                    )
                )
                if (error.errorMsg != null && (!TextUtils.isEmpty(error.errorMsg)) && error.errorMsg == "110801") {
                    nav().navigateAction(R.id.action_to_wallet_fragment, Bundle().apply {
                        putString("wallet_type", "2")
                    })
                }
            })
        }
        // The checks run in order and the first match wins. memberRightType 4 uploads directly.
        // Otherwise gender 1 with payMemberIsRecharge 0, gender 2 with payMemberType 1 or 4, and
        // gender 2 with payMemberType 2, a positive needDecuteRightCount and no
        // remainderRightCount each open a popup; anything else uploads. For example, gender 2,
        // type 2, need 1, remainder 0 opens the TYPE_FEMAL_AUTHENTICATION popup with price, or 500
        // if price is missing.
        requestDynamicViewModel.checkPublishDynamicPermissionResult.observe(this) { resultState ->
            parseState(resultState, { result ->
                if (result?.result?.memberRightType == 4) { // 无限次权限
                    updateDynamicFile()
                } else {
                    if (UserDataSaveUtil.getGender() == 1 && result?.result?.payMemberIsRecharge == 0) {
                        showConsumeWindow(
                            TYPE_MALE_NOT_RECHARGE,
                            result?.result?.price ?: 500
                        )
                        // Ends the lambda so the updateDynamicFile call at the bottom is skipped
                        // while the popup decides what happens next.
                        return@parseState
                    }

                    if (
                        UserDataSaveUtil.getGender() == 2
                        && (result?.result?.payMemberType == 1
                                || result?.result?.payMemberType == 4)
                    ) {
                        showConsumeWindow(
                            TYPE_FEMALE_NOT_CERTIFICATION,
                            result?.result?.price ?: 500
                        )
                        return@parseState
                    }

                    if (
                        UserDataSaveUtil.getGender() == 2
                        && result?.result?.payMemberType == 2
                        && (result.result?.needDecuteRightCount ?: 0) > 0
                        && result.result?.remainderRightCount == 0
                    ) {
                        showConsumeWindow(
                            TYPE_FEMAL_AUTHENTICATION,
                            result?.result?.price ?: 500
                        )
                        return@parseState
                    }
                    updateDynamicFile()
                }
            }, { error ->
                ToastUtils.toastCenter(
                    ErrorUtil.getErrorTips(
                        error.errorMsg,
                        appViewModel.language.value?.errorTips
                    )
                )
            })
        }
    }

    /**
     * Changes the views only when the recording has a nonzero duration and a non-empty path;
     * otherwise they are left as they are. A 12 second clip shows as 12''.
     */
    private fun setRecordAudioShow(recordData: RecordData) {
        if (recordData.recordDuration != 0
            && recordData.recordPath != null && recordData.recordPath!!.isNotEmpty()
        ) {
            requireView().findViewById<View>(R.id.ll_record_audio_pre).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.ll_record_audio_audition).visibility =
                View.VISIBLE

            tvAudioCountDown?.text = "${recordData.recordDuration}''"
            setPublishViewColor()
        }
    }

    // 录音view
    var tvClickToRecordAudio: TextView? = null
    /**
     * Null until findView runs; every use goes through ?. so a missing view is simply skipped.
     */
    var tvAudioCountDown: TextView? = null
    var ivAudioPlayControl: ImageView? = null
    var ivAudioPlayAnimState: ImageView? = null
    var ivRecordAudioAgain: ImageView? = null
    var llAudioControlContainer: LinearLayout? = null

    /**
     * Looks each control up inside its own container instead of the whole view, then wires the
     * re-record and play/stop clicks to onClick.
     */
    private fun findView() {
        tvClickToRecordAudio =
            requireView().findViewById<View>(R.id.ll_record_audio_pre)
                .findViewById(R.id.tv_click_to_record_audio)
        tvAudioCountDown =
            requireView().findViewById<View>(R.id.ll_record_audio_audition)
                .findViewById(R.id.tv_countdown_of_audio)
        ivAudioPlayControl =
            requireView().findViewById<View>(R.id.ll_record_audio_audition)
                .findViewById(R.id.iv_audio_play_control)
        ivAudioPlayAnimState =
            requireView().findViewById<View>(R.id.ll_record_audio_audition)
                .findViewById(R.id.iv_audio_play_anim_state)
        ivRecordAudioAgain =
            requireView().findViewById<View>(R.id.ll_record_audio_audition)
                .findViewById(R.id.iv_record_audio_again)
        llAudioControlContainer =
            requireView().findViewById<View>(R.id.ll_record_audio_audition)
                .findViewById(R.id.ll_audio_control_container)
        ivRecordAudioAgain?.click(::onClick)
        llAudioControlContainer?.click(::onClick)
    }

    /**
     * Ids are compared against views fetched at click time. The first matching branch wins, so the
     * branch order decides which action runs if ids ever coincide.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
            requireView().findViewById<HtmlTextView>(R.id.tv_dynamic_publish).id -> {
                checkPublishPermission()
            }
            requireView().findViewById<View>(R.id.ll_record_audio_pre).id -> {
                nav().navigateAction(
                    R.id.action_to_audio_record_fragment
                )
            }
            ivRecordAudioAgain?.id -> {
                setAudioReRecord()
            }
            llAudioControlContainer?.id -> {
                // Starts playback only from the stopped state; any other status stops playback
                // instead.
                if (mViewModel.currentAudioStatus == mViewModel.STATUS_AUDIO_STOP) {
                    setAudioPlay()
                } else {
                    setAudioStop()
                }
            }
        }
    }

    /**
     * Rejects the post before any request when there is no text, no recording path, and the media
     * list is null, empty, or starts with the "none" placeholder. Otherwise it only asks the
     * server for permission; uploading waits for that result.
     */
    private fun checkPublishPermission() {
        if ((mViewModel.dynamicTextContent == null || mViewModel.dynamicTextContent!!.isEmpty())
            && (mViewModel.dynamicRecordAudioData?.recordPath== null || mViewModel.dynamicRecordAudioData?.recordPath!!.isEmpty())
        ) {
            if (mViewModel.selectedMediaDataList == null
                || (mViewModel.selectedMediaDataList!!.isEmpty())
                || mViewModel.selectedMediaDataList?.get(0)?.mediaType == "none"
            ) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.contentCannotEmpty)
                return
            }
        }
        requestDynamicViewModel.requireCheckPublishDynamicPermission()
    }

    /**
     * Called from the permission observer and from popup buttons, so it repeats the empty-content
     * guard. That guard does not check for the "none" placeholder, so a list holding only the
     * placeholder still passes it.
     */
    internal fun updateDynamicFile() {
        if ((mViewModel.dynamicTextContent == null || mViewModel.dynamicTextContent!!.isEmpty())
            && (mViewModel.dynamicRecordAudioData?.recordPath== null || mViewModel.dynamicRecordAudioData?.recordPath!!.isEmpty())
        ) {
            if (mViewModel.selectedMediaDataList == null
                || mViewModel.selectedMediaDataList!!.isEmpty()
            ) {
                return
            }
        }

        // The loading window stays up until an upload or publish observer dismisses it.
        showLoading()

        // With no recording and no media list there is nothing to upload, so the post is published
        // straight away.
        if ((mViewModel.dynamicRecordAudioData?.recordPath== null || mViewModel.dynamicRecordAudioData?.recordPath!!.isEmpty())
            && (mViewModel.selectedMediaDataList == null
                    || mViewModel.selectedMediaDataList!!.isEmpty())
        ) {
            publishNewDynamic()
        } else {
            // If the view model yields no upload files, the elvis branch publishes without an
            // upload and then leaves the method, so requireUpdateFile is never called.
            val requirePublishNewDynamic =
                mViewModel.translateMediaDataToUploadFiles() ?: return publishNewDynamic()

            requestDynamicViewModel.requireUpdateFile(
                requirePublishNewDynamic
            )
        }
    }

    /**
     * attachIds is passed as a mutable copy, or null when no upload result has been stored.
     */
    internal fun publishNewDynamic() {
            requestDynamicViewModel.requirePublishNewDynamic(
            mViewModel.dynamicTextContent,
            mViewModel.dynamicAllowComments,
            mViewModel.dynamicJustMySelf,
            mViewModel.updateFileAttach?.attachIds?.toMutableList()
        )
    }

    // 播放录音
    private fun setAudioPlay() {
        mViewModel.currentAudioStatus = mViewModel.STATUS_AUDIO_PLAYING
        if (mViewModel.dynamicRecordAudioData?.recordDuration != 0
            && mViewModel.dynamicRecordAudioData?.recordPath?.isNotEmpty() == true
        ) {
            MediaHelper.playSound(mViewModel.dynamicRecordAudioData?.recordPath) {
                activity?.let {
                    if (it.isDestroyed) return@playSound
                    mViewModel.currentAudioStatus = mViewModel.STATUS_AUDIO_STOP
                    ivAudioPlayControl?.let { img ->
                        GlideUtil.loadImage(
                            img,
                            R.mipmap.icon_audio_control_play
                        )
                    }
                    ivAudioPlayAnimState?.let { img ->
                        GlideUtil.loadImage(
                            img,
                            R.mipmap.icon_audio_pause_state
                        )
                    }
                }
            }
            ivAudioPlayControl?.let { GlideUtil.loadImage(it, R.mipmap.icon_audio_control_stop) }
            ivAudioPlayAnimState?.let { GlideUtil.loadImage(it, R.drawable.icon_audio_play) }
        }

    }

    /**
     * Stops playback and puts the status and icons back to stopped, mirroring the completion
     * callback in setAudioPlay.
     */
    private fun setAudioStop() {
        mViewModel.currentAudioStatus = mViewModel.STATUS_AUDIO_STOP
        MediaHelper.setStopPlay()
        ivAudioPlayControl?.let { GlideUtil.loadImage(it, R.mipmap.icon_audio_control_play) }
        ivAudioPlayAnimState?.let { GlideUtil.loadImage(it, R.mipmap.icon_audio_pause_state) }
    }

    /**
     * Drops the current recording before navigating, so the publish button and content checks no
     * longer count it. The pre-record view is shown again until a new result arrives.
     */
    private fun setAudioReRecord() {
        mViewModel.dynamicRecordAudioData = null // 清除已记录数据
        setPublishViewColor()
        requireView().findViewById<View>(R.id.ll_record_audio_pre).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.ll_record_audio_audition).visibility =
            View.GONE
        nav().navigateAction(
            R.id.action_to_audio_record_fragment
        )
    }

    /**
     * Opens the picker for all media types, capped at 6 items, with the current selection
     * pre-selected. Only the first result is checked for a video mime type, and that decides
     * whether the selection is compressed before display.
     */
    private fun startSelectMedia() {
        val ofAll = PictureMimeType.ofAll()
        val selectedLocalMediaList = mViewModel.selectedLocalMediaList
        val onResultCallBackListener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                Log.e("Header-Select-Result", "onResult: ${result}")
                mViewModel.setSelectedLocalMediaListData(result)
                val item = result?.get(0)
                if (item?.mimeType?.contains(mViewModel.TYPE_VIDEO) == true) { // 视频
                    appViewModel.language.value?.universal?.compressing?.let {
                        showLoading(
                            it
                        )
                    }

                    // The compressed file path is derived from the original path and later passed
                    // to translateSelectedLocalMediaToMediaData, so the post uses the compressed
                    // video.
                    val originalPath = PictureSelectorHelper.getPath(item).orEmpty()
                    val compressPath =
                        FilePathHelper.getCompressPath(mViewModel.TYPE_VIDEO, originalPath)
                    Log.e(
                        "Header-Select-Result",
                        "onResult originalPath: $originalPath  compressPath: $compressPath "
                    )
                    mViewModel.videoCompress(originalPath, compressPath, item.duration,
                        object : RxFFmpegSubscriber() {
                            // A failed compression clears the whole stored selection, so the
                            // picked video is not kept.
                            override fun onError(message: String?) {
                                Log.e("Header-Video-Compress", "onError: 视频压缩失败")
                                mViewModel.setSelectedLocalMediaListData(null)
                                ToastUtils.toastCenter(
                                    appViewModel.language.value?.universal?.compressFailure
                                )
                                dismissLoading()
                            }

                            // Rebuilds the media list with the compressed path and swaps the
                            // adapter data only after compression ends; until then the grid still
                            // shows the old list.
                            override fun onFinish() {
                                mViewModel.selectedMediaDataList =
                                    mViewModel.translateSelectedLocalMediaToMediaData(
                                        compressPath
                                    )
                                Log.e(
                                    "Header-Select-Result",
                                    "onResult: ${mViewModel.selectedMediaDataList} "
                                )
                                newDynamicMediaAdapter.setNewInstance(mViewModel.selectedMediaDataList)
                                setPublishViewColor()

                                dismissLoading()
                            }

                            override fun onProgress(progress: Int, progressTime: Long) {
                                Log.e("Header-Video-Compress", "onCancel: 压缩中：${progress}")

                            }

                            // A cancelled compression also clears the selection, but shows no
                            // toast.
                            override fun onCancel() {
                                Log.e("Header-Video-Compress", "onCancel: 视频压缩失败")
                                mViewModel.setSelectedLocalMediaListData(null)
                                dismissLoading()
                            }

                        })
                } else {
                    // For images, the media list is rebuilt from the selection at once, with no
                    // loading window.
                    mViewModel.selectedMediaDataList =
                        mViewModel.translateSelectedLocalMediaToMediaData()
                    Log.e(
                        "Header-Select-Result",
                        "onResult: ${mViewModel.selectedMediaDataList} "
                    )
                    newDynamicMediaAdapter.setNewInstance(mViewModel.selectedMediaDataList)
                    setPublishViewColor()
                }
            }

            override fun onCancel() {
            }
        }

        PictureSelectorHelper.startSelector(
            fragment = this,
            selectionModel = "MODE_GALLERY",
            pictureMimeType = ofAll,
            maxSelectNum = 6,
            selectionMedia = selectedLocalMediaList,
            listener = onResultCallBackListener
        )
    }

    /**
     * Builds the popup texts and button actions for one of the three type values; any other value
     * leaves all texts empty. With TYPE_FEMAL_AUTHENTICATION and price 500, the hint is ifCost,
     * then "500", then dou, sendCommentary and unlimitedly, with null parts becoming empty.
     */
    internal fun showConsumeWindow(type: Int, price: Int) {
        var hint: String? = ""
        var topText: String? = ""
        var downText: String? = ""
        if (type == TYPE_MALE_NOT_RECHARGE) {
            hint = appViewModel.language.value?.universal?.openVipNewDynamic
            topText = appViewModel.language.value?.universal?.nowGo
            downText =
                "${appViewModel.language.value?.universal?.oneNewDynamic}(${price}${appViewModel.language.value?.universal?.dou})"
        } else if (type == TYPE_FEMALE_NOT_CERTIFICATION) {
            // Joins the first two entries of authenticationPerson into one hint.
            hint = "${appViewModel.language.value?.universal?.authenticationPerson?.get(0)}"
            hint += appViewModel.language.value?.universal?.authenticationPerson?.get(1) ?: ""
            topText = appViewModel.language.value?.universal?.authenticationNow
            downText = appViewModel.language.value?.universal?.thinkAgain
        } else if (type == TYPE_FEMAL_AUTHENTICATION) {
            hint = "${appViewModel.language.value?.universal?.ifCost ?: ""}${price}"
            hint += appViewModel.language.value?.universal?.dou ?: ""
            hint += appViewModel.language.value?.universal?.sendCommentary ?: ""
            hint += appViewModel.language.value?.universal?.unlimitedly ?: ""
            topText = appViewModel.language.value?.universal?.payPublish
            downText = appViewModel.language.value?.universal?.nvshenUthentication
        }
        // The popup needs a live activity, so nothing is shown once the fragment is detached.
        if (activity != null) {
            mPopupConfirm.builder()
                .setHint(hint ?: "")
                .setTopText(topText ?: "")
                .setDownThemeColor()
                .setDownText(downText ?: "")
                .setTopClick {
                    // The top button opens the member centre for TYPE_MALE_NOT_RECHARGE, the
                    // verification centre for TYPE_FEMALE_NOT_CERTIFICATION, and uploads and
                    // publishes for TYPE_FEMAL_AUTHENTICATION.
                    if (type == TYPE_MALE_NOT_RECHARGE) {
                        nav().navigateAction(
                            R.id.action_to_member_centre_fragment
                        )
                    } else if (type == TYPE_FEMALE_NOT_CERTIFICATION) {
                        nav().navigateAction(
                            R.id.action_to_female_verification_center_fragment
                        )
                    } else if (type == TYPE_FEMAL_AUTHENTICATION) {
                        updateDynamicFile()
                    }
                }
                .setDownClick {
                    // The down button publishes anyway for TYPE_MALE_NOT_RECHARGE, runs nothing
                    // for TYPE_FEMALE_NOT_CERTIFICATION, and opens the verification centre for
                    // TYPE_FEMAL_AUTHENTICATION.
                    if (type == TYPE_MALE_NOT_RECHARGE) {
                        updateDynamicFile()
                    } else if (type == TYPE_FEMALE_NOT_CERTIFICATION) {

                    } else if (type == TYPE_FEMAL_AUTHENTICATION) {
                        nav().navigateAction(
                            R.id.action_to_female_verification_center_fragment
                        )
                    }
                }.showPopupWindow()
        }
    }

}
