/*
 * Binds FilePath items into full-screen media pages, choosing each page's lock mask, blur level,
 * preview image and play control from the albumType string and the item's status fields. convert
 * drives every bind: setMediaMask picks a per-mode viewer for the mask, setPreview loads the
 * bitmap through Glide and sets the blur, and setPlayStateListener turns player state codes into
 * view changes and burning. Burn-after-read images share adapter-wide state. Holding the mask for
 * one second marks the item READING and rebinds it, and convert then starts a Handler-driven
 * countdown on the shared DonutProgress. Releasing, running out or scrolling stops the countdown,
 * and setImageBurned turns status 3 into 1 and tells ImageBurnedListener. Callers supply the
 * countdown view, report scrolling through setItemIsScroll, and use the public setters to toggle
 * charge and burn flags, edit mode and unlock states.
 */
package com.telnevik.xunta.ui.adapter.viewer

import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.listener.ImageBurnedListener
import com.telnevik.xunta.listener.VideoPlayListener
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.weight.gsy.GSYVideoPlayNoControl
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.NetworkUtils
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.blurredview.BlurredView
import com.zentevel.utillibrary.weight.progress.DonutProgress
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Takes the mode string albumType, which selects mask, preview source and video path in the
 * methods below, plus the row layout id handed to BaseQuickAdapter; the secondary constructor also
 * sets isSelfMessage for chat media.
 */
class MediaViewerAdapter(albumType: String, layoutResId: Int) : BaseQuickAdapter<FilePath, BaseViewHolder>(layoutResId) {
    /**
     * 控制编辑/查看模式（是编辑图片）
     */
    private var stateEdit = false
    /**
     * 相册类型
     */
    internal var albumType = albumType
    /**
     * 是否为自己的信息, 用来区分聊天信息中本地发出去的和对方发过来的 media
     */
    internal var isSelfMessage = true
    /**
     * 阅后即焚用时间戳来区分时长, maxDuration 最长读秒时间, 按秒读取
     */
    private var maxDuration = 3

    /**
     * 按下屏幕的时间
     */
    private var fingerPressTime: Long = 0
    /**
     * 松开屏幕的时间
     */
    private var fingerUpTime: Long = 0
    /**
     * countDownDuration 实际倒计时秒数
     */
    private var countDownDuration = maxDuration
    /**
     * 视频播放状态监听
     */
    private var videoPlayListener: VideoPlayListener? = null
    /**
     * 图片焚毁回调
     */
    private var imageBurnedListener: ImageBurnedListener? = null
    /**
     * One progress ring shared by all rows and supplied through setCountdownView; every access is
     * null-checked, so until it is set the countdown runs with no visible progress.
     */
    private var countdownProgressView: DonutProgress? = null
    /**
     * Created with no Looper argument, so it posts to the thread that built the adapter; the touch
     * delay, the countdown ticks and their removal all go through this one handler, which is what
     * lets removeCallbacks stop a pending tick.
     */
    private var handler = Handler()

    /**
     * 是否在滑动
     */
    private var itemIsScrolling: Boolean = false

    /**
     * 阅后即焚状态
     */
    private var STATE_UNREADING = 0
    /**
     * Also compared against FilePath.imageReadState, so the item read flag and the adapter
     * countdown state use the same values.
     */
    internal var STATE_READING = 1
    private var STATE_READ_END = 2

    /**
     * Adapter-wide rather than per item: it tracks the one countdown that may be running, for the
     * row held in currentItem.
     */
    private var stateBurnAfterRead = STATE_UNREADING

    /**
     * 标记阅后即焚的当前 Item 位置
     */
    private var currentItem = -1

