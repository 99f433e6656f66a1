/*
 * Shows one media item (image or video) full screen with a blurred preview, overlays that depend
 * on the album type and status, and either option toggles for paid, burn-after-reading and public
 * or a pay/unlock prompt. The constructor values go into the arguments Bundle; initView reads them
 * back, wires clicks, touches and player state, and then setPreview and setMediaMask draw the page
 * from albumData. For burn-after-reading images, a long press unblurs the image and starts a
 * countdown on the shared handler. When the countdown ends, the finger lifts or the item scrolls,
 * setImageBurned sets status 1 and notifies the ImageBurnedListener. The owner pushes position,
 * scroll state, unlock and edit changes in through the public setters, and each of them redraws
 * through setPreview and setMediaMask.
 */
package com.telnevik.xunta.ui.fragment.viewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.listener.ImageBurnedListener
import com.telnevik.xunta.listener.VideoPlayListener
import com.telnevik.xunta.listener.ViewFragmentClickEvent
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.weight.gsy.GSYVideoPlayNoControl
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.setColor
import com.zentevel.utillibrary.utils.blankj.NetworkUtils
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.blurredview.BlurredView
import com.zentevel.utillibrary.weight.progress.DonutProgress
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 大图查看Fragment,信息修改编辑
 */
class ViewerAdapterFragment(albumType: String = "TYPE_NORMAL", albumData: FilePath = FilePath(), isSelfMessage: Boolean = true, isServiceMessage: Boolean = false, position: Int = 0) : BaseFragment<EmptyViewModel>(), View.OnClickListener {

    /**
     * Both request view models are scoped to this fragment, so their results reach only the
     * observers registered in createObserver.
     */
    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    private val requestConsumeViewModel: RequestConsumeViewModel by viewModels()

    var charge = 0
    var burn = 0

