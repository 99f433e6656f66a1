/*
 * A full-screen popup for a one-to-one video call that moves between three UI states: ringing (0),
 * connected (1) and ended (2). Callers configure it through chained setters that each return the
 * window. setInvitedDataAndIsSender must run before setAvatar, setUserName and
 * setOneMinuteCountDownListener, since all three read isSender when they are called.
 * setCurrentState records the state in VideoCallCheck and swaps which controls, avatar and video
 * frames are visible, while a touch listener lets the small local preview be dragged within the
 * screen. While the popup is shown, the host window carries FLAG_SECURE, and dismiss clears it.
 */
package com.telnevik.xunta.ui.window.video

import android.content.Context
import android.graphics.Outline
import android.os.CountDownTimer
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.ActivityVideoCallBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.utils.animal.ViewFadeAnimUtil
import com.zentevel.utillibrary.utils.blankj.ScreenUtils
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class VideoCallEventWindow(context: Context, private var isSender: Boolean = true, private var accepted: Boolean = false) :
    BaseDBPopupWindow<ActivityVideoCallBinding>(context) {

    /**
     * Ring countdown built by setOneMinuteCountDownListener, started in showPopupWindow and
     * cancelled on entering state 1 or in dismiss; it stays null, so nothing counts down, unless
     * that listener is set before showing.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Container for the small local preview; states 0 and 2 remove all of its children.
     */
    fun getLocalFrameLayout(): FrameLayout = mBinding.flLocalVideoExhibit

    /**
     * Container for the large remote video, made visible in state 1.
     */
    fun getBigFrameLayout(): FrameLayout = mBinding.flVideoExhibit

    override fun getLayoutID(): Int = R.layout.activity_video_call


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Keeps the display awake while this root view is attached.
        mBinding.windowContainer.keepScreenOn = true
        // Outside touches neither pass through nor dismiss, so the popup closes only through
        // hangup, state 2 or a direct dismiss call.
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackgroundColor(R.color.black)
        // Rounds the preview's corners with a 20 px radius; clipToOutline below applies that clip
        // to the video views placed inside.
        mBinding.flLocalVideoExhibit.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 20f)
            }
        }
        mBinding.flLocalVideoExhibit.clipToOutline = true

        // 拖动本地视频小窗，并限制在屏幕范围内
        mBinding.flLocalVideoExhibit.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // The start point moves with every step to give per-move deltas, while the down
                // point stays fixed to measure total travel for the drag threshold.
                startActionX = motionEvent.rawX
                startActionY = motionEvent.rawY
                downActionX = motionEvent.rawX
                downActionY = motionEvent.rawY
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                val rawX = motionEvent.rawX
                val rawY = motionEvent.rawY
                // More than 5 px of travel from the down point on either axis marks the gesture as
                // a drag; for example, down at x=100 and a move to x=106 gives 6 > 5.
                if (abs(downActionX - rawX) > 5 || abs(downActionY - rawY) > 5) {
                    isSlide = true
                }
                val left = view.left
                val top = view.top
                val right = view.right
                val bottom = view.bottom
                // Raw screen coordinates are compared with the view's parent-relative bounds, and
                // the frame moves only while the finger lies inside them, so a fast swipe that
                // leaves the frame stops the drag until the finger is back over it.
                if (rawX > left && rawX < right && rawY < bottom && rawY > top) {
                    // Change is previous minus current, so subtracting it follows the finger:
                    // previous 200, raw 230 gives -30, and a left edge of 50 becomes 80.
                    val changeX = startActionX - rawX
                    val changeY = startActionY - rawY
                    startActionX = rawX
                    startActionY = rawY
                    val newLeft = (left - changeX).toInt()
                    frameLeft = newLeft
                    val newRight = (right - changeX).toInt()
                    frameRight = newRight
                    // Crossing an edge snaps the frame flush to it at full size, e.g. newLeft -12
                    // gives 0..frameWidth, and newRight past screenWidth gives
                    // screenWidth-frameWidth..screenWidth; the vertical checks below work the same
                    // way.
                    if (newLeft <= 0) {
                        frameLeft = 0
                        frameRight = frameWidth
                    }
                    if (newRight >= screenWidth) {
                        frameLeft = screenWidth - frameWidth
                        frameRight = screenWidth
                    }
                    val newTop = (top - changeY).toInt()
                    frameTop = newTop
                    val newBottom = (bottom - changeY).toInt()
                    frameBottom = newBottom
                    if (newTop <= 0) {
                        frameTop = 0
                        frameBottom = frameHeight
                    }
                    if (newBottom >= screenHeight) {
                        frameTop = screenHeight - frameHeight
                        frameBottom = screenHeight
                    }
                    // Positions the frame directly with the clamped edges rather than through
                    // layout params.
                    view.layout(frameLeft, frameTop, frameRight, frameBottom)
                }
            }
            // After a drag, returning true consumes the up event so the click set in
            // setSmallWindowClick does not fire; a plain tap returns false and is handled as a
            // click.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                Log.e("Header-View-Move", "onViewCreated: 移动 $isSlide ")
                if (isSlide) {
                    isSlide = false
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    override fun onBackPressed(): Boolean = false


    fun setInvitedDataAndIsSender(isSender: Boolean = true, accepted: Boolean = false): VideoCallEventWindow {
        this.isSender = isSender
        this.accepted = accepted
        return this
    }


    /**
     * A sender sees the target's icon and a receiver sees the inviter's; if the chosen icon is
     * null, a placeholder is loaded instead, photo_default_man when the stored gender is 2 and
     * photo_default_gril otherwise.
     */
    fun setAvatar(targetMemberIcon: String? = null, inviteMemberIcon: String? = null): VideoCallEventWindow {
        mBinding.ivInvitedAvatar.run {
            loadImage(if (isSender) targetMemberIcon else inviteMemberIcon)
            if (isSender) {
                if (targetMemberIcon == null) {
                    val avatarResID = if (UserDataSaveUtil.getGender() == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril
                    loadResource(avatarResID)
                }
            } else {
                if (inviteMemberIcon == null) {
                    val avatarResID = if (UserDataSaveUtil.getGender() == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril
                    loadResource(avatarResID)
                }
            }
        }
        return this
    }

    /**
     * Picks the target name for a sender and the inviter name for a receiver; a null name leaves
     * the text empty.
     */
    fun setUserName(targetMemberName: String? = null, inviteMemberName: String? = null): VideoCallEventWindow {
        mBinding.tvUserName.text = if (isSender) targetMemberName else inviteMemberName
        return this
    }


    /**
     * Only forwards the click; the window stays open and no state changes here.
     */
    fun setAcceptClick(block: (View) -> Unit): VideoCallEventWindow {
        mBinding.llVideoCallAccept.click {
            block.invoke(it)
        }
        return this
    }

    /**
     * The block runs while the window is still showing, and dismiss follows it.
     */
    fun setHangupClick(block: (View) -> Unit): VideoCallEventWindow {
        mBinding.llAudioCallHangup.click {
            block.invoke(it)
            dismiss()
        }
        return this
    }


    /**
     * Forwards the ticks of the call-duration view, which state 1 starts and state 2 cancels.
     */
    fun setCallStateTimerListener(block: (Long) -> Unit): VideoCallEventWindow {
        mBinding.tvAudioCallState.setOnTickDownTimerListener {
            block.invoke(it)
        }
        return this
    }


    fun setOneMinuteCountDownListener(block: (Int) -> Unit): VideoCallEventWindow {
        // A sender waits 65 s and a receiver 60 s, with a tick every second reporting the whole
        // seconds left, truncated (59_400 ms gives 59); onFinish reports 0.
        val millisInFuture = if (isSender) 65_000L else 60_000L
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                block.invoke((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                block.invoke(0)
            }
        }
        return this
    }


    /**
     * The preview is hidden while the block runs, and its re-show is posted to the main thread, so
     * it reappears only after the current click handling has returned.
     */
    fun setSmallWindowClick(block: (View) -> Unit): VideoCallEventWindow {
        mBinding.flLocalVideoExhibit.click {
            mBinding.flLocalVideoExhibit.visibility = INVISIBLE
            block.invoke(it)
            GlobalScope.launch(Dispatchers.Main) {
                mBinding.flLocalVideoExhibit.visibility = VISIBLE
            }
        }
        return this
    }


    /**
     * The float button appears only once this setter has been called.
     */
    fun setShowSmallFlowClick(block: (View) -> Unit): VideoCallEventWindow {
        mBinding.ivShowFlowCall.visibility = VISIBLE
        mBinding.ivShowFlowCall.click {
            block.invoke(it)
        }
        return this
    }

    /**
     * State 0 rings: a sender sees the name and calling text without the accept row, and a
     * receiver sees the accept row but no calling text. The empty click on the root replaces any
     * control toggle left over from state 1.
     */
    fun setCurrentState(currentState: Int): VideoCallEventWindow {
        VideoCallCheck.currentState = currentState
        when (currentState) {
            0 -> {
                mBinding.llAudioCallControlContainer.visibility = VISIBLE
                mBinding.windowContainer.click { }
                mBinding.tvCallingState.text = CacheUtil.getLanguage()?.universal?.voice?.tip?.get(4).toString()
                mBinding.tvAudioCallState.text = CacheUtil.getLanguage()?.universal?.voice?.hangupCall.toString()
                if (isSender) {
                    mBinding.llVideoCallAcceptContainer.visibility = GONE
                    mBinding.tvUserName.visibility = VISIBLE
                    mBinding.tvCallingState.visibility = VISIBLE
                } else {
                    mBinding.llVideoCallAcceptContainer.visibility = VISIBLE
                    mBinding.tvUserName.visibility = VISIBLE
                    mBinding.tvCallingState.visibility = GONE
                }
                mBinding.tvAudioCallAccept.text = CacheUtil.getLanguage()?.universal?.voice?.acceptCall
                mBinding.ivInvitedAvatar.visibility = VISIBLE
                mBinding.flLocalVideoExhibit.removeAllViews()
                mBinding.flLocalVideoExhibit.visibility = GONE
            }
            1 -> {
                // State 1 starts the 3 s hide timer, makes root taps toggle the controls, stops
                // the ring countdown, starts the duration count and shows both video frames.
                controlContainerHiddenTimer?.start()
                mBinding.windowContainer.click {
                    setControlContainerHidden()
                }
                countDownTimer?.cancel()
                mBinding.tvAudioCallState.start()
                mBinding.llVideoCallAcceptContainer.visibility = GONE
                mBinding.tvCallingState.visibility = GONE
                mBinding.tvUserName.visibility = GONE
                mBinding.ivInvitedAvatar.visibility = GONE
                mBinding.flLocalVideoExhibit.visibility = VISIBLE
                mBinding.flVideoExhibit.visibility = VISIBLE
            }
            // State 2 stops the duration count, empties the preview and closes the window.
            2 -> {
                mBinding.windowContainer.click { }
                mBinding.tvAudioCallState.cancel()
                mBinding.tvAudioCallState.text = CacheUtil.getLanguage()?.universal?.voice?.hangup.toString()
                mBinding.llVideoCallAcceptContainer.visibility = GONE
                mBinding.tvCallingState.visibility = GONE
                mBinding.tvUserName.visibility = GONE
                mBinding.flLocalVideoExhibit.removeAllViews()
                mBinding.flLocalVideoExhibit.visibility = INVISIBLE
                dismiss()
            }
        }
        return this
    }

    //常显时间显示/隐藏
    private var controlContainerHiddenTimer: CountDownTimer? = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.e("Header-Hidden-Count", "onTick: ${millisUntilFinished / 1000}")
        }

        override fun onFinish() {
            ViewFadeAnimUtil.fadeOut(mBinding.llAudioCallControlContainer)
        }
    }

    //显示/隐藏控制栏
    private fun setControlContainerHidden() {
        // If the bar is GONE, it fades in and the timer starts; otherwise cancel-then-start
        // restarts the full 3 s, so each tap while the bar is shown postpones hiding.
        if (mBinding.llAudioCallControlContainer.visibility == GONE) {
            ViewFadeAnimUtil.fadeIn(mBinding.llAudioCallControlContainer)
            controlContainerHiddenTimer?.start()
        } else {
            controlContainerHiddenTimer?.cancel()
            controlContainerHiddenTimer?.start()
        }
    }

    /**
     * The ring countdown starts here only if setOneMinuteCountDownListener ran before showing.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        countDownTimer?.start()
        context.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        NoRecordUtil.instance().noScreenRecord(popupWindow)
    }


    /**
     * Stops both timers so none fires into a closed window, then lifts FLAG_SECURE.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        controlContainerHiddenTimer?.cancel()
        context.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * True once the current gesture has passed the 5 px threshold; reset on the up event.
     */
    var isSlide = false

    private var startActionX = 0f

    private var startActionY = 0f

    private var downActionX = 0f

    private var downActionY = 0f

    /**
     * Screen size is read on first use and then cached for the window's lifetime.
     */
    private val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }


    private val screenHeight: Int by lazy {
        ScreenUtils.getScreenHeight(context)
    }

    /**
     * Measured size of the preview, read at the first drag and cached; used to keep the frame
     * full-size when it is clamped.
     */
    private val frameWidth: Int by lazy {
        mBinding.flLocalVideoExhibit.measuredWidth
    }

    private val frameHeight: Int by lazy {
        mBinding.flLocalVideoExhibit.measuredHeight
    }

    /**
     * Edges where the preview was last placed, rewritten on every in-bounds move.
     */
    var frameLeft = 0

    var frameRight = 0

    var frameTop = 0

    var frameBottom = 0
}