    /**
     * 阅后即焚倒计时 Runnable
     */
    private val burnAfterReadCountdownRunnable = object : Runnable {
        // Each tick counts one second down and reposts itself; the chain ends when the count
        // reaches zero or the finger has been lifted, and then the current item is burned.
        override fun run() {
            // While scrolling the tick returns without reposting, so the chain stops and only a
            // new startToRead posts it again.
            if (itemIsScrolling) return

            Log.e("Header-Burn-After-Read", "In Runnable: 倒计时 " + countDownDuration)
            // The difference stays zero or negative while the finger is held, because the press is
            // newer than the last release: a press at 5000 after a release at 4000 gives -1000 and
            // the count goes on, while a release at 5800 gives 800 and ends it. setItemIsScroll
            // also stamps fingerUpTime, which ends it the same way.
            if (countDownDuration != 0 && fingerUpTime - fingerPressTime <= 0) {
                countDownDuration--

                stateBurnAfterRead = STATE_READING
                countdownProgressView?.visibility = View.VISIBLE
                // The ring shows the count after the decrement: with 6 seconds, ticks at 0 to 5
                // seconds show 5 down to 0, and the tick at 6 seconds takes the else branch.
                countdownProgressView?.progress = countDownDuration
                handler.postDelayed(this, 1000)
            } else {
                // Reset so the next countdown starts from the full duration.
                countDownDuration = maxDuration
                // The state is still READING when setImageBurned runs below, so that call burns
                // the image being read.
                countdownProgressView?.visibility = View.GONE
                setImageBurned(currentItem)
                stateBurnAfterRead = STATE_READ_END
                handler.removeCallbacks(this)
                // Ending at UNREADING lets convert reset countDownDuration on the next bind and
                // lets the ACTION_DOWN check start a new countdown.
                stateBurnAfterRead = STATE_UNREADING
            }
        }
    }

    constructor(albumType: String, isSelfMessage: Boolean, layoutResId: Int) : this(albumType, layoutResId) {
        this.isSelfMessage = isSelfMessage
    }

