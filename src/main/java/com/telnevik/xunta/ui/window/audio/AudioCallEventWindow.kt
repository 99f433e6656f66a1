/*
 * Shows a popup for a one-to-one voice call, set up through chained setters that each return the
 * window. The `accepted` flag picks the starting state (0 ringing, 1 connected), and `isSender`
 * picks which party is shown: the caller sees the target, and the receiver sees the inviter.
 * Showing the window starts the wave animation and any countdown made earlier by
 * setOneMinuteCountDownListener. setAudioCallState then updates the labels, buttons, call clock
 * and price line on the main thread. It also records the state in AudioCallCheck, cancels the
 * countdown on connect and dismisses the window on hangup.
 */
package com.telnevik.xunta.ui.window.audio

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.ActivityAideoCallBinding
import com.telnevik.xunta.model.call.InviteCallData
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AudioCallEventWindow(
    context: Context, var inviteCallData: InviteCallData, var isSender: Boolean,
    internal var accepted: Boolean
) : BaseDBPopupWindow<ActivityAideoCallBinding>(context) {

    /**
     * Reuses an existing window for new call data and reapplies the state and peer info in the
     * same order as onViewCreated.
     */
    fun setInviteCallDataAndIsSender(
        inviteCallData: InviteCallData,
        isSender: Boolean,
        accepted: Boolean
    ): AudioCallEventWindow {
        this.inviteCallData = inviteCallData
        this.isSender = isSender
        this.accepted = accepted
        if (accepted)
            setAudioCallState(1)
        else
            setAudioCallState(0)
        setBaseView()
        return this
    }


    /**
     * The state is applied before setBaseView, though the state update itself runs later in a
     * coroutine.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        if (accepted)
            setAudioCallState(1)
        else
            setAudioCallState(0)
        setBaseView()
        setClipChildren(false)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }

    //显示时开启动画
    override fun showPopupWindow() {
        super.showPopupWindow()
        // The countdown starts only if setOneMinuteCountDownListener was called before showing;
        // otherwise countDownTimer is still null and nothing counts down.
        startWaveAnimation()
        countDownTimer?.start()
    }

    //隐藏时关闭动画
    override fun dismiss() {
        super.dismiss()
        stopWaveAnimation()
    }

    /**
     * 配置初始信息
     */
    private fun setBaseView() {
        //设置对方头像和姓名
        setTargetAvatar(if (isSender) inviteCallData?.targetMemberIcon else inviteCallData?.inviteMemberIcon)
        // The caller shows the target's avatar and name, and the receiver shows the inviter's.
        setTargetName(if (isSender) inviteCallData?.targetMemberName else inviteCallData?.inviteMemberName)
    }

    /**
     * 开启波声动画
     */
    private fun startWaveAnimation() {
        mBinding.wvView.setColor(Color.parseColor("#CACACA"))
        mBinding.wvView.start()
    }

    /**
     * 停止动画
     */
    private fun stopWaveAnimation() {
        mBinding.wvView?.stop()
    }

    /**
     * 设置对方姓名
     */
    fun setTargetName(targetName: String?): AudioCallEventWindow {
        mBinding.tvUserName.text = targetName
        return this
    }

    /**
     * 是否显示接听按钮区域
     */
    fun setAudioAccept(accepted: Boolean): AudioCallEventWindow {
        // The accept area is hidden once the call is accepted, and it is always hidden for the
        // caller, since only the receiver can answer.
        mBinding.llAudioCallAcceptContainer.visibility =
            if (accepted || isSender) View.GONE else View.VISIBLE
        return this
    }

    /**
     * 设置对方头像，为空时按性别显示默认头像
     */
    fun setTargetAvatar(avatarUrl: String?): AudioCallEventWindow {
        if (avatarUrl.isNullOrEmpty())
            // With a null or empty URL, the default avatar is chosen from the stored gender of the
            // current user: 1 gives the female icon, and any other value gives the male icon.
            mBinding.ivAvatar.loadResource(if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_female else R.mipmap.icon_avatar_male)
        else
            mBinding.ivAvatar.loadImage(avatarUrl)
        return this
    }

    /**
     * 接通点击事件
     */
    fun setAcceptClick(block: (View) -> Unit): AudioCallEventWindow {
        mBinding.llAudioCallAccept.click { block(it) }
        return this
    }

    /**
     * 拒绝点击事件
     */
    fun setHangupClick(block: (View) -> Unit): AudioCallEventWindow {
        mBinding.llAudioCallHangup.click { block(it) }
        return this
    }

    /**
     * 最小化悬浮窗事件
     */
    fun setZoomClick(block: (View) -> Unit): AudioCallEventWindow {
        mBinding.ivShowFlowCall.click { block(it) }
        return this
    }

    /**
     * 通话计时
     */
    fun setCallStateListener(block: (Long) -> Unit): AudioCallEventWindow {
        // The block receives each tick value from the call clock view, which is started when the
        // state becomes 1.
        mBinding.tvCallingState.setOnTickDownTimerListener { block(it) }
        return this
    }

    /**
     * This timer is created only by setOneMinuteCountDownListener, started in showPopupWindow, and
     * cancelled on connect or dismiss(Boolean).
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 未接通倒计时，显示弹窗时开始
     */
    fun setOneMinuteCountDownListener(block: (Int) -> Unit): AudioCallEventWindow {
        // The caller gets 65 s and the receiver 60 s, with a tick every second.
        val maxTime = if (isSender) 65000L else 60000L
        countDownTimer = object : CountDownTimer(maxTime, 1000) {
            override fun onFinish() {}
            // Whole seconds are reported by integer division, so a tick with 59999 ms left passes
            // 59 to the block.
            override fun onTick(millisUntilFinished: Long) {
                (millisUntilFinished / 1000).apply {
                    block(this.toInt())
                    Log.e("Header-Count-Down", "onTick: $this")
                }
            }
        }
        return this
    }

    /**
     * 设置通话状态
     * 0->未开始接通
     * 1->已接通
     * 2->已挂断
     */
    fun setAudioCallState(audioCallState: Int) {
        // The work runs on the main thread but asynchronously, so the views and
        // AudioCallCheck.currentAudioState change only after this call has returned.
        GlobalScope.launch(Dispatchers.Main) {
            AudioCallCheck.currentAudioState = audioCallState
            //通话状态
            if (audioCallState == 0) {
                //状态
                mBinding.tvCallingState.text =
                    if (isSender) CacheUtil.getLanguage()?.universal?.voice?.tip?.get(4) else CacheUtil.getLanguage()?.universal?.voice?.connectedCall

                //操作
                mBinding.tvAudioCallHangup.text =
                    if (isSender) CacheUtil.getLanguage()?.universal?.voice?.hangupCall else CacheUtil.getLanguage()?.universal?.voice?.refuseCall

                mBinding.tvAudioCallAccept.text =
                    CacheUtil.getLanguage()?.universal?.voice?.acceptCall

                // The price line is only changed when the stored gender is 1; otherwise it keeps
                // whatever visibility the layout gives it.
                if (UserDataSaveUtil.getGender() == 1) {
                    if (inviteCallData?.callPrice != 0) {
                        //显示收费标准
                        mBinding.tvCallingCoins.visibility = View.VISIBLE
                        // For example, a callPrice of 30 shows "30", two spaces, and then the
                        // localized per-minute text.
                        mBinding.tvCallingCoins.text = "${inviteCallData?.callPrice}  ${CacheUtil.getLanguage()?.universal?.douPerMinute}"
                    } else {
                        mBinding.tvCallingCoins.visibility = View.GONE
                    }
                }

            }
            //已接通
            if (audioCallState == 1) {
                //停止倒计时
                countDownTimer?.cancel()
                // 已接听
                mBinding.tvCallingState.apply {
                    // The clock view is reset to zero and started; setCallStateListener receives
                    // its ticks.
                    text = "00:00:00"
                    start()
                }

                //隐藏接听按钮
                mBinding.llAudioCallAcceptContainer.visibility = View.GONE

                // 操作
                mBinding.tvAudioCallHangup.text =
                    CacheUtil.getLanguage()?.universal?.voice?.hangupCall
                mBinding.tvAudioCallAccept.text =
                    CacheUtil.getLanguage()?.universal?.voice?.acceptCall

                if (UserDataSaveUtil.getGender() == 1) {
                    if (inviteCallData?.callPrice != 0) {
                        //显示收费标准
                        mBinding.tvCallingCoins.visibility = if (UserDataSaveUtil.getGender() == 1) View.VISIBLE else View.GONE
                        mBinding.tvCallingCoins.text =
                            "${inviteCallData?.callPrice}  ${CacheUtil.getLanguage()?.universal?.douPerMinute}"
                    } else {
                        mBinding.tvCallingCoins.visibility = View.GONE
                    }
                }

            }
            // For state 2, the call clock stops, the hangup text is shown and the window is closed
            // through the no-argument dismiss, which also stops the wave.
            if (audioCallState == 2) {
                mBinding.tvCallingState.cancel()
                mBinding.tvCallingState.text = CacheUtil.getLanguage()?.universal?.voice?.hangup
                dismiss()
            }
        }
    }

    override fun dismiss(animateDismiss: Boolean) {
        super.dismiss(animateDismiss)
        // Cancelling here stops the unanswered countdown so that it no longer reports ticks after
        // the window closes.
        countDownTimer?.cancel()
    }

    /**
     * This layout supplies every view the binding uses: the wave view, avatar, name, state clock,
     * price and call buttons.
     */
    override fun getLayoutID(): Int = R.layout.activity_aideo_call

    /**
     * This returns false to the base class for back presses, with no other handling here.
     */
    override fun onBackPressed(): Boolean = false
}
