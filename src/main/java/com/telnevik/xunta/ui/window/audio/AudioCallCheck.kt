/*
 * Runs the audio-call flow for this app. Before an outgoing call it may show a one-time rules
 * popup, then checks verification state and the per-minute price, and finally asks for microphone
 * permission. For incoming calls it shows either a popup or an EasyFloat overlay with a one-minute
 * countdown, and during a call it shows a draggable mini overlay. Shown windows, the countdown
 * timer and currentAudioState are shared object state: showing an answer UI sets STATE_DIALING and
 * dismissing it sets STATE_HANG_UP. Outcomes go to the caller's block(tag, value) through the
 * listener objects built here.
 */
package com.telnevik.xunta.ui.window.audio

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.listener.AudioCallInviteOperatorListener
import com.telnevik.xunta.model.call.InviteCallData
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.garrerex.window.center.SimpleCoinAmountEdtWindow
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.wave.WaveView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AudioCallCheck {

    /**
     * Starting value of currentAudioState, kept apart from the call states 0 to 2.
     */
    const val STATE_DEFAULT = -1

    /**
     * Written only by the answer popup and overlay methods below. Nothing in this object sets it
     * back to STATE_DEFAULT.
     */
    var currentAudioState = STATE_DEFAULT

    var ladyAmountPerMinute = 0
    /**
     * Holds the last price-input window built by showEdtCoinAmount. It is replaced on each call
     * and is never cleared here.
     */
    var simpleCenterTipsWindow: SimpleCoinAmountEdtWindow? = null

    /**
     * Kept so hideAudioCallAnswerWindow and isShowAudioCallAnswerWindow can reach the popup after
     * it is shown.
     */
    internal var audioCallAnswerWindow: AudioCallAnswerWindow? = null

    fun startAudioCallFemale(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (tag: String, value: Any?) -> Unit
    ) {
        if (BaseDataSaveUtil.firstShowAudioCallTipWindow) {
            fragment.context?.let {
                SimpleCenterTipsWindow(it)
                    .setTitle(CacheUtil.getLanguage()?.universal?.voice?.onlineRules)
                    .setContent(
                        "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(0)}\n" +
                                "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(1)}\n" +
                                "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(2)}\n" +
                                "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(3)}\n" +
                                "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(4)}",
                        3
                    )
                    .setConfirm(
                        if (UserDataSaveUtil.getAudioConsumptionCoinsPerMinutes() == 0)
                            CacheUtil.getLanguage()?.universal?.voice?.set
                        else
                            CacheUtil.getLanguage()?.universal?.voice?.confirmAndCall
                    )
                    .setCancel(appViewModel.language.value?.universal?.cancel)
                    .setConfirmClick { FemaleAudioCallTipListener(fragment, appViewModel, block).invoke(it) }
                    .showPopupWindow()
            }
        } else {
            // Skipping the rules popup still runs the same three-way check that the confirm path
            // can lead to.
            startVerificationAndCall(fragment, appViewModel, block)
        }
    }

    fun startVerificationAndCall(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (tag: String, value: Any?) -> Unit
    ) {
        // The branches are checked in order. Verification state 4 or 1 wins over a missing price,
        // and the permission request is reached only when neither applies.
        if (UserDataSaveUtil.getVerificationState() == 4 || UserDataSaveUtil.getVerificationState() == 1) {
            fragment.context?.let {
                SimpleCenterTipsWindow(it)
                    .setTitle(CacheUtil.getLanguage()?.universal?.voice?.setOnlineCost)
                    .setContent(CacheUtil.getLanguage()?.universal?.voice?.needAuth)
                    .setConfirm(appViewModel.language.value?.universal?.authenticationNow)
                    .setCancel(appViewModel.language.value?.universal?.cancel)
                    .setConfirmClick { VerificationTipListener(block).invoke(it) }
                    .showPopupWindow()
            }
        } else if (UserDataSaveUtil.getAudioConsumptionCoinsPerMinutes() == 0) {
            // GlobalScope ties this coroutine to no lifecycle, so the price window may still open
            // after the fragment is gone.
            GlobalScope.launch(Dispatchers.Main) {
                delayedShowEdtCoinAmount(fragment, appViewModel, block)
            }//给女生设置呼叫需要的价格
        } else {
            // Only this branch requests RECORD_AUDIO. The handler gets block and appViewModel
            // together with the grant result.
            requireAudioCallPermission(
                fragment,
                VerificationAudioCallPermissionHandler(block, appViewModel)
            )
        }
    }

    /**
     * The window stays open on confirm because false is passed to setConfirmClick.
     * CoinAmountInputListener decides what happens with the entered amount.
     */
    fun showEdtCoinAmount(
        context: Context,
        appViewModel: AppViewModel,
        block: (tag: String, value: Any?) -> Unit
    ) {
        // setEditLimited gets smallestAmount (10) as its first bound and 30 as its second.
        simpleCenterTipsWindow = SimpleCoinAmountEdtWindow(context)
            .setTitle(CacheUtil.getLanguage()?.universal?.voice?.setOnlineCost)
            .setContent(CacheUtil.getLanguage()?.universal?.voice?.setOnlineTip, 3)
            .setEditHint(CacheUtil.getLanguage()?.universal?.voice?.inputTip?.get(0) ?: "")
            .setCoinUnit(CacheUtil.getLanguage()?.universal?.douPerMinute ?: "")
            .setConfirm(CacheUtil.getLanguage()?.universal?.voice?.saveUse)
            .setCancel(appViewModel.language.value?.universal?.cancel)
            .setEditLimited(smallestAmount, 30)
            .setConfirmClick(false, CoinAmountInputListener(block))
        simpleCenterTipsWindow?.showPopupWindow()
    }

    /**
     * Unlike the female path, this path never checks verification or price. It goes from the rules
     * popup, or directly, to the microphone permission request.
     */
    fun startAudioCallMale(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (tag: String, value: Any?) -> Unit
    ) {
        if (BaseDataSaveUtil.firstShowAudioCallTipWindow) {
            fragment.context?.let {
                // The confirm label is always confirmAndCall here, since no price has to be set
                // first.
                SimpleCenterTipsWindow(it)
                    .setTitle(CacheUtil.getLanguage()?.universal?.voice?.onlineRules)
                    .setContent(
                        "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(0)}\n" +
                                "${CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(5)}\n" +
                                "${
                                    CacheUtil.getLanguage()?.universal?.voice?.onlineRulesDetail?.get(3)
                                        ?.replace("4", "3")
                                }\n",
                        3
                    )
                    .setConfirm(CacheUtil.getLanguage()?.universal?.voice?.confirmAndCall)
                    .setCancel(appViewModel.language.value?.universal?.cancel)
                    .setConfirmClick { MaleAudioCallTipListener(fragment, block, appViewModel).invoke(it) }
                    .showPopupWindow()
            }
        } else {
            requireAudioCallPermission(fragment, MaleAudioCallPermissionHandler(block, appViewModel))
        }
    }

    /** Fragment请求录音权限 */
    fun requireAudioCallPermission(fragment: Fragment, block: (status: Boolean) -> Unit) {
        // allGranted is true only when RECORD_AUDIO is granted. On denial block gets false, and
        // the two deny lists are ignored.
        PermissionX.init(fragment)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .request { allGranted, _, _ ->
                block.invoke(allGranted)
            }
    }

    /** Activity请求录音权限 */
    fun requireAudioCallPermission(activity: FragmentActivity, block: (status: Boolean) -> Unit) {
        // Same request as the Fragment overload, for callers that only have an activity.
        PermissionX.init(activity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .request { allGranted, _, _ ->
                block.invoke(allGranted)
            }
    }

    /** 收到来电时的接听弹窗 */
    fun showAudioCallAnswerWindow(
        context: Context,
        inviteCallData: InviteCallData?,
        audioCallInviteOperator: AudioCallInviteOperatorListener
    ) {
        // Each click gets its own operator object wrapping the same listener, so accept, reject
        // and window taps can be told apart.
        audioCallAnswerWindow = AudioCallAnswerWindow(context)
            .setAvatar(inviteCallData?.inviteMemberIcon)
            .setCallingNick(inviteCallData?.inviteMemberName)
            .setCostCoins(inviteCallData?.callPrice)
            .setContainerBackground(inviteCallData?.module)
            .setAcceptClick(AudioCallAnswerOperator1(audioCallInviteOperator))
            .setRejectClick(AudioCallAnswerOperator2(audioCallInviteOperator))
            .setWindowClick(AudioCallAnswerOperator3(audioCallInviteOperator))
            .setOneMinuteCountDownListener(AudioCallAnswerStateListener)
        audioCallAnswerWindow?.setBackgroundColor(Color.TRANSPARENT)
        audioCallAnswerWindow?.showPopupWindow()
        // The state is set after showPopupWindow, so it reads DIALING even when the popup failed
        // to appear.
        currentAudioState = STATE_DIALING
    }

    fun hideAudioCallAnswerWindow() {
        // Safe when no popup was ever built, but the state still becomes STATE_HANG_UP.
        audioCallAnswerWindow?.dismiss()
        currentAudioState = STATE_HANG_UP
    }

    fun isShowAudioCallAnswerWindow(): Boolean {
        // Reports false when no popup has ever been created.
        return audioCallAnswerWindow?.isShowing ?: false
    }

    /**
     * Created by setOneMinuteCountDownListener, started in showFlowAnswerWindow and cancelled in
     * dismissAudioCallAnswer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 收到来电时的接听悬浮窗
     */
    fun showFlowAnswerWindow(
        context: Context,
        inviteCallData: InviteCallData?,
        audioCallInviteOperator: AudioCallInviteOperatorListener
    ) {
        // The overlay is tagged "Audio_Calling_Answer" so dismissAudioCallAnswer and
        // isShowAudioCallAnswer can find it by tag.
        EasyFloat.with(context)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_TOP)
            .setLayout(R.layout.activity_audio_call_answer) {
                val flowContainer = it.findViewById<ConstraintLayout>(R.id.invite_flow_container)
                val flowBgContainer =
                    it.findViewById<ConstraintLayout>(R.id.invite_flow_bg_container)
                val waveView = it.findViewById<WaveView>(R.id.wv_view)
                val avatar = it.findViewById<ImageView>(R.id.iv_user_avatar)
                val nick = it.findViewById<TextView>(R.id.tv_calling_nick)
                val tip = it.findViewById<TextView>(R.id.tv_calling_tip)
                val coins = it.findViewById<TextView>(R.id.tv_calling_coins)
                val acceptContainer = it.findViewById<LinearLayout>(R.id.ll_calling_accept)
                val refuseContainer = it.findViewById<LinearLayout>(R.id.ll_calling_reject)
                val tvAccept = it.findViewById<TextView>(R.id.tv_calling_accept)
                val tvRefuse = it.findViewById<TextView>(R.id.tv_calling_reject)
                // Only module "video_call" gets the video background. Null or any other value
                // falls back to the audio one.
                if (inviteCallData?.module == "video_call") {
                    flowBgContainer.setBackgroundResource(R.mipmap.bg_video_calling_window)
                } else flowBgContainer.setBackgroundResource(R.mipmap.bg_calling_window)
                waveView.setColor(Color.parseColor("#CACACA"))
                waveView.start()
                // A null or empty icon loads a local placeholder: gender 1 picks
                // icon_avatar_female and any other value picks icon_avatar_male.
                if (inviteCallData?.inviteMemberIcon.isNullOrEmpty()) GlideUtil.loadImage(
                    avatar,
                    if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_female else R.mipmap.icon_avatar_male
                )
                else GlideUtil.loadImage(avatar, inviteCallData?.inviteMemberIcon)
                nick.text = inviteCallData?.inviteMemberName
                // The price row appears only for gender 1. A callPrice of 20 shows as "20 "
                // followed by the douPerMinute text.
                if (UserDataSaveUtil.getGender() == 1) {
                    coins.visibility = View.VISIBLE
                    coins.text = "${inviteCallData?.callPrice} " +
                            "${CacheUtil.getLanguage()?.universal?.douPerMinute}"
                } else coins.visibility = View.GONE
                tip.text = CacheUtil.getLanguage()?.universal?.voice?.tip?.get(7)
                tvAccept.text = CacheUtil.getLanguage()?.universal?.voice?.acceptCall
                tvRefuse.text = CacheUtil.getLanguage()?.universal?.voice?.refuseCall
                // All three taps report their own operator string first, then dismiss the overlay,
                // which also cancels the countdown and sets STATE_HANG_UP.
                refuseContainer.click {
                    audioCallInviteOperator.onAudioCallFlowOperator("OPERATOR_AUDIO_ANSWER_FLOW_REJECT")
                    dismissAudioCallAnswer()
                }
                acceptContainer.click {
                    audioCallInviteOperator.onAudioCallFlowOperator("OPERATOR_AUDIO_ANSWER_FLOW_ACCEPT")
                    dismissAudioCallAnswer()
                }
                flowContainer.click {
                    audioCallInviteOperator.onAudioCallFlowOperator("OPERATOR_AUDIO_ANSWER_FLOW_CLICK")
                    dismissAudioCallAnswer()
                }
            }
            .setTag("Audio_Calling_Answer")
            .setDragEnable(false)
            .setGravity(Gravity.TOP, 0, 30)
            .setMatchParent(widthMatch = true, heightMatch = false)
            .setAnimator(DefaultAnimator())
            .show()
        // This must come before start(). It replaces countDownTimer with a fresh 60-second timer,
        // and start() then runs the new one.
        setOneMinuteCountDownListener(FlowAnswerDismissCallback)
        countDownTimer?.start()
        currentAudioState = STATE_DIALING
    }

    /** 悬浮窗的一分钟倒计时监听器，当悬浮窗显示后才有用 */
    fun setOneMinuteCountDownListener(block: (countDown: Int) -> Unit) {
        // The duration is 60 * 1000 = 60000 ms. Block gets the countdown values from
        // OneMinuteCountDownTimer.
        countDownTimer = OneMinuteCountDownTimer(block, 60 * 1000)
    }

    fun dismissAudioCallAnswer() {
        // The order does not matter for the result: the overlay is removed by tag, the timer is
        // stopped if present, and the state ends as STATE_HANG_UP.
        EasyFloat.dismiss("Audio_Calling_Answer")
        countDownTimer?.cancel()
        currentAudioState = STATE_HANG_UP
    }

    /**
     * Asks EasyFloat by tag rather than by a stored reference.
     */
    fun isShowAudioCallAnswer(): Boolean = EasyFloat.isShow("Audio_Calling_Answer")

    /**
     * Holds the last mini overlay builder. Each showMiniFlowWindow call replaces it.
     */
    private var easyFlow: EasyFloat.Builder? = null

    /** 展示迷你的悬浮窗 */
    fun showMiniFlowWindow(state: Int, isSender: Boolean) {
        // Built on the application context so it does not depend on any activity. RESULT_SIDE with
        // drag enabled lets the user move it, and it starts at the end edge 500 px down.
        easyFlow = EasyFloat.with(XunTaApplication.INSTANCE.applicationContext)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setGravity(Gravity.END, 0, 500)
            .setDragEnable(true)
            .setLayout(R.layout.activity_audio_call_flow) {
                // The view setup is posted to a main-thread coroutine, so the wave and click
                // handler are attached after the layout callback returns.
                GlobalScope.launch(Dispatchers.Main) {
                    val waveView = it.findViewById<WaveView>(R.id.wv_view)
                    val container = it.findViewById<ConstraintLayout>(R.id.flow_window_container)
                    waveView.setColor(Color.parseColor("#FF8FEC"))
                    waveView.start()
                    container.click(MiniFlowLayoutCallback)
                }
            }
            .registerCallback(MiniFlowCallbacks)
            .setTag("Audio_Calling_Flow")
            .setMatchParent(widthMatch = false, heightMatch = false)
            .setAnimator(DefaultAnimator())
        // setFlowState only queues a main-thread coroutine, so the text update can run after
        // show() instead of before it.
        easyFlow?.apply {
            setFlowState(state, isSender)
            show()
        }
    }

    fun dismissFlowWindow() {
        // Removes only the mini overlay and leaves currentAudioState unchanged.
        EasyFloat.dismiss("Audio_Calling_Flow")
    }

    fun isShowingMiniFlowWindow(): Boolean = EasyFloat.isShow("Audio_Calling_Flow")

    /** 设置悬浮窗的文字状态 */
    private fun setFlowState(
        state: Int,
        isSender: Boolean
    ) {
        // Moving to Dispatchers.Main lets callers on any thread change the overlay text.
        GlobalScope.launch(Dispatchers.Main) {
            updateFlowState(state, isSender)
        }
    }

    fun setFlowWindowTimer(time: Long) {
        // Like setFlowState, this queues the timer text update onto the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            updateFlowWindowTimer(time)
        }
    }

    /**
     * Values for currentAudioState. This object writes only STATE_DIALING and STATE_HANG_UP, never
     * STATE_IN_CONVERSATION.
     */
    const val STATE_DIALING = 0
    const val STATE_IN_CONVERSATION = 1

    //    STATE_HANG_UP可被反复触发，代号最后
    const val STATE_HANG_UP = 2

    /**
     * Tag strings meant for the block(tag, value) callbacks. No method in this object passes them
     * itself.
     */
    const val TAG_AUDIO_CALL = "audio_call"
    const val TAG_BLOCK_SET_COINS_PER_MINUTES = "TAG_BLOCK_SET_COINS_PER_MINUTES"
    const val TAG_GO_TO_VERIFICATION = "TAG_GO_TO_VERIFICATION"
    const val TAG_GO_TO_AUDIO_CALL = "TAG_GO_TO_AUDIO_CALL"
    /**
     * Lower bound passed to setEditLimited for the per-minute price input.
     */
    internal const val smallestAmount = 10

    var revealX = 500
    var revealY = 500

    /**
     * Pads single digits for clock display: 5 gives "05", and 12 stays "12".
     */
    internal fun timeToString(time: Long) = if (time < 10) "0$time" else time.toString()

    /** 判断该手机是否有权限: 悬浮窗口权限 */
    fun hasFlowPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(
            ContextUtil.getApplicationContext()
        )
}