    /**
     * Runs for every bind, including each notifyItemChanged this adapter issues during a
     * countdown, so every view property touched here is set again each time for reused holders.
     */
    override fun convert(holder: BaseViewHolder, item: FilePath) {
        val paymentStatus = holder.getView<ConstraintLayout>(R.id.cons_payment_status)
        val blurLayout = holder.getView<ConstraintLayout>(R.id.cons_blur_layout)
        // Reset on every bind because holders are reused; only a row in the reading state hides it
        // again at the end of convert.
        blurLayout.visibility = View.VISIBLE
        val blurredView = holder.getView<BlurredView>(R.id.blured_view_image)
        val gsyVideoPlay = holder.getView<GSYVideoPlayNoControl>(R.id.video_player)
        val videoPlayControl = holder.getView<ImageView>(R.id.iv_video_play_control)
        // 加载视频动态图动画
        val ivMediaPreview = holder.getView<ImageView>(R.id.iv_media_preview)
        // Shows the loading animation in the preview image until setPreview's load finishes and
        // calls hideLoading.
        ivMediaPreview?.let {
            GlideUtil.loadImage(it, R.drawable.xunta_loading)
        }
        if (albumType != "TYPE_MIND" || albumType != "TYPE_ALBUM_UPLOAD" || albumType == "TYPE_CHAT_UPLOAD") showLoading(ivMediaPreview)

        // convert resets both durations on every bind, except countDownDuration while a countdown
        // is running: 3 seconds for users who are neither recharged nor at verificationState 2
        // or higher, otherwise 6. maxDuration is the value the runnable resets to.
        if (stateBurnAfterRead != STATE_READING) countDownDuration = if (!UserDataSaveUtil.isRecharge && UserDataSaveUtil.verificationState < 2) {
            3
        } else {
            6
        }
        maxDuration = if (!UserDataSaveUtil.isRecharge && UserDataSaveUtil.verificationState < 2) {
            3
        } else {
            6
        }

        // The mask is set before the preview; the blur level is set later inside setPreview's
        // asynchronous Glide callback.
        setMediaMask(holder, item)
        // 视频画面截取预览, 并显示播放控制键
        if (item.attachType == "video") {
            videoPlayControl?.visibility = View.VISIBLE
        } else {
            videoPlayControl?.visibility = View.GONE
        }

        setPreview(blurredView, gsyVideoPlay, ivMediaPreview, item)
        // Views are passed on by role: setPlayStateListener receives the blurred view as its
        // preview and ivMediaPreview as its loading image.
        setPlayStateListener(blurredView, videoPlayControl, gsyVideoPlay, ivMediaPreview, item)

        // 播放控制事件
        videoPlayControl?.click {
            // Clicking play makes this row current, which setImageBurned and getCurrentPosition
            // rely on.
            currentItem = getItemPosition(item)
            // Upload modes play the compressed local file; every other mode, TYPE_MIND included,
            // plays the remote videoPath.
            if (albumType != "TYPE_ALBUM_UPLOAD" && albumType != "TYPE_CHAT_UPLOAD") {
                gsyVideoPlay?.setUp(item.videoPath, true, null)
            } else {
                gsyVideoPlay?.setUp(item.compressFilePath, true, null)
            }
            gsyVideoPlay?.startPlayLogic()
        }

        if (albumType == "TYPE_PAID_AND_BURN" || albumType == "TYPE_VIDEO_MESSAGE") {
            // This click only ever hides the mask; burned media (status 1 or burnStatus 1) and all
            // images keep it, since images are read through the touch listener below.
            paymentStatus.click {
                currentItem = getItemPosition(item)
                /* 图片焚毁不移除 mask, onActionDownListener 进行读秒 */
                if (item.status == 1 || item.burnStatus == 1 || item.attachType == "image") {

                } else {
                    paymentStatus.visibility = View.GONE // 非图片且未焚毁时移除上锁 mask
                }
            }
        }

        /* 阅后即焚倒计时监听 */
        if (albumType == "TYPE_PAID_AND_BURN" && item.status == 3 && item.attachType == "image") {
            // Press-and-hold flow for burn-after-read images: a one-second hold marks the item
            // READING and rebinds it, convert then starts the countdown, and lifting the finger
            // stops it and burns the image if the countdown had begun.
            paymentStatus.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // With no network the touch is ignored, so no countdown starts.
                    if (!NetworkUtils.isNetAvailable(context)) return false
                    // Checked again at touch time because setImageBurned changes status to 1 after
                    // this listener was attached.
                    if (item.status == 3) {
                        currentItem = getItemPosition(item)
                        when (event?.action) {
                            MotionEvent.ACTION_DOWN -> { // 按下时记录时间戳
                                // The delayed block compares against this stamp; a release within
                                // the second makes fingerUpTime newer, so the block does nothing.
                                fingerPressTime = System.currentTimeMillis()
                                // 延时 1 秒后, 判断是否打开读秒动画
                                handler.postDelayed({
                                    // 防止快速滑动, 带着动画
                                    if (fingerUpTime - fingerPressTime <= 0 && !itemIsScrolling && stateBurnAfterRead != STATE_READING) {
                                        // Only the item flag changes here; the rebind reaches the
                                        // reading branch at the end of convert, which starts the
                                        // countdown.
                                        item.imageReadState = STATE_READING
                                        notifyItemChanged(currentItem)
                                    }
                                }, 1000)
                            }
                            MotionEvent.ACTION_UP -> { // 离开时记录时间戳
                                fingerUpTime = System.currentTimeMillis()
                                countdownProgressView?.visibility = View.GONE
                                handler.removeCallbacks(burnAfterReadCountdownRunnable)
                                // setImageBurned burns only when stateBurnAfterRead is READING,
                                // which the runnable sets on its first tick, so a release before
                                // any tick burns nothing.
                                setImageBurned(currentItem)
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the mask's click listener
                    // set above still runs.
                    return false
                }
            })
        } else {
            // Cleared so a reused holder does not keep a listener bound to an earlier item.
            paymentStatus.setOnTouchListener(null)
        }
        // A reading item shows unblurred and startToRead posts a fresh tick; because convert keeps
        // countDownDuration while READING, a rebind during the count continues from the remaining
        // seconds.
        if (item.imageReadState == STATE_READING) {
            blurLayout.visibility = View.GONE
            blurredView.setBlurredLevel(0)
            startToRead()
        }
    }

    /**
     * Burns only the row in currentItem, and only in TYPE_PAID_AND_BURN for a status 3 item while
     * the countdown is READING: status becomes 1, the row rebinds with the burned mask, and the
     * listener receives the item. Any call for currentItem cancels the pending tick.
     */
    fun setImageBurned(position: Int) {
        Log.e("Header-Burn-After-Read", "setImageBurned: 设置图片焚毁 position: $position")
        // Calls for any other position do nothing, not even cancelling the countdown.
        if (position != currentItem) return

        handler.removeCallbacks(burnAfterReadCountdownRunnable)
        if (albumType == "TYPE_PAID_AND_BURN" && data[position].status == 3) {
            if (stateBurnAfterRead == STATE_READING) {
                data[position].status = 1
                // Clearing imageReadState keeps the rebind from entering convert's reading branch
                // and starting the countdown again.
                data[position].imageReadState = STATE_UNREADING
                notifyItemChanged(position)
                stateBurnAfterRead = STATE_UNREADING
                imageBurnedListener?.onBurned(data[position])
            }
        }
    }

