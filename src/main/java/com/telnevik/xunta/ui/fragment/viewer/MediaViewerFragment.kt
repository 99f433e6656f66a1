/*
 * Shows a swipeable pager of images and videos passed in the fragment arguments, one
 * ViewerAdapterFragment per item, and acts on them according to the viewer type string: editing
 * and deleting, uploading, paid unlocking and burn-after-reading. lazyLoadData reads the arguments
 * and leaves at once on a null or empty list. It then builds the pager, may start compressing a
 * single video, and only then attaches the click, playback, countdown and burn listeners to every
 * child. Children report clicks and events with their index, and this fragment turns them into
 * requests on three request view models. createObserver hands those results to separate observer
 * objects that receive this fragment. mViewModel.operatorPosition tracks the current page, and
 * mediaDataListCopy keeps a snapshot used to restore a child's data.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.collection.arrayMapOf
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.ImageBurnedListener
import com.telnevik.xunta.listener.VideoPlayListener
import com.telnevik.xunta.listener.ViewFragmentClickEvent
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.fragment.ViewerFragmentPagerAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestConversationViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.viewmodel.viewer.MediaViewerViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.ffmpeg.FFmpegUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class MediaViewerFragment : BaseFragment<MediaViewerViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment through viewModels(); a request started on one of them is answered
     * through the LiveData observed in createObserver.
     */
    val requestConsumeViewModel: RequestConsumeViewModel by viewModels()
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    val requestConversationViewModel: RequestConversationViewModel by viewModels()
    /**
     * Page shown first, read from MEDIA_POSITION; initViewPager resets it to 0 when it points past
     * the last item.
     */
    private var selectedPosition = 0
    /**
     * Items read from MEDIA_DATA; the same FilePath objects are passed to the child fragments, so
     * compressFilePath and duration set during compression change the item the children were built
     * with.
     */
    internal var mediaDataList: MutableList<FilePath>? = null
    /**
     * Snapshot list holding the same FilePath references as mediaDataList, because addAll copies
     * references; resetMediaData reads it by position.
     */
    private val mediaDataListCopy = mutableListOf<FilePath>()
    /**
     * Values this class compares against are TYPE_MIND, TYPE_ALBUM_UPLOAD, TYPE_CHAT_UPLOAD,
     * TYPE_VIDEO_MESSAGE and TYPE_PAID_AND_BURN; the same string is also given to every child.
     */
    private var viewerType: String = "TYPE_NORMAL" // 当前图片浏览类型
    private var isSelfMessage = true // 是否是浏览自己的消息
    internal var targetId: Int = 0 // 当前浏览用户的目标ID
    internal lateinit var viewerFragmentPagerAdapter: ViewerFragmentPagerAdapter
    /**
     * Built in the same order as mediaDataList, so an index coming from a child or from the pager
     * selects the same item in both lists.
     */
    internal val viewerFragmentList = mutableListOf<ViewerAdapterFragment>()
    private var receiveId: String? = null
    private var isServiceMessage = false
    /**
     * Lazy, so requireContext runs on first use after the fragment is attached; one popup instance
     * serves both the delete and the download confirmations.
     */
    internal val mPopupConfirm: PopupThemeConfirm by lazy {
        PopupThemeConfirm(requireContext())
    }

    override fun layoutId(): Int = R.layout.fragment_media_viewer

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initViewEvent() {
    }

    override fun lazyLoadData() {
        arguments?.let {
            selectedPosition = it.getInt("MEDIA_POSITION")
            // Copied into the view model so the refreshMemberInfo observer and the other observers
            // know the current page even before the user swipes.
            mViewModel.operatorPosition = selectedPosition
            mediaDataList = it.getParcelableArrayList("MEDIA_DATA")
            mediaDataList?.let { mediaData ->
                mediaDataListCopy.addAll(mediaData)
            }
            targetId = it.getInt("MEMBER_ID")
            receiveId = it.getString("MEMBER_NO")
            viewerType = it.getString("TYPE_VIEWER", "TYPE_NORMAL")
            isSelfMessage = it.getBoolean("IS_SELF_MESSAGE", true)
            isServiceMessage = it.getBoolean("IS_SERVICE_MESSAGE", false)
        }
        Log.e("Header-Receive-Type","initView Album Type: $viewerType")
        // Player manager and show type are set before initViewPager creates the children, so video
        // pages built afterwards use them.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        // A null or empty list navigates up and returns, so neither initViewPager nor initListener
        // runs on an empty viewer.
        mediaDataList?.let { mediaData ->
            if (mediaData.isEmpty()) {
                nav().navigateUp()
                return@lazyLoadData
            }
        } ?: run {
            nav().navigateUp()
            return@lazyLoadData
        }
        initViewPager()
        // The edit button is visible only for TYPE_MIND and takes its label from editInfo of the
        // current Language.
        if (viewerType == "TYPE_MIND") {
            requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_edit).text =
                (appViewModel.language.value as Language?)?.universal?.editInfo
        } else {
            requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        }
        // 检测发送相册或者聊天发送视频且只选中了一个视频进行FFmpeg压缩
        if (viewerType == "TYPE_ALBUM_UPLOAD" || viewerType == "TYPE_CHAT_UPLOAD") {
            // Compression runs only when exactly one item is present and its attachType is
            // "video"; a null attachType becomes "" and is skipped.
            if (mediaDataList?.size == 1) {
                val mediaType = mediaDataList?.firstOrNull()?.attachType ?: ""
                if (mediaType == "video") {
                    // 视频压缩逻辑
                    showTagLoading()
                    val videoPath = mediaDataList?.get(0)?.localFilePath
                    videoPath?.let { vPath ->
                        val videoType = vPath.substring(vPath.lastIndexOf(".") + 1);
                        // The output path is derived from the input path by FilePathHelper, and
                        // onFinish stores it on the item.
                        val compressFilePath = FilePathHelper.getCompressPath("video",vPath);
                        FFmpegUtil.getInstance().videoCompress(
                                vPath,
                            compressFilePath,
                            mediaDataList?.get(0)?.duration!!,
                            object : RxFFmpegSubscriber() {
                                // On failure the viewer closes after the toast instead of going on
                                // with the uncompressed file.
                                override fun onError(message: String) {
                                    disMissTagLoading()
                                    ToastUtils.toastCenter((appViewModel.language.value as Language?)?.universal?.compressFailure)
                                    nav().navigateUp()
                                }

                                override fun onFinish() {
                                    Log.e("Header-Video-Compress", "onFinish: 视频压缩成功")
                                    disMissTagLoading()
                                    // The stored path is what TYPE_CHAT_UPLOAD later sends as
                                    // videoPath. Duration is then capped: 42000 becomes 15000,
                                    // while 9000 stays 9000.
                                    mediaDataList!![0].compressFilePath = compressFilePath
                                    if (mediaDataList!![0].duration!! > 15000) {
                                        mediaDataList!![0].duration = 15000
                                    }
                                }

                                override fun onProgress(progress: Int, progressTime: Long) {
                                    Log.e("Header-Video-Compress", "onCancel: 压缩中：$progress")
                                }

                                // Cancelling is handled like an error: toast, hide the loading
                                // window, navigate up.
                                override fun onCancel() {
                                    ToastUtils.toastCenter((appViewModel.language.value as Language?)?.universal?.compressFailure)
                                    disMissTagLoading()
                                    nav().navigateUp()
                                }
                            })
                    }
                }
            }
        }
        // Runs after initViewPager because every listener setter iterates viewerFragmentList,
        // which is empty until initFragmentList fills it.
        initListener()
    }

    private fun initListener() {
        super.initViewEvent()
        requireView().findViewById<View>(R.id.iv_back).click(::onClick)
        requireView().findViewById<View>(R.id.tv_edit).click(::onClick)
        setViewFragmentClickEvent()
        setVideoPlayListener()
        setViewerCountdownView()
        setImageBurnedListener()
    }


    /**
     * Each child gets its own handler, but the handler resolves data through the position it is
     * given, so that position must be the child's index in viewerFragmentList.
     */
    private fun setViewFragmentClickEvent() {
        viewerFragmentList.forEach { fragment ->
            fragment.setViewFragmentClickEvent(object : ViewFragmentClickEvent {
                override fun onClickEvent(v: View?, position: Int) {
                    val data = viewerFragmentList[position].data
                    when (v?.id) {
                        R.id.iv_del_album_item, R.id.ll_delete -> {
                            activity?.let {
                                val changeTitle = when {
                                    // The first matching branch wins. A self item that is the only
                                    // self item in the list, with gender 2, gives
                                    // deleteLastMediaTips. The same single self image with gender
                                    // 1 falls through to sureDeletePhoto, and any non-matching
                                    // video gives sureDeleteVideo.
                                    data.self == 1 && mediaDataList?.count { it.self == 1 } ?: 0 == 1 && UserDataSaveUtil.getGender() == 2 -> {
                                        (appViewModel.language.value as Language?)?.universal?.deleteLastMediaTips
                                    }

                                    data.attachType == "video" -> (appViewModel.language.value as Language?)?.universal?.sureDeleteVideo
                                    else -> (appViewModel.language.value as Language?)?.universal?.sureDeletePhoto
                                }
                                // The actual deletion is done by MediaDeleteConfirmAction with
                                // this fragment, the position and the data; its result comes back
                                // through mindAlbumMediaDeleteResult.
                                mPopupConfirm.builder()
                                    .setTitle(changeTitle!!)
                                    .setTopText((appViewModel.language.value as Language?)?.universal?.queding!!)
                                    .setTopClick(block = MediaDeleteConfirmAction(this@MediaViewerFragment, position, data))
                                    .showPopupWindow()
                            }
                        }

                        R.id.iv_upload_media, R.id.ll_finish -> {
                            // TYPE_ALBUM_UPLOAD sends every child's data, in pager order, in a
                            // single requireMindAlbumUpload call; uploadMediaResult reports the
                            // outcome.
                            if (viewerType == "TYPE_ALBUM_UPLOAD") {
                                (appViewModel.language.value as Language?)?.universal?.uploading?.let { uploading ->
                                    showLoading(uploading)
                                }
                                // 全量上传
                                val mindAlbumList = mutableListOf<FilePath>()
                                viewerFragmentList.forEach { innerFragment ->
                                    mindAlbumList.add(innerFragment.data)
                                }
                                requestMemberInfoViewModel.requireMindAlbumUpload(
                                    mindAlbumList
                                )
                            } else if (viewerType == "TYPE_CHAT_UPLOAD") {
                                (appViewModel.language.value as Language?)?.universal?.uploading?.let { uploading ->
                                    showLoading(uploading)
                                }
                                // TYPE_CHAT_UPLOAD uses only the first child. Nothing is requested
                                // here: the bean is published through
                                // eventViewModel.uploadVideoSuccess and the viewer closes. When
                                // receiveId is null, nothing is published.
                                val firstData = viewerFragmentList[0].data
                                if (receiveId != null) {
                                    // 统一使用CustomResourceBean进行传值
                                    val customResourceBean = CustomResourceBean().apply {
                                        duration = firstData.duration
                                        thumbPath = firstData.thumbPath
                                        // compressFilePath is set only by the compression onFinish
                                        // above, and only for a single video.
                                        videoPath =  firstData.compressFilePath
                                    }
                                    eventViewModel.uploadVideoSuccess.value = arrayMapOf(
                                        "customResourceBean" to customResourceBean,
                                        "filePath" to  viewerFragmentList[0].data,
                                        "receiveId" to receiveId
                                    )
                                    nav().navigateUp()
                                }
                            }
                        }

                        R.id.tv_unlock_now, R.id.tv_confirm_to_paid -> {
                            // The page's button also offers the member centre or verification; the page handles those.
                            if (v?.id == R.id.tv_confirm_to_paid && (v as TextView).text.toString() != (appViewModel.language.value as Language?)?.universal?.confirmToPay) return
                            // Video messages unlock straight through the conversation view model
                            // without a burn status; every other type first shows the coin
                            // confirmation window.
                            if (viewerType == "TYPE_VIDEO_MESSAGE") {
                                receiveId?.let { tempReceiveId ->
                                    requireChatMediaUnlock(tempReceiveId, data.businessNo!!, data.attachType!!)
                                }
                            } else {
                                showLoading("")
                                showUnlockMediaWindow(data.attachType, data.attachId, data.costCoin)
                            }
                        }

                        R.id.tv_unlock_download, R.id.tv_ablum_status -> {
                            // Confirming opens the same coin window as the unlock buttons, and
                            // closing the popup hides any loading window.
                            mPopupConfirm.builder()
                                .setTitle((appViewModel.language.value as Language?)?.universal?.unlockPrivateTips ?: "").setTopText((appViewModel.language.value as Language?)?.universal?.useUnlockPrivateDownClick ?: "")
                                .setTopClick {
                                    showLoading("")
                                    showUnlockMediaWindow(data.attachType, data.attachId, data.costCoin)
                                }
                                .setCloseClick {
                                    dismissLoading()
                                }
                                .showPopupWindow()
                        }
                    }
                }
            })
        }
    }

    /**
     * Pause and auto-complete both count as the video having been viewed and trigger
     * updateBurnAfterReading for that page; every other player state is ignored.
     */
    private val videoPlayListener = object : VideoPlayListener {
        override fun onStateChanged(state: Int, position: Int) {
            when (state) {
                GSYVideoView.CURRENT_STATE_PAUSE -> {
                    updateBurnAfterReading(position)
                }

                GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                    updateBurnAfterReading(position)
                }
            }
        }
    }

    private fun setVideoPlayListener() {
        viewerFragmentList.forEach {
            it.setVideoPlayStateListener(videoPlayListener)
        }
    }

    private fun setViewerCountdownView() {
        viewerFragmentList.forEach {
            // Every child gets the same dp_progress view from this layout, so they share one
            // countdown display.
            it.setCountdownView(requireView().findViewById(R.id.dp_progress))
        }
    }

    private fun setImageBurnedListener() {
        // The callback uses the index captured here and ignores the FilePath it receives.
        viewerFragmentList.forEachIndexed { index, fragment ->
            fragment.setImageBurnedListener(object : ImageBurnedListener {
                override fun onBurned(file: FilePath) {
                    updateBurnAfterReading(index)
                }
            })
        }
    }

    /**
     * Two independent checks, run in order: TYPE_PAID_AND_BURN reports the burn for targetId and
     * the item's attachId, and TYPE_VIDEO_MESSAGE may request a chat unlock with burnStatus 1.
     */
    private fun updateBurnAfterReading(position: Int) {
        val data = viewerFragmentList[position].data
        if (viewerType == "TYPE_PAID_AND_BURN") {
            requestConsumeViewModel.requireMemberMediaBurn(targetId.toLong(), data.attachId)
        }
        if (viewerType == "TYPE_VIDEO_MESSAGE") {
            // A chargeVideo whose businessStatus is "received" returns here, while one with any
            // other status goes on; normalVideo items and the user's own messages never reach the
            // request.
            if (data.businessType == "chargeVideo" && data.businessStatus == "received") return
            if (data.businessType == "normalVideo") return
            if (isSelfMessage) return
            // receiveId, businessNo and attachType must all be non-null before the request is
            // sent.
            if (receiveId != null && data.businessNo != null && data.attachType != null) {
                requireChatMediaUnlock(
                    receiveId!!,
                    data.businessNo!!,
                    data.attachType!!,
                    1
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                nav().navigateUp()
            }

            // The snapshot is taken on every toggle, entering or leaving edit mode, before the
            // flag flips.
            R.id.tv_edit -> {
                // 暂存当前的照片浏览数据给copy，保护原始数据不被操作影响
                mediaDataList?.let { it1 -> setNewCopyData(it1) }
                // The flag lives in the view model, and every child is switched to the same mode
                // by showEditMode.
                mViewModel.albumEdited = !mViewModel.albumEdited
                showEditMode(mViewModel.albumEdited)
            }
        }
    }

    private fun showEditMode(edited: Boolean) {
        viewerFragmentList.forEach {
            it.setEditMode(edited)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // parseState routes each result to the success or error observer object, and each of those
        // receives this fragment.
        requestConsumeViewModel.memberAlbumMediaPaidResult.observe(this@MediaViewerFragment) {
            parseState(it, UnlockedStatusObserver(this), UnlockedErrorObserver(this))
            // dismissLoading() ：销毁加载，不能在此处，因为会比回调早调用
        }
        requestMemberInfoViewModel.mindAlbumMediaDeleteResult.observe(this@MediaViewerFragment) {
            parseState(it, DeleteSuccessObserver(this), DeleteErrorObserver(this))
        }
        requestMemberInfoViewModel.uploadMediaResult.observe(this@MediaViewerFragment) {
            parseState(it, UploadSuccessObserver(this), UploadErrorObserver(this))
        }
        requestConversationViewModel.sendMessageResult.observe(this@MediaViewerFragment) {
            parseState(it, NavigateUpObserver(this), NavigateUpErrorObserver(this))
        }
        requestConversationViewModel.chatMediaUnlockResult.observe(this@MediaViewerFragment) {
            parseState(it, ChatUnlockedObserver(this), ChatUnlockedErrorObserver(this))
        }
        requestConsumeViewModel.memberAlbumMediaBurnResult.observe(this@MediaViewerFragment) {
            parseState(it, RefreshUserObserver(this), RefreshUserErrorObserver(this))
        }
        // After a member refresh, if the current page is a paid image (charge 1), every other paid
        // image is marked selected and refreshed. An operatorPosition of -1 or an empty list stops
        // this, and a position past the end is clamped: with 3 children, 5 becomes 2.
        eventViewModel.refreshMemberInfo.observeInFragment(this@MediaViewerFragment) {
            if (mViewModel.operatorPosition == -1) return@observeInFragment
            if (viewerFragmentList.size == 0) return@observeInFragment
            if (mViewModel.operatorPosition >= viewerFragmentList.size) {
                mViewModel.operatorPosition = viewerFragmentList.size - 1
            }
            if (viewerFragmentList[mViewModel.operatorPosition].data.charge == 1 && viewerFragmentList[mViewModel.operatorPosition].data.attachType == "image") {
                viewerFragmentList.forEachIndexed { index, mediaViewerFragment ->
                    if (index != mViewModel.operatorPosition && mediaViewerFragment.data.attachType == "image" && mediaViewerFragment.data.charge == 1) {
                        mediaViewerFragment.setPaidMediaSelected()
                        mediaViewerFragment.refreshData()
                    }
                }
            }
        }
    }

    /**
     * Shows the non-tag loading window, which is hidden only by dismissLoading; showTagLoading's
     * window is hidden separately by loadingTagHide.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false)
        }
    }

    private fun showTagLoading(message: String? = null) {
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false, true)
        }
    }

    internal fun disMissTagLoading() {
        LoadingWindow.loadingTagHide()
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * Both loading windows are hidden when the view goes away, whichever of them is still showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
        disMissTagLoading()
    }

    private fun initViewPager() {
        requireView().findViewById<TextView>(R.id.tv_ablum_number).text =
            "${selectedPosition + 1}/${mediaDataList?.size}"
        requireView().findViewById<ViewPager>(R.id.vp_media_viewer_container).offscreenPageLimit =
            6
        initFragmentList()
        viewerFragmentPagerAdapter = ViewerFragmentPagerAdapter(childFragmentManager, viewerFragmentList)
        requireView().findViewById<ViewPager>(R.id.vp_media_viewer_container).adapter = viewerFragmentPagerAdapter
        // A position past the end falls back to the first page: 7 with 5 items becomes 0, and the
        // counter is rewritten as "1/5".
        if (selectedPosition > (mediaDataList?.size?.minus(1) ?: 0)) {
            selectedPosition = 0
            mViewModel.operatorPosition = selectedPosition
            requireView().findViewById<TextView>(R.id.tv_ablum_number).text =
                "${selectedPosition + 1}/${mediaDataList?.size}"
        }
        // The page listener is added after the jump, so the counter for the first page comes from
        // the text set above.
        requireView().findViewById<ViewPager>(R.id.vp_media_viewer_container).setCurrentItem(selectedPosition, false)
        requireView().findViewById<ViewPager>(R.id.vp_media_viewer_container).addOnPageChangeListener(pageChangeListener)
    }

    private fun initFragmentList() {
        mediaDataList?.forEachIndexed { index, data ->
            viewerFragmentList.add(ViewerAdapterFragment(viewerType, data, isSelfMessage, isServiceMessage,index))
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
            Log.e("Header-View-Scorll", "onPageScrollStateChanged: $state")
            // Dragging and settling mark every child as scrolling; the idle state clears the flag
            // for all of them.
            if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                viewerFragmentList.forEach {
                    it.setItemIsScroll(true)
                }
            } else {
                viewerFragmentList.forEach {
                    it.setItemIsScroll(false)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            requireView().findViewById<TextView>(R.id.tv_ablum_number).text =
                "${position + 1}/${viewerFragmentList.size}"
            mViewModel.operatorPosition = position
            GSYVideoManager.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ViewPager>(R.id.vp_media_viewer_container)
            ?.removeOnPageChangeListener(pageChangeListener)
    }

    // 请求成员付费相册
    internal fun requireMemberAlbumMediaPaid(
        memberId: Long, // targetId
        attachId: Long, // 这个就是媒体文件的唯一ID
    ) {
        // memberId is the viewed member's targetId; the result arrives through
        // memberAlbumMediaPaidResult.
        requestConsumeViewModel.requireMemberMediaPaid(
            memberId,
            attachId
        )
    }

    // 请求聊天付费视频解锁
    private fun requireChatMediaUnlock(
        receiveId: String,
        businessNo: String,
        type: String,
        burnStatus: Int? = null
    ) {
        // burnStatus stays null for a user-started unlock and is 1 when sent from
        // updateBurnAfterReading.
        requestConversationViewModel.requireChatMediaUnlock(
            receiveId,
            businessNo,
            type,
            burnStatus
        )
    }

    private fun showUnlockMediaWindow(attachType: String? = "image", attachId: Long? = 0L, costCoin: Int? = 100) {
        // An attachId of 0 or a costCoin of 0 hides the loading window and shows nothing; null
        // values pass this check.
        if (attachId == 0L || costCoin == 0) {
            Log.e("Header-Loading-Dismiss", "onCenterTipsListener: 888888")
            dismissLoading()
            return
        }
        // Stored so the unlock result observers can tell which attachment was paid for.
        mViewModel.unlockedAttachId = attachId
        activity?.let {
            val unlockPictureTip = when (attachType) {
                "image" -> (appViewModel.language.value as Language?)?.universal?.unlockPictureByCoin
                else -> (appViewModel.language.value as Language?)?.universal?.unlockVideoByCoin
            }
            // "XX" in the localized tip is replaced by the cost, so a cost of 30 puts 30 into the
            // text.
            val replaceTip = unlockPictureTip?.replace("XX", costCoin.toString())
            CenterTipWindow.showCenterTipsWindow(
                it, replaceTip,
                null, null, null, false, false,
                (appViewModel.language.value as Language?)?.universal?.queding,
                (appViewModel.language.value as Language?)?.universal?.cancel,
                object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        // The tapped tag is compared with the queding text; any other tag, such as
                        // cancel, just hides the loading window.
                        if (tag == (appViewModel.language.value as Language?)?.universal?.queding) {
                            requireMemberAlbumMediaPaid(targetId.toLong(), attachId!!)
                        } else {
                            Log.e("Header-Loading-Dismiss", "onCenterTipsListener: 11111")
                            dismissLoading()
                        }
                    }
                }
            )
        }
    }

    // 用新的数据替换拷贝的数据源
    internal fun setNewCopyData(newMediaDataList: List<FilePath>) {
        // Clears before adding, so the snapshot is replaced rather than extended.
        mediaDataListCopy.clear()
        mediaDataListCopy.addAll(newMediaDataList)
    }

    // 还原选中的数据
    internal fun resetMediaData(operatorPosition: Int) {
        // Restores one child from the snapshot at the same index, so the snapshot and
        // viewerFragmentList must still line up at that position.
        viewerFragmentList[operatorPosition].recoverData(mediaDataListCopy[operatorPosition])
    }
}