    /**
     * Pause, resume and destroy act on the shared GSYVideoManager, not only on this fragment's
     * player view, so leaving this page affects whatever video the manager is currently holding.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()

    }

    /**
     * Drops the pending long-press check and countdown ticks; both call requireView(), which
     * throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun layoutId(): Int {
        return R.layout.item_meida_viewer
    }

    /**
     * Reads back the values the init block stored in the arguments and sets which option rows are
     * visible and highlighted. It hides or shows the play control, draws the preview and hooks up
     * the player listener, the play button, the state-container click and the burn-after-reading
     * touch handling.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            albumType = it.getString("TYPE_VIEWER", "TYPE_NORMAL")
            // The non-null assertion throws if VIEWER_DATA is missing; the init block always
            // stores it, so that only happens when the arguments are replaced elsewhere.
            albumData = it.getParcelable("VIEWER_DATA")!!
            isSelfMessage = it.getBoolean("IS_SELF_MESSAGE", false)
            isServiceMessage = it.getBoolean("IS_SERVICE_MESSAGE", false)
            currentPosition = it.getInt("POSITION")
        }
        // With the global burn switch on, statuses 0, 1 and 3 are rewritten to 6. Both
        // setPaidAndBurnStatusViewer and setPreview treat 6 as open, so for example a status 3
        // image shows unblurred with no overlay.
        if (UserDataSaveUtil.burn) {
            if (albumData.status == 3 || albumData.status == 1 || albumData.status == 0) {
                //阅后即焚
                //假如已经全站主动开启阅后即焚则为fake
                albumData.status = 6;
            }
        }
        // The highlighted label follows the first flag that is set: charge, then burn, then
        // public. refreshData does not repeat this block, so a later toggle leaves the highlight
        // as it was set here.
        if (albumData.charge == 1) {
            view?.findViewById<LinearLayout>(R.id.ll_media_paid)?.visibility = View.VISIBLE
            // The burn row is hidden while the global burn switch is on, because every item is
            // already treated as burned in that case.
            view?.findViewById<LinearLayout>(R.id.ll_media_burn)?.visibility = if(UserDataSaveUtil.burn) View.GONE else View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_media_public)?.visibility = View.VISIBLE
            view?.findViewById<HtmlTextView>(R.id.tv_media_paid_text)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FD84E4))
        } else {
            if (albumData.burn == 1) {
                // The paid row appears only when isShowPain allows it; a charged item (branch
                // above) always shows it.
                view?.findViewById<LinearLayout>(R.id.ll_media_paid)?.visibility = if(isShowPain()) View.VISIBLE else View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_media_burn)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_media_public)?.visibility = View.VISIBLE
                view?.findViewById<HtmlTextView>(R.id.tv_media_burn_text)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FD84E4))
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_media_paid)?.visibility = if(isShowPain()) View.VISIBLE else View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_media_burn)?.visibility = if(UserDataSaveUtil.burn) View.GONE else View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_media_public)?.visibility = View.VISIBLE
                view?.findViewById<HtmlTextView>(R.id.tv_media_public_text)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FD84E4))
            }
        }
        Log.e("Header-Receive-Type", "initView Album Type In Viewer Page: $albumType")
        // 刚开始都需要展示一下
        requireView().findViewById<ConstraintLayout>(R.id.media_center_tip_container).visibility = View.VISIBLE

        //设置预加载显示
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_loading), R.drawable.xunta_loading)
        if (albumType != "TYPE_MIND" || albumType != "TYPE_ALBUM_UPLOAD" || albumType == "TYPE_CHAT_UPLOAD") {
            showLoading(requireView().findViewById<ImageView>(R.id.iv_loading))
        }
        //初始化视频播放状态
        if (albumData.attachType == "video") {
            // Only videos get the play control. Images instead get a tap on the preview that
            // leaves the page, so a video's preview tap does not navigate away.
            view?.findViewById<ImageView>(R.id.iv_video_play_control)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.iv_video_play_control)?.visibility = View.GONE
            requireView().findViewById<BlurredView>(R.id.iv_media_preview)
                    .click { nav().navigateUp() }
        }
        // setPreview runs before setPlayStateListener and the click wiring; its Glide callbacks
        // arrive later and look the views up again with view?.
        setPreview()
        setPlayStateListener()
        //视频播放控制
        view?.findViewById<ImageView>(R.id.iv_video_play_control)
                ?.click {
                    // Freshly uploaded media plays from compressFilePath, while everything else
                    // plays from videoPath. Each tap calls setUp again before startPlayLogic.
                    if (albumType == "TYPE_ALBUM_UPLOAD" || albumType == "TYPE_CHAT_UPLOAD") {
                        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.setUp(albumData.compressFilePath, true, null)
                    } else {
                        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.setUp(albumData.videoPath, true, null)
                    }
                    view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.startPlayLogic()
                }
        // 这里的阅后即焚需要做一下处理
        if (albumType == "TYPE_PAID_AND_BURN" || albumType == "TYPE_VIDEO_MESSAGE") {
            // For these two types, a tap on the state overlay removes it only for a non-image item
            // whose status is not 1, 4 or 5 and whose burnStatus is not 1. For example, a video
            // message with status 0 and burnStatus 0 loses its overlay, while a burned or paid
            // item keeps it.
            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).click {
                if (albumData.status == 1) {
                    return@click
                }
                when {
                    albumData.burnStatus == 1 -> {
                        return@click
                    }
                    albumData.attachType == "image" -> {
                        return@click
                    }
                    albumData.status == 4 -> {
                        return@click
                    }
                    albumData.status == 5 -> {
                        return@click
                    }
                    else -> {
                        requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                    }
                }
            }
        }

        // 阅后即焚类
        if (albumType == "TYPE_PAID_AND_BURN") {
            // Press-and-hold reading applies only to images with status 3; every other combination
            // clears any earlier touch listener.
            when {
                albumData.status == 3 -> {
                    //只针对图片阅后即焚的媒体
                    when {
                        albumData.attachType == "image" -> {
                            // Returning false lets the container's own click handling run. Because
                            // the container was given a click listener above, it is clickable and
                            // keeps receiving the move and up events of the gesture.
                            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                    //无网络的状态下就不能开始计时
                                    if (!NetworkUtils.isNetAvailable(context)) return false
                                    // 只有在预览的状态展示阅后即焚数据
                                    if (albumData.status == 3) {
                                        // Events are only handled while the status is still 3, so
                                        // once setImageBurned changes it to 1 further presses do
                                        // nothing.
                                        when (event?.action) {
                                            MotionEvent.ACTION_DOWN -> {
                                                // The press time is compared one second later with
                                                // the last lift time. If a lift or scroll
                                                // (setItemIsScroll also stamps fingerUpTime)
                                                // happened in between, fingerUpTime is after
                                                // fingerPressTime and reading never starts.
                                                fingerPressTime = System.currentTimeMillis()
                                                // 延迟一秒进行执行
                                                handler.postDelayed({
                                                    if (fingerUpTime - fingerPressTime <= 0) {
                                                        //判断当前时间没有滚动
                                                        if (!itemIsScrolling) {
                                                            //判断当前状态没有开始读秒
                                                            if (stateBurnAfterRead != STATE_READING) {
                                                                // Reading unblurs the image and hides the centre tip
                                                                // before the countdown begins; setImageBurned later
                                                                // redraws both through setPreview and setMediaMask.
                                                                requireView().findViewById<ConstraintLayout>(R.id.media_center_tip_container).visibility = View.GONE
                                                                requireView().findViewById<BlurredView>(R.id.iv_media_preview).setBlurredLevel(0)
                                                                startToRead()
                                                            }
                                                        }
                                                    }
                                                }, 1000)

                                            }
                                            // Lifting the finger stops the countdown and tries to
                                            // burn. setImageBurned only burns if the state is
                                            // already reading or finished, so a lift inside the
                                            // first second leaves the image unburned and still at
                                            // status 3.
                                            MotionEvent.ACTION_UP -> {
                                                // 手指抬起的时候肯定是不再进行刷新
                                                fingerUpTime = System.currentTimeMillis()
                                                //无论是否读完阅后即焚都应该隐藏掉
                                                countdownProgressView?.visibility = View.GONE
                                                // 阻止进度条的计算
                                                handler.removeCallbacks(burnAfterReadCountdownRunnable)
                                                setImageBurned(currentPosition)
                                            }
                                            else -> {
                                                // Other events (mostly moves) only matter while the
                                                // item is scrolling with the countdown visible; they
                                                // end the read the same way a lift does.
                                                if (itemIsScrolling) {
                                                    if (countdownProgressView != null && countdownProgressView?.visibility == View.VISIBLE) {
                                                        fingerUpTime = System.currentTimeMillis()
                                                        //无论是否读完阅后即焚都应该隐藏掉
                                                        countdownProgressView?.visibility = View.GONE
                                                        // 阻止进度条的计算
                                                        handler.removeCallbacks(burnAfterReadCountdownRunnable)
                                                        setImageBurned(currentPosition)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return false
                                }
                            })
                        }
                        else -> {
                            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).setOnTouchListener(null)
                        }
                    }
                }
                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).setOnTouchListener(null)
                }
            }


        } else {
            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).setOnTouchListener(null)
        }
    }

    override fun initViewText() {
        //设置可以阅后即焚的时间
        countDownDuration = if (UserDataSaveUtil.isRecharge || UserDataSaveUtil.verificationState >= 2) 6 else 2
        maxDuration = if (UserDataSaveUtil.isRecharge || UserDataSaveUtil.verificationState >= 2) 6 else 2
        // Called again from the member-info observer, so a recharge or verification change redraws
        // the overlay with the new tip text and button.
        setMediaMask()
    }

    /**
     * The window is shown only while the fragment is attached to an activity; otherwise the call
     * does nothing.
     */
    override fun showLoading(message: String) {
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * Every listed view goes through onClick. ll_finish, ll_delete and tv_ablum_status have no
     * branch there, so their clicks only reach the ViewFragmentClickEvent listener.
     */
    override fun initViewEvent() {
        requireView().findViewById<View>(R.id.ll_finish).click(::onClick)
        requireView().findViewById<View>(R.id.ll_delete).click(::onClick)
        requireView().findViewById<View>(R.id.ll_media_paid).click(::onClick)
        requireView().findViewById<View>(R.id.cb_media_paid_selector).click(::onClick)
        requireView().findViewById<View>(R.id.ll_media_burn).click(::onClick)
        requireView().findViewById<View>(R.id.cb_media_burn_selector).click(::onClick)
        requireView().findViewById<View>(R.id.ll_media_public).click(::onClick)
        requireView().findViewById<View>(R.id.cb_media_public_selector).click(::onClick)
        requireView().findViewById<View>(R.id.tv_confirm_to_paid).click(::onClick)
        requireView().findViewById<View>(R.id.ll_cancel).click(::onClick)
        requireView().findViewById<View>(R.id.tv_ablum_status).click(::onClick)
    }

    // 点击事件
    override fun onClick(v: View?) {
        // The external listener receives every click first, together with the current page
        // position, before the local branch below runs.
        viewFragmentClickEvent?.onClickEvent(v, currentPosition)
        when (v?.id) {
            // For TYPE_MIND media the change goes to the server and flips charge (0 becomes 1,
            // anything else becomes 0). For every other type the change is only made locally on
            // albumData.
            R.id.cb_media_paid_selector, R.id.ll_media_paid -> {
                // 直接在这个位置设置是否收费
                if (albumType == "TYPE_MIND") {
                    //个人中心的媒体
                    showLoading("")
                    // stateSelect records which option the pending request is for; the result
                    // arrives later through mindAlbumBurnOrPaidResult.
                    stateSelect = STATE_PAID
                    requireMemberAlbumMediaPaid(albumData.id,if(albumData.charge == 0) 1 else 0)
                } else {
                    setPaidMediaSelected()
                }
            }
            // Burn requests send the new burn value with charge 0, and paid requests send the new
            // charge with burn 0, so on the server each option clears the other.
            R.id.cb_media_burn_selector, R.id.ll_media_burn -> {
                // 直接在这个位置设置是否阅后即焚
                if (albumType == "TYPE_MIND") {
                    //个人中心的媒体
                    showLoading("")
                    stateSelect = STATE_BURN
                    requireMemberAlbumMediaBurned(albumData.id,if(albumData.burn == 0) 1 else 0)
                } else {
                    setBurnMediaSelected()
                }
            }
            R.id.cb_media_public_selector, R.id.ll_media_public -> {
                // Public is requested by sending 0 for both burn and charge, which matches what
                // setPublicMediaSelected does locally.
                if (albumType == "TYPE_MIND") {
                    showLoading("")
                    stateSelect = STATE_PUBLIC
                    requireMemberAlbumMediaPublic(albumData.id)
                } else {
                    setPublicMediaSelected()
                }
            }

            // The action is picked by comparing the button's current text with the localized
            // strings that setMediaMask wrote into it. The label therefore decides the target, and
            // confirmToPay does nothing here beyond the forwarded click at the top.
            R.id.tv_confirm_to_paid -> {
                when {
                    CacheUtil.language?.universal?.openMember == requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text -> {
                        nav().navigateAction(R.id.action_to_member_centre_fragment)
                    }
                    CacheUtil.language?.universal?.goToAuthentication == requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text -> {
                        nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                    }
                    CacheUtil.language?.universal?.confirmToPay == requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text -> {
                    }
                }

            }
            // Cancel only hides the operator container; it changes no albumData field.
            R.id.ll_cancel -> {
                requireView().findViewById<View>(R.id.ll_upload_media_operator_container).visibility = View.GONE
            }
        }
    }

    /**
     * Three sources feed this page: member-info updates recompute the countdown and overlay, and
     * the two request results are handed to observer classes that receive this fragment.
     */
    override fun createObserver() {
        eventViewModel.updateMemberInfo.observeInFragment(this, Observer {
            //更新认证状态
            initViewText()
        })
        requestMemberInfoViewModel.mindAlbumBurnOrPaidResult.observe(this, Observer { resultState ->
            parseState(resultState, ViewerAdapterSettingObserver(this), ViewerAdapterErrorObserver(this))
        })
        requestConsumeViewModel.memberAlbumMediaPaidResult.observe(this,
                Observer { resultState ->
                    parseState(resultState, ViewerAdapterUnlockObserver(this), ViewerAdapterWalletErrorObserver(this))

                })

    }

    /**
     * 设置图片是否阅后即焚 顶部菜单的时候也需要调用
     */
    fun setImageBurned(position: Int) {
        // Acts only when the caller's position matches the page this fragment currently
        // represents, so a burn triggered for another page's index is ignored.
        Log.e("Header-Burn-After-Read", "setImageBurned: 设置图片焚毁 position: $position")
        if (position != currentPosition)
            return
        // Any running countdown is cancelled first, even when the checks below decide not to burn.
        handler.removeCallbacks(burnAfterReadCountdownRunnable)
        if (albumType == "TYPE_PAID_AND_BURN") {
            when {
                albumData.status == 3 -> {
                    when {
                        // Burns only after reading has begun. On burn it moves status 3 to 1,
                        // resets the reading state, tells the listener with the same albumData
                        // instance, and redraws, which re-blurs the preview and shows the burned
                        // overlay.
                        stateBurnAfterRead == STATE_READING || stateBurnAfterRead == STATE_READ_END -> {
                            // 改变当前的状态为已经焚毁的状态
                            albumData.status = 1
                            stateBurnAfterRead = STATE_UNREADING
                            // 通知列表当前的状态已经改变了
                            imageBurnedListener?.onBurned(albumData)
                            setPreview()
                            setMediaMask()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置倒计时显示View
     */
    fun setCountdownView(countdownProgressView: DonutProgress) {
        // The progress view belongs to the caller. Until this is called it stays null, and every
        // use in this class goes through ?. so nothing is drawn.
        this.countdownProgressView = countdownProgressView
    }

    /**
     * Created on the thread that builds the fragment; the long-press check and countdown ticks run
     * on it, and onDestroyView clears it.
     */
    private var handler = Handler()

    /**
     * STATE_BURN, STATE_PAID and STATE_PUBLIC are the values stored in stateSelect (0, 1 and -1).
     * The reading states 0, 1 and 2 are stored in stateBurnAfterRead.
     */
    var STATE_BURN = 0
    private var STATE_UNREADING = 0
    private var STATE_READING = 1
    private var STATE_READ_END = 2


    /**
     * Placeholders only; initViewText replaces both with 6 or 2.
     */
    private var countDownDuration = 3
    private var maxDuration = 3
    /**
     * Stays -1 until initView reads POSITION or the owner calls setCurrentPosition. setImageBurned
     * compares against it.
     */
    private var currentPosition = -1

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * The owner calls this when pages move, so later setImageBurned calls for this index still
     * match this fragment.
     */
    fun setCurrentPosition(position: Int) {
        Log.e("Header-Change-Position", "setCurrentPosition currentPosition: $currentPosition" + "  new Position: $position")
        currentPosition = position
    }

    // 手指按下与抬起的时间
    private var fingerPressTime = 0L
    /**
     * The countdown's stop condition is fingerUpTime greater than fingerPressTime; setItemIsScroll
     * also writes it.
     */
    private var fingerUpTime = 0L
    private var stateBurnAfterRead = STATE_UNREADING

    private var countdownProgressView: DonutProgress? = null

    /**
     * While true, a new countdown is not posted and a running one stops at its next tick without
     * reposting.
     */
    private var itemIsScrolling = false

    // 开始阅读
    private fun startToRead() {
        // The progress maximum is taken from the remaining duration at the moment reading starts.
        Log.e("Header-Burn-After-Read", "startToRead: 开始阅后即焚倒计时")
        countdownProgressView?.max = countDownDuration
        if (!itemIsScrolling) {
            handler.post(burnAfterReadCountdownRunnable)
        }
    }

    // 停止阅读
    private fun discontinueRead() {
        // Only a started countdown has callbacks to remove. The progress view is hidden in every
        // case.
        if (stateBurnAfterRead == STATE_READING || stateBurnAfterRead == STATE_READ_END) {
            handler.removeCallbacks(burnAfterReadCountdownRunnable)
        }
        countdownProgressView?.visibility = View.GONE
    }

    // 计时以及UI更新操作
    private val burnAfterReadCountdownRunnable: Runnable = object : Runnable {
        // Counts down one step per second. Example with countDownDuration 2: the first run sets 1
        // and shows progress 1, the second sets 0, and the third sees 0, restores 2, marks
        // READ_END and burns. That is about two seconds after the one-second press delay.
        override fun run() {
            //如果当前的页面滚动没有停下来的话就不能进行倒计时
            if (itemIsScrolling) return
            Log.e("Header-Burn-After-Read", "In Runnable: 倒计时 $countDownDuration")
            when {
                // 终止回调条件 如果时间消耗完或手指已抬起则进行焚毁处理
                countDownDuration == 0 ||
                        fingerUpTime - fingerPressTime > 0 -> {
                    countDownDuration = maxDuration
                    stateBurnAfterRead = STATE_READ_END
                    countdownProgressView?.visibility = View.GONE
                    // 且针对于当前状态的图片的状态变成焚毁的状态
                    setImageBurned(currentPosition)
                    // 关闭读秒
                    handler.removeCallbacks(this)
                    setImageBurned(currentPosition)
                }
                else -> {
                    //修改进度条数据
                    countDownDuration--
                    stateBurnAfterRead = STATE_READING
                    countdownProgressView?.visibility = View.VISIBLE
                    countdownProgressView?.setProgress(countDownDuration)
                    // Reposting itself is the only thing that keeps the countdown going; a scroll
                    // or removeCallbacks ends it.
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }

    // 刷新预览和蒙层
    fun refreshData() {
        // Redraws only the preview and the overlay; the option-row highlighting set in initView is
        // not repeated.
        setPreview()
        setMediaMask()
    }

    /**
     * Defaults only; initView overwrites all three from the arguments.
     */
    private var isServiceMessage = false
    private var isSelfMessage = true
    private var albumType = "TYPE_NORMAL"
    /**
     * Assigned from the constructor value in the init block and then replaced in initView with the
     * copy read from the arguments. Later code and listeners share this instance and change its
     * fields directly.
     */
    lateinit var albumData: FilePath

    // 表示当前正在进行操作选择的状态
    var stateSelect = -1
    var STATE_PAID = 1
    /**
     * Only setEditMode changes it. setUploadStatusViewer reads it to show the operator container
     * for TYPE_MIND.
     */
    private var stateEdit = false
    var STATE_PUBLIC = -1


    /**
     * 图片焚毁监听
     */
    fun setImageBurnedListener(imageBurnedListener: ImageBurnedListener) {
        this.imageBurnedListener = imageBurnedListener
    }

    private var videoPlayListener: VideoPlayListener? = null
    private var imageBurnedListener: ImageBurnedListener? = null
    private var viewFragmentClickEvent: ViewFragmentClickEvent? = null

    // 当item滚动的时候
    fun setItemIsScroll(isScroll: Boolean) {
        //取消计时
        fingerUpTime = System.currentTimeMillis()
        this.itemIsScrolling = isScroll
    }

    fun setViewFragmentClickEvent(viewFragmentClickEvent: ViewFragmentClickEvent) {
        this.viewFragmentClickEvent = viewFragmentClickEvent
    }

    /**
     * 视频播放状态监听
     */
    fun setVideoPlayStateListener(videoPlayListener: VideoPlayListener?) {
        this.videoPlayListener = videoPlayListener
    }

    val data: FilePath
        get() = albumData

    /**
     * 恢复数据
     */
    fun recoverData(recoverData: FilePath) {
        // Swaps in the given instance and redraws; the options in initView and the arguments are
        // not updated.
        albumData = recoverData
        setPreview()
        //重置展示媒体和预览图片
        setMediaMask()
    }


    /**
     * 阅后即焚请求
     */
    private fun requireMemberAlbumMediaBurned(targetId: Long?, burn:Int? = 1) {
        // The second and third arguments of requireMindAlbumMediaBurnOrPaid are the burn and
        // charge values, as the three wrappers below show.
        requestMemberInfoViewModel.requireMindAlbumMediaBurnOrPaid(targetId, burn, 0)
    }

    /**
     * 付费请求
     */
    private fun requireMemberAlbumMediaPaid(targetId: Long?, charge:Int? = 1) {
        requestMemberInfoViewModel.requireMindAlbumMediaBurnOrPaid(targetId, 0, charge)
    }

    private fun requireMemberAlbumMediaPublic(targetId: Long?) {
        requestMemberInfoViewModel.requireMindAlbumMediaBurnOrPaid(targetId, 0, 0)
    }

    // 是否显示付费选项
    fun isShowPain():Boolean{
        // True only for gender 2 with verificationState 2 or 3, and only outside the two upload
        // album types. For example, gender 2 with state 1 hides the paid row.
        return if(UserDataSaveUtil.gender == 2 && (UserDataSaveUtil.verificationState == 3 || UserDataSaveUtil.verificationState == 2) && albumType != "TYPE_CHAT_UPLOAD" && albumType != "TYPE_ALBUM_UPLOAD"){
            true
        } else{
            false
        }
    }

    /**
     * 针对媒体控制
     */
    private fun setMediaMask() {

        // A burned item never keeps the external progress view showing, whichever album type is
        // drawn below.
        if (albumData.status == 1) {
            //关闭进度条
            countdownProgressView?.visibility = View.GONE
        }

        // 根据不同的数据源设置状态
        when (albumType) {
            "TYPE_CHAT_UPLOAD", "TYPE_ALBUM_UPLOAD", "TYPE_MIND" -> {
                setUploadStatusViewer()
            }
            "TYPE_PAID_AND_BURN" -> {
                setPaidAndBurnStatusViewer()
            }
            "TYPE_VIDEO_MESSAGE" -> {
                setVideoMessageViewer()
            }
            else -> {
                setNormalStatusViewer()
            }
        }
    }

    /**
     * Draws the overlay for a received video message from businessType and businessStatus. The
     * sender's own messages never get an overlay.
     */
    private fun setVideoMessageViewer() {
        // 只有对端的视频消息才显示媒体层
        if (!isSelfMessage) {
            // A businessType other than the four names below leaves the overlay as it was.
            when (albumData.businessType) {
                "normalVideo" -> {
                    // 普通视频取消媒体层
                    view?.findViewById<ConstraintLayout>(R.id.media_state_container)?.visibility = View.GONE
                }
                "burnedVideo", "burnVideo" -> {
                    view?.findViewById<ConstraintLayout>(R.id.media_state_container)?.visibility = View.VISIBLE
                    // 是否焚毁
                    when (albumData.burnStatus != 1) {
                        false -> {
                            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burned_after_read)
                            requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_333333)
                            requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burned
                            requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                            requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.GONE
                            //开通vip才可以来购买
                            if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge) {
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                            } else if (UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState == 1) {
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.goToAuthentication
                            } else {
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                            }
                        }
                        else -> {
                            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burn_after_read)
                            requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                            requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burnAfterRead
                            requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = CacheUtil.language?.universal?.clickToCheck
                            requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                            //开通vip才可以来购买
                            if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge) {
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                            } else {
                                requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                            }
                        }
                    }
                }
                "chargeVideo" -> {
                    // 付费视频
                    when (albumData.businessStatus == "received") {
                        true -> {
                            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                        }
                        else -> {
                            //未购买
                            requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_paid)
                            requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                            requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.paidVideo
                            requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.VISIBLE
                            requireView().findViewById<HtmlTextView>(R.id.tv_paid_beans_value).text = albumData.costCoin.toString()
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.confirmToPay
                        }
                    }
                }
            }
        } else {
            // The sender's own video never gets an overlay.
            view?.findViewById<ConstraintLayout>(R.id.media_state_container)?.visibility = View.GONE
        }
    }

    // 普通状态下的媒体类型
    private fun setNormalStatusViewer() {
        view?.findViewById<ConstraintLayout>(R.id.media_state_container)?.visibility = View.GONE

    }

    // 在会话界面上传媒体或者个人中心上传媒体需要
    private fun setUploadStatusViewer() {
        // Personal-centre media shows delete and cancel, and its option panel appears only in edit
        // mode. Chat and album uploads always show the panel together with a finish button.
        if (albumType == "TYPE_MIND") {
            view?.findViewById<LinearLayout>(R.id.ll_delete)?.visibility = View.VISIBLE
            if (stateEdit) {
                view?.findViewById<View>(R.id.ll_upload_media_operator_container)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<View>(R.id.ll_upload_media_operator_container)?.visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.ll_finish)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_cancel)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_delete)?.visibility = View.GONE
            view?.findViewById<View>(R.id.ll_upload_media_operator_container)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_finish)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_cancel)?.visibility = View.GONE
        }

        // Videos get video-specific labels and never show the paid option.
        if (albumData.attachType == "video") {
            view?.findViewById<HtmlTextView>(R.id.tv_media_paid_text)?.text = CacheUtil.language?.universal?.setVideoPaid
            view?.findViewById<LinearLayout>(R.id.ll_media_paid)?.visibility = View.GONE

            view?.findViewById<HtmlTextView>(R.id.tv_media_public_text)?.text = CacheUtil.language?.universal?.setPublicVideo
        } else {
            view?.findViewById<HtmlTextView>(R.id.tv_media_paid_text)?.text = CacheUtil.language?.universal?.setPicturePaid
            view?.findViewById<HtmlTextView>(R.id.tv_media_public_text)?.text = CacheUtil.language?.universal?.setPublic
        }
        view?.findViewById<HtmlTextView>(R.id.tv_media_burn_text)?.text = CacheUtil.language?.universal?.setDestroy
        view?.findViewById<HtmlTextView>(R.id.tv_delete)?.text = CacheUtil.language?.universal?.deleteInfo
        view?.findViewById<HtmlTextView>(R.id.tv_finish)?.text = CacheUtil.language?.universal?.wancheng
        view?.findViewById<HtmlTextView>(R.id.tv_cancel)?.text = CacheUtil.language?.universal?.cancel

        // 当前的阅后即焚的状态需要进行一次隐藏
        view?.findViewById<ConstraintLayout>(R.id.media_state_container)?.visibility = View.GONE
        // 聊天服务消息界面上传
        if (this.isServiceMessage) {
            requireView().findViewById<LinearLayout>(R.id.ll_media_burn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_media_paid).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_media_public).visibility = View.GONE
        }
    }

    // 阅后即焚和付费阅后即焚需要
    private fun setPaidAndBurnStatusViewer() {
        if (albumData.attachType == "video") {
            // Video statuses: 1 burned, 3 unburned burn-after-reading, 4 paid and locked; 2, 6 and
            // any other value, including 5, hide the overlay.
            when (albumData.status) {
                1 -> {
                    // 阅后即焚已经焚毁
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burned_after_read)
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_333333)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burned
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.GONE
                    //开通vip才可以来购买
                    if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge) {
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                    } else if (UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState == 1) {
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.goToAuthentication
                    } else {
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                    }
                }
                2 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                }
                3 -> {
                    // 阅后即焚
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burn_after_read)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burnAfterRead
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = CacheUtil.language?.universal?.clickToCheck
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                    //开通vip才可以来购买
                    if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge) {
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                    } else {
                        requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                    }

                }
                4 -> {
                    // 付费中
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_paid)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.paidVideo
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_paid_beans_value).text = albumData.costCoin.toString()
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.confirmToPay
                }
                6 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                }
                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                }
            }
        } else if (albumData.attachType == "image") {
            // Image statuses: 1 burned, 2 and 6 open, 3 press to read, 4 paid, 5 paid and
            // burn-after-reading; any other value hides the overlay and album label.
            when (albumData.status) {
                1 -> {
                    // 阅后即焚已经焚毁
                    requireView().findViewById<ConstraintLayout>(R.id.media_center_tip_container).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burned_after_read)
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_333333)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burned
                    requireView().findViewById<TextView>(R.id.tv_media_type).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.GONE
                    //开通vip才可以来购买
                    when {
                        // A burned image, for gender 1 without a recharge, also gets the
                        // six-second VIP tip and the open-member button.
                        UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge -> {
                            requireView().findViewById<TextView>(R.id.tv_press_to_check_tip).visibility = View.VISIBLE
                            requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = CacheUtil.language?.universal?.burnAfterReadTipVipSixSecond.toString()
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                        }
                        UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState == 1 -> {
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.goToAuthentication
                        }
                        else -> {
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                        }
                    }
                }
                2, 6 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.GONE
                }
                3 -> {
                    // 阅后即焚
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_burn_after_read)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.burnAfterRead
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                    requireView().findViewById<TextView>(R.id.tv_media_type).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.GONE
                    when {
                        // Later assignments win. For gender 1 with no recharge and
                        // verificationState 0, the checks at 800 and 805 fail, and 809 writes the
                        // long-press text plus the VIP six-second tip. Gender 1 always ends with
                        // that combined text.
                        UserDataSaveUtil.isRecharge || UserDataSaveUtil.verificationState >= 2 -> {
                            //是充值用户或已认证
                            requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = CacheUtil.language?.universal?.longClickToCheck
                        }
                    }
                    if (UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState < 2) {
                        requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = CacheUtil.language?.universal?.longClickToCheck.toString()
                    }

                    if (UserDataSaveUtil.gender == 1) {
                        requireView().findViewById<HtmlTextView>(R.id.tv_press_to_check_tip).text = "${CacheUtil.language?.universal?.longClickToCheck}\n ${CacheUtil.language?.universal?.burnAfterReadTipVipSixSecond}"
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.GONE
                    //需要开通vip
                    when {
                        UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge -> {
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.openMember
                        }
                        else -> {
                            requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.GONE
                        }
                    }
                }
                // For a paid image the overlay container is hidden, but its price and pay button
                // are still filled in, and the private-photo label is shown.
                4 -> {
                    // 付费中
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_paid)
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.paidPicture
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_paid_beans_value).text = albumData.costCoin.toString()
                    // 显示私密相册
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.confirmToPay
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).text = CacheUtil.language?.universal?.privatePhoto
                }
                // Only images use status 5: the price and confirm-to-pay button are shown under
                // the combined paid-and-burn badge.
                5 -> {
                    // 阅后即焚以及付费状态
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.VISIBLE
                    GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_media_type), R.mipmap.icon_media_type_pay_and_burn_after_read)
                    requireView().findViewById<TextView>(R.id.tv_media_type).setColor(R.color.color_ff4646)
                    requireView().findViewById<HtmlTextView>(R.id.tv_media_type).text = CacheUtil.language?.universal?.paidAndBurnAfterRead
                    requireView().findViewById<LinearLayout>(R.id.ll_media_paid_beans).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_paid_beans_value).text = albumData.costCoin.toString()
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).visibility = View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_confirm_to_paid).text = CacheUtil.language?.universal?.confirmToPay
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.GONE
                }
                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.media_state_container).visibility = View.GONE
                    requireView().findViewById<HtmlTextView>(R.id.tv_ablum_status).visibility = View.GONE
                }
            }
        }

    }

    /**
     * 加载预览图并根据状态设置蒙层
     */
    private fun setPreview() {
        // Skipped when the fragment has no context. Each path ends by hiding the loading indicator
        // once the image is in place, except a failed load on the video-message path.
        context?.let {
            when {
                // Local uploads load their local file straight into the blurred view's inner
                // image, with no blur level set and the loader hidden at once.
                albumType == "TYPE_ALBUM_UPLOAD" || albumType == "TYPE_CHAT_UPLOAD" -> {
                    Glide.with(it).load(albumData.localFilePath).into(requireView().findViewById<BlurredView>(R.id.iv_media_preview).getmBlurredImg())
                    hideLoading(requireView().findViewById<ImageView>(R.id.iv_loading))


                }
                albumType == "TYPE_VIDEO_MESSAGE" -> {
                    Glide.with(it).asBitmap().load(albumData.thumbPath)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredImg(resource)
                                    // The same bitmap becomes the player's thumbnail so a video
                                    // shows its frame before playback.
                                    if (albumData.attachType == "video") {
                                        var videoPreView = ImageView(it)
                                        videoPreView.setImageBitmap(resource)
                                        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.setThumbImageView(videoPreView)
                                    }
                                    // 普通视频、已解锁的非阅后即焚视频、自己发送的或正在阅读的不设置蒙层
                                    when {
                                        // The preview stays clear for normal videos, for received
                                        // videos that are not burn types, for the sender's own
                                        // messages, and while imageReadState equals the reading
                                        // state (1). Any other case gets blur level 100.
                                        albumData.businessType == "normalVideo" ||
                                                (albumData.businessStatus == "received" && albumData.businessType != "burnVideo" && albumData.businessType != "burnedVideo") ||
                                                isSelfMessage ||
                                                albumData.imageReadState == STATE_READING -> view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredLevel(0)
                                        else -> view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredLevel(100)
                                    }
                                    view?.findViewById<ImageView>(R.id.iv_loading)?.let { loading -> hideLoading(loading) }
                                }
                            })

                }
                else -> {
                    Glide.with(it).asBitmap().load(albumData.rawOriginPath).placeholder(R.mipmap.img_default_picture)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    view?.findViewById<ImageView>(R.id.iv_loading)?.let { loading -> hideLoading(loading) }

                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    Log.e("Header-Media-Load", "setPreview: 图片加载成功")
                                    view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredImg(resource)
                                    if (albumData.attachType == "video") {
                                        var videoPreView = ImageView(it)
                                        videoPreView.setImageBitmap(resource)
                                        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.setThumbImageView(videoPreView)
                                    }
                                    // For TYPE_PAID_AND_BURN only statuses 2 and 6 show the image
                                    // clear; for example status 3 stays at blur 100 until the long
                                    // press clears it. Other album types are always clear.
                                    if (albumType == "TYPE_PAID_AND_BURN") {
                                        when (albumData.status) {
                                            2, 6 -> view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredLevel(0)
                                            else -> view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredLevel(100)
                                        }
                                    } else {
                                        view?.findViewById<BlurredView>(R.id.iv_media_preview)?.setBlurredLevel(0)
                                    }
                                    view?.findViewById<ImageView>(R.id.iv_loading)?.let { loading -> hideLoading(loading) }
                                }
                            })

                }
            }

        }
    }

    /**
     * 媒体阅后即焚
     */
    private fun setMediaBurned() {
        // Video messages record a burn in burnStatus; other types move status 3 to 1 and leave
        // every other status unchanged. The ImageBurnedListener is not called here.
        if (albumType == "TYPE_VIDEO_MESSAGE") {
            albumData.burnStatus = 1
        } else {
            if (albumData.status == 3) {
                albumData.status = 1
            }
        }
        // 焚毁之后进行一次模式的修改
        setMediaMask()
    }

    /**
     * 设置播放界面显示
     */
    private fun setVideoPlayPause() {
        // Brings the preview and play control back over the player; used by the end-of-playback
        // states.
        view?.findViewById<BlurredView>(R.id.iv_media_preview)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_video_play_control)?.visibility = View.VISIBLE
        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.visibility = View.VISIBLE
    }

    /**
     * 设置播放界面隐藏
     */
    private fun setVideoPlay() {
        // Hides the preview and play control so only the player shows.
        view?.findViewById<BlurredView>(R.id.iv_media_preview)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_video_play_control)?.visibility = View.GONE
        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.visibility = View.VISIBLE
    }

    /**
     * 显示媒体加载进度
     */
    private fun showLoading(ivLoading: ImageView) {
        ivLoading?.visibility = View.VISIBLE
    }

    /**
     * 隐藏媒体加载进度
     */
    private fun hideLoading(ivLoading: ImageView) {
        ivLoading?.visibility = View.GONE
    }

    /**
     * 设置播放状态监听的处理
     */
    private fun setPlayStateListener() {
        // Each player state is stored on albumData and forwarded with the current position before
        // the UI reacts. States 1 and 3 show the loader, 2 switches to the player, 5 and 6 restore
        // the preview and mark the media burned, and 7 only restores the preview.
        view?.findViewById<GSYVideoPlayNoControl>(R.id.gsy_media_viewer)?.setGSYStateUiListener { state ->
            albumData.videoPlayState = state
            videoPlayListener?.onStateChanged(state, currentPosition)
            when (state) {
                1, 3 -> {
                    view?.findViewById<ImageView>(R.id.iv_video_play_control)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.iv_loading)?.let { showLoading(it) }
                }
                2 -> {
                    view?.findViewById<ImageView>(R.id.iv_loading)?.let { hideLoading(it) }
                    setVideoPlay()
                }
                5 -> {
                    setVideoPlayPause()
                    setMediaBurned()
                }
                6 -> {
                    setVideoPlayPause()
                    setMediaBurned()
                }
                7 -> {
                    setVideoPlayPause()
                }
            }


        }
    }

    /**
     * 设置播放停止显示
     */
    fun setVideoStop() {
        // Pauses through the shared manager rather than this fragment's player view.
        GSYVideoManager.onPause()
    }

    /**
     * 设置解锁状态的改变情况
     */
    fun updateUnlockedItemState(attachId: Long) {
        // Only the matching attachment becomes status 2, which both drawers treat as open. The
        // redraw below runs for every call, matching or not.
        when (this.albumData.attachId == attachId) {
            true -> {
                this.albumData.status = 2
            }
            else -> {
            }
        }
        setMediaMask()
        setPreview()
    }

    /**
     * 设置聊天界面上传媒体是否收费
     */
    fun setPaidMediaSelected() {
        // Charge and burn are kept mutually exclusive. For example charge 0 with burn 1 becomes
        // charge 1 with burn 0, while turning charge off leaves burn as it is. Values other than 0
        // or 1 are left unchanged.
        if (albumData.charge == 1) {
            albumData.charge = 0
        } else if (albumData.charge == 0) {
            albumData.charge = 1
            albumData.burn = 0
        }
        refreshData()
    }

    /**
     * 设置聊天界面上传媒体是否阅后即焚
     */
    fun setBurnMediaSelected() {
        // Turning burn on clears charge, mirroring setPaidMediaSelected.
        if (albumData.burn == 1) {
            albumData.burn = 0
        } else if (albumData.burn == 0) {
            albumData.burn = 1
            albumData.charge = 0
        }
        refreshData()
    }

    /**
     * 上传媒体是否公开
     */
    fun setPublicMediaSelected() {
        // Public means neither flag is set, so both are cleared.
        if (albumData.burn == 1) {
            albumData.burn = 0
        }
        if (albumData.charge == 1) {
            albumData.charge = 0
        }
        refreshData()
    }

    /**
     * 是否可以进行编辑
     */
    fun setEditMode(isEdit: Boolean) {
        // Writes the flag both to the fragment and to albumData, so the owner sees it on the
        // shared item. The redraw shows or hides the TYPE_MIND operator panel.
        stateEdit = isEdit
        albumData.editable = isEdit
        setMediaMask()
    }

    /**
     * 解锁聊天媒体的状态更新
     */
    fun chatMediaUnlocked() {
        // 内部的数据更新为已解锁
        albumData.businessStatus = "received"
        // 重新设置封面
        setPreview()
        // 重新设置当前的蒙层状态
        setMediaMask()

    }

    /**
     * Declared last, so it runs after every property initializer above; the lateinit albumData is
     * set from the constructor value. All five values go into the arguments under the same keys
     * that initView reads back.
     */
    init {
        val bundle = Bundle()
        bundle.putString("TYPE_VIEWER", albumType)
        bundle.putParcelable("VIEWER_DATA", albumData)
        this.albumData = albumData
        bundle.putBoolean("IS_SELF_MESSAGE", isSelfMessage)
        bundle.putBoolean("IS_SERVICE_MESSAGE", isServiceMessage)
        bundle.putInt("POSITION", position)
        arguments = bundle
    }
}