    /**
     * 设置开始阅后即焚, 读秒
     */
    private fun startToRead() {
        Log.e("Header-Burn-After-Read", "startToRead: 开始阅后即焚倒计时")
        // The max equals maxDuration, so the ring shows the remaining seconds against the full
        // span.
        countdownProgressView?.max = maxDuration
        // Removing first keeps a single chain of ticks; two chains would count down twice as fast.
        handler.removeCallbacks(burnAfterReadCountdownRunnable)
        if (!itemIsScrolling) handler.post(burnAfterReadCountdownRunnable)
    }

    /**
     * 中断倒计时
     */
    private fun discontinueRead() {
        // Stops pending ticks only when a countdown is running or has just ended; the ring is
        // hidden in every case.
        if (stateBurnAfterRead == STATE_READING || stateBurnAfterRead == STATE_READ_END) {
            handler.removeCallbacks(burnAfterReadCountdownRunnable)
        }
        countdownProgressView?.visibility = View.GONE
    }

    private fun setMediaMask(holder: BaseViewHolder, item: FilePath) {
        // A burned item hides the shared ring in case it was counting for this row.
        if (item.status == 1) {
            countdownProgressView?.visibility = View.GONE
        }

        // Dispatches on albumType; any string not listed gets the plain viewer, which only hides
        // the mask.
        when (albumType) {
            /* 付费 + 阅后即焚 */
            "TYPE_PAID_AND_BURN" -> setPaidAndBurnStatusViewer(holder, item)
            /* 视频消息 */
            "TYPE_VIDEO_MESSAGE" -> setVideoMessageViewer(holder, item)
            /* 上传状态展示 */
            "TYPE_CHAT_UPLOAD",
            "TYPE_MIND",
            "TYPE_ALBUM_UPLOAD" -> setUploadStatusViewer(holder, item)

            else -> setNormalStatusViewer(holder, item)
        }
    }

    private fun setVideoMessageViewer(holder: BaseViewHolder, item: FilePath) {
        val paymentStatus = holder.getView<ConstraintLayout>(R.id.cons_payment_status)
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvAction = holder.getView<TextView>(R.id.tv_action)
        val linMoney = holder.getView<LinearLayout>(R.id.lin_money)
        val tvMoney = holder.getView<TextView>(R.id.tv_money)
        val unlock = holder.getView<TextView>(R.id.tv_unlock)

        // Own messages and normal videos never show the mask; burn and charge videos read
        // burnStatus and businessStatus rather than status.
        if (isSelfMessage || item.businessType == "normalVideo") {
            paymentStatus.visibility = View.GONE
        } else if (item.businessType == "burnVideo") {
            paymentStatus.visibility = View.VISIBLE
            if (item.burnStatus == 1) {
                GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burned_after_read)
                tvStatus.text = CacheUtil.getLanguage()?.universal?.burned
                linMoney.visibility = View.GONE
                tvAction.visibility = View.GONE
                /* VIP 取消焚毁显示 */
                if (!UserDataSaveUtil.isRecharge) {
                    unlock.visibility = View.VISIBLE
                    unlock.text = CacheUtil.getLanguage()?.universal?.becomeMember
                } else {
                    unlock.visibility = View.GONE
                }
            } else {
                GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burn_after_read)
                tvStatus.text = CacheUtil.getLanguage()?.universal?.burnAfterRead
                tvAction.text = CacheUtil.getLanguage()?.universal?.clickToCheck
                tvAction.visibility = View.VISIBLE
                linMoney.visibility = View.GONE
                unlock.visibility = View.GONE
            }
        } else if (item.businessType == "chargeVideo") {
            // The value "received" is what chatMediaUnlocked sets, and it removes the lock.
            if (item.businessStatus == "received") {
                paymentStatus.visibility = View.GONE
            } else {
                paymentStatus.visibility = View.VISIBLE
                GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_paid)
                tvStatus.text = CacheUtil.getLanguage()?.universal?.paidVideo
                linMoney.visibility = View.VISIBLE
                tvMoney.text = "${item.costCoin}"
                unlock.visibility = View.VISIBLE
                unlock.text = CacheUtil.getLanguage()?.universal?.confirmToPay
            }
        }
    }

    private fun setNormalStatusViewer(holder: BaseViewHolder, item: FilePath) {
        val paymentStatus = holder.getView<ConstraintLayout>(R.id.cons_payment_status)
        paymentStatus.visibility = View.GONE
    }

    private fun setUploadStatusViewer(holder: BaseViewHolder, item: FilePath) {
        val paymentStatus = holder.getView<ConstraintLayout>(R.id.cons_payment_status)
        val upLayoutBurn = holder.getView<LinearLayout>(R.id.lin_up_layout_burn)
        val upLayoutPaid = holder.getView<LinearLayout>(R.id.lin_up_layout_paid)
        val upLayoutDelay = holder.getView<LinearLayout>(R.id.lin_up_layout_delay)
        val upLayoutComplete = holder.getView<LinearLayout>(R.id.lin_up_layout_complete)
        val linRechargeTip = holder.getView<LinearLayout>(R.id.lin_recharge_tip)

        // The burn option is hidden when the saved user setting burn is true.
        if (UserDataSaveUtil.burn) upLayoutBurn.visibility = View.GONE else upLayoutBurn.visibility = View.VISIBLE

        if (albumType == "TYPE_MIND")
            linRechargeTip.visibility = View.VISIBLE
        else
            linRechargeTip.visibility = View.GONE

        // In TYPE_MIND the paid option appears only in edit mode, which setEditMode sets; the
        // other upload modes always show it.
        if (albumType == "TYPE_MIND") {
            /* 只有在编辑模式下才显示 charge, burn 选项 */
            if (stateEdit) upLayoutPaid.visibility = View.VISIBLE else upLayoutPaid.visibility = View.GONE
        } else {
            upLayoutPaid.visibility = View.VISIBLE
        }
        // The delay option shows only for gender 2 with verificationState 3.
        if (UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState == 3) upLayoutDelay.visibility = View.VISIBLE else upLayoutDelay.visibility = View.GONE
        val cbPay = holder.getView<CheckBox>(R.id.checkbox_pay)
        val cbBurn = holder.getView<CheckBox>(R.id.checkbox_burn)
        val setPay = holder.getView<TextView>(R.id.tv_set_pay)
        val setBurn = holder.getView<TextView>(R.id.tv_set_burn)
        val delete = holder.getView<TextView>(R.id.tv_delete)
        val complete = holder.getView<TextView>(R.id.tv_complete)

        if (item.attachType == "video") {
            setPay.text = CacheUtil.getLanguage()?.universal?.setVideoPaid
        } else {
            setPay.text = CacheUtil.getLanguage()?.universal?.setPicturePaid
        }
        setBurn.text = CacheUtil.getLanguage()?.universal?.setDestroy
        delete.text = CacheUtil.getLanguage()?.universal?.deleteInfo
        complete.text = CacheUtil.getLanguage()?.universal?.wancheng
        // A null flag shows as unchecked; setPaidMediaSelected and setBurnMediaSelected change
        // these flags and rebind the row.
        cbBurn.isChecked = item.burn != null && item.burn == 1
        cbPay.isChecked = item.charge != null && item.charge == 1
        // Upload modes never show the lock mask.
        paymentStatus.visibility = View.GONE
    }

    private fun setPaidAndBurnStatusViewer(holder: BaseViewHolder, item: FilePath) {
        val paymentStatus = holder.getView<ConstraintLayout>(R.id.cons_payment_status)
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvAction = holder.getView<TextView>(R.id.tv_action)
        val linMoney = holder.getView<LinearLayout>(R.id.lin_money)
        val tvMoney = holder.getView<TextView>(R.id.tv_money)
        val unlock = holder.getView<TextView>(R.id.tv_unlock)

        // Status codes follow the labels below: 1 burned, 2 and 6 unlocked, 3 burn-after-read, 4
        // paid, and for images 5 is paid plus burn-after-read. Any other code, including 5 for a
        // video, hides the mask.
        if (item.attachType == "video") {
            when (item.status) {
                1 -> { // STATE_BURNED
                    paymentStatus.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burned_after_read)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.burned
                    linMoney.visibility = View.GONE
                    tvAction.visibility = View.GONE
                    /* VIP 取消焚毁显示 */
                    if (!UserDataSaveUtil.isRecharge) {
                        unlock.visibility = View.VISIBLE
                        unlock.text = CacheUtil.getLanguage()?.universal?.becomeMember
                    } else {
                        unlock.visibility = View.GONE
                    }
                }
                6, 2 -> paymentStatus.visibility = View.GONE // 普通或已查看的付费媒体, 不上锁
                3 -> { // STATE_BURN_AFTER_READ
                    paymentStatus.visibility = View.VISIBLE
                    tvAction.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burn_after_read)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.burnAfterRead
                    tvAction.text = CacheUtil.getLanguage()?.universal?.clickToCheck
                    linMoney.visibility = View.GONE
                    unlock.visibility = View.GONE
                }
                4 -> { // STATE_PAID
                    paymentStatus.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_paid)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.paidVideo
                    linMoney.visibility = View.VISIBLE
                    tvAction.visibility = View.GONE
                    tvMoney.text = "${item.costCoin}"
                    unlock.visibility = View.VISIBLE
                    unlock.text = CacheUtil.getLanguage()?.universal?.confirmToPay
                }
                else -> {
                    paymentStatus.visibility = View.GONE
                }
            }

        } else if (item.attachType == "image") {
            when (item.status) {
                1 -> {
                    paymentStatus.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burned_after_read)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.burned
                    linMoney.visibility = View.GONE
                    tvAction.visibility = View.GONE
                    /* VIP 取消焚毁显示 */
                    if (!UserDataSaveUtil.isRecharge) {
                        unlock.visibility = View.VISIBLE
                        unlock.text = CacheUtil.getLanguage()?.universal?.becomeMember
                    } else {
                        unlock.visibility = View.GONE
                    }
                }
                6, 2 -> paymentStatus.visibility = View.GONE
                // Status 5 shows the price together with the burn icon; updateUnlockedItemState
                // sets status 2, which removes the mask.
                5 -> {
                    paymentStatus.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_pay_and_burn_after_read)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.paidAndBurnAfterRead
                    linMoney.visibility = View.VISIBLE
                    tvMoney.text = "${item.costCoin}"
                    unlock.visibility = View.VISIBLE
                    unlock.text = CacheUtil.getLanguage()?.universal?.confirmToPay
                }
                4 -> {
                    paymentStatus.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_paid)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.paidPicture
                    linMoney.visibility = View.VISIBLE
                    tvMoney.text = "${item.costCoin}"
                    unlock.visibility = View.VISIBLE
                    unlock.text = CacheUtil.getLanguage()?.universal?.confirmToPay
                }
                3 -> {
                    paymentStatus.visibility = View.VISIBLE
                    tvAction.visibility = View.VISIBLE
                    GlideUtil.loadImage(ivType, R.mipmap.icon_media_type_burn_after_read)
                    tvStatus.text = CacheUtil.getLanguage()?.universal?.burnAfterRead
                    // Later assignments override earlier ones: a recharged gender 1 user keeps
                    // plain clickToCheck, a gender 1 user at verificationState 2 without recharge
                    // first gets clickToCheck and then the VIP tip, and a gender 2 user below
                    // state 2 gets the verification tip.
                    if (UserDataSaveUtil.isRecharge || UserDataSaveUtil.verificationState >= 2) {
                        tvAction.text = CacheUtil.getLanguage()?.universal?.clickToCheck
                    }
                    if (UserDataSaveUtil.gender == 2 && UserDataSaveUtil.verificationState < 2)
                        tvAction.text = CacheUtil.getLanguage()?.universal?.clickToCheck + "\n " + CacheUtil.getLanguage()?.universal?.burnAfterReadTipVerificationSixSecond
                    if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.isRecharge)
                        tvAction.text = CacheUtil.getLanguage()?.universal?.clickToCheck + "\n " + CacheUtil.getLanguage()?.universal?.burnAfterReadTipVipSixSecond
                    linMoney.visibility = View.GONE
                    unlock.visibility = View.GONE
                }
                else -> {
                    paymentStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores each player state on the item, reports it with the item's position to
     * videoPlayListener, and then updates the views for that state.
     */
    private fun setPlayStateListener(ivMediaPreview: BlurredView, ivVideoControl: ImageView, videoPlayer: GSYVideoPlayNoControl?, ivLoading: ImageView, item: FilePath) {
        videoPlayer?.setGSYStateUiListener { state ->
            item.setVideoPlayState(state)
            videoPlayListener?.onStateChanged(state, getItemPosition(item))
            when (state) {
                // 加载中, 缓冲中
                1, 3 -> {
                    ivVideoControl.visibility = View.GONE
                    showLoading(ivLoading)
                }
                // 开始播放
                2 -> {
                    hideLoading(ivLoading)
                    // Playback hides the blurred preview and the play button so the player shows
                    // through.
                    setVideoPlay(ivMediaPreview, ivVideoControl, videoPlayer)
                }
                // 暂停或播放完成后执行视频焚毁事件
                5, 6 -> {
                    setVideoPlayPause(ivMediaPreview, ivVideoControl, videoPlayer)
                    // Pausing, not only finishing, marks the media burned. Outside
                    // TYPE_VIDEO_MESSAGE this sets status = 1 only for burn-after-read media.
                    setMediaBurned(item)
                }
                // 播放错误
                7 -> {
                    // An error restores the preview and play button but does not burn the media.
                    setVideoPlayPause(ivMediaPreview, ivVideoControl, videoPlayer)
                }
            }

        }
    }

    /**
     * Chooses the preview source by albumType: upload modes load localFilePath straight into the
     * blurred image view and set no blur level, TYPE_VIDEO_MESSAGE loads thumbPath, and every
     * other mode loads rawOriginPath. For videos the same bitmap also becomes the player's
     * thumbnail.
     */
    private fun setPreview(ivPreView: BlurredView, videoPlayer: GSYVideoPlayNoControl, ivLoading: ImageView?, item: FilePath) {
        if (albumType == "TYPE_ALBUM_UPLOAD" || albumType == "TYPE_CHAT_UPLOAD") {
            Glide.with(context).load(item.localFilePath).into(ivPreView.getmBlurredImg())
            // Loading is hidden as soon as the request is issued, not when it finishes.
            hideLoading(ivLoading)

        } else if (albumType == "TYPE_VIDEO_MESSAGE") {
            Glide.with(context)
                    .asBitmap()
                    .load(item.thumbPath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            ivPreView?.setBlurredImg(resource)
                            if (item.attachType == "video") {
                                val imageView = ImageView(context)
                                imageView.setImageBitmap(resource)
                                videoPlayer.thumbImageView = imageView
                            }
                            // Unblurred for normal, received or own videos and for an item being
                            // read; otherwise fully blurred at level 100.
                            if (item.businessType == "normalVideo" || item.businessStatus == "received" || isSelfMessage) {
                                ivPreView?.setBlurredLevel(0)
                            } else if (item.imageReadState == STATE_READING) {
                                ivPreView?.setBlurredLevel(0)
                            } else {
                                ivPreView?.setBlurredLevel(100)
                            }

                            hideLoading(ivLoading)
                        }
                    })

        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(item.rawOriginPath)
                    .placeholder(R.mipmap.img_default_picture)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            Log.e("Header-Media-Load", "setPreview: 图片加载成功")
                            ivPreView?.setBlurredImg(resource)
                            if (item.attachType == "video") {
                                val imageView = ImageView(context)
                                imageView.setImageBitmap(resource)
                                videoPlayer.thumbImageView = imageView
                            }
                            /* 切换到阅后即焚类型才处理其他状态 */
                            if (albumType == "TYPE_PAID_AND_BURN") {
                                if (item.status == 2 || item.status == 6) {
                                    ivPreView?.setBlurredLevel(0)
                                } else {
                                    ivPreView?.setBlurredLevel(100)
                                }
                            } else {
                                ivPreView?.setBlurredLevel(0)
                            }
                            hideLoading(ivLoading)
                        }

                    })

        }


    }

    private fun setMediaBurned(item: FilePath) {
        // TYPE_VIDEO_MESSAGE burns through burnStatus, while other modes only move status 3 to 1;
        // the row rebinds either way, which redraws the mask.
        if (albumType == "TYPE_VIDEO_MESSAGE")
            item.burnStatus = 1
        else if (item.status == 3)
            item.status = 1
        notifyItemChanged(getItemPosition(item))
    }

    /**
     * When playback stops, the preview and play button return above the player, which stays
     * visible here and in setVideoPlay alike.
     */
    private fun setVideoPlayPause(ivMediaPreview: BlurredView?, ivVideoControl: ImageView?, gsyVideoPlay: GSYVideoPlayNoControl?) {
        ivMediaPreview?.visibility = View.VISIBLE
        ivVideoControl?.visibility = View.VISIBLE
        gsyVideoPlay?.visibility = View.VISIBLE
    }

    private fun setVideoPlay(ivMediaPreview: BlurredView?, ivVideoControl: ImageView?, gsyVideoPlay: GSYVideoPlayNoControl?) {
        ivMediaPreview?.visibility = View.GONE
        ivVideoControl?.visibility = View.GONE
        gsyVideoPlay?.visibility = View.VISIBLE
    }

    private fun showLoading(ivLoading: ImageView?) {
        ivLoading?.visibility = View.VISIBLE
    }

    internal fun hideLoading(ivLoading: ImageView?) {
        ivLoading?.visibility = View.GONE
    }

    fun setVideoStop() {
        // Pauses through the global GSYVideoManager rather than through one row's player.
        GSYVideoManager.onPause()
    }

    /**
     * 刷新付费 item 状态
     */
    fun updateUnlockedItemState(attachId: Long) {
        // Sets status 2 on each entry whose attachId matches and skips entries with a null id;
        // every row is rebound, matched or not.
        data.forEachIndexed { index, path ->
            path.attachId?.let {
                if (it == attachId) {
                    path.status = 2
                }
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Toggles charge between 1 and 0, and turning it on clears burn, so these toggles never leave
     * both flags set. A null charge is left as it is, though the row still rebinds.
     */
    fun setPaidMediaSelected(position: Int) {
        if (data[position].charge != null && data[position].charge == 1) {
            data[position].charge = 0
        } else if (data[position].charge != null && data[position].charge == 0) {
            data[position].charge = 1
            data[position].burn = 0
        }
        notifyItemChanged(position)
    }

    /**
     * Mirrors setPaidMediaSelected for burn: enabling burn clears charge.
     */
    fun setBurnMediaSelected(position: Int) {
        if (data[position].burn != null && data[position].burn == 1) {
            data[position].burn = 0
        } else if (data[position].burn != null && data[position].burn == 0) {
            data[position].burn = 1
            data[position].charge = 0
        }
        notifyItemChanged(position)
    }

    /**
     * Stores the flag that setUploadStatusViewer reads and copies it to each item, then rebinds
     * all rows because any of them may change.
     */
    fun setEditMode(editable: Boolean) {
        stateEdit = editable
        for (mediaType in data) {
            mediaType.setEditable(editable)
        }
        notifyDataSetChanged()
    }

    /**
     * Sets businessStatus to "received", which setVideoMessageViewer and setPreview treat as
     * unlocked: the mask is hidden and the blur is 0.
     */
    fun chatMediaUnlocked(position: Int) {
        data[position]?.let {
            it.businessStatus = "received"
            notifyItemChanged(position)
        }

    }

    fun setVideoPlayStateListener(videoPlayListener: VideoPlayListener?) {
        this.videoPlayListener = videoPlayListener
    }

    fun setImageBurnedListener(imageBurnedListener: ImageBurnedListener) {
        this.imageBurnedListener = imageBurnedListener
    }

    fun setCountdownView(countdownProgressView: DonutProgress) {
        this.countdownProgressView = countdownProgressView
    }

    /**
     * Returns -1 until a play click, mask click or touch sets currentItem.
     */
    fun getCurrentPosition(): Int {
        return currentItem
    }

    /**
     * 防止滑动还处于倒计时状态
     */
    fun setItemIsScroll(isScroll: Boolean) {
        // Stamping the release time makes fingerUpTime newer than the last press, so a pending
        // ACTION_DOWN check will not start reading, and a countdown tick that runs while not
        // scrolling takes the ending branch.
        fingerUpTime = System.currentTimeMillis()
        itemIsScrolling = isScroll
    }
}
