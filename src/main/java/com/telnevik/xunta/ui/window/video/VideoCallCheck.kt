/*
 * Decides how a video call may start, and owns the floating mini window for an ongoing call. For
 * the female path, the caller's block receives a tag: a verification tag, a coin-rate tag with the
 * entered amount, or TAG_GO_TO_VIDEO_CALL with the AppViewModel. The female path checks
 * verification state and per-minute charge, while the male path shows a one-time rules dialog.
 * Microphone and camera permission must both be granted before any path reports
 * TAG_GO_TO_VIDEO_CALL. The mini window is one EasyFloat float found everywhere by the tag
 * "Video_Call_Flow". The fields live in an object, so call state, peer name and window references
 * are shared process-wide.
 */
package com.telnevik.xunta.ui.window.video

import android.Manifest
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.call.InviteCallData
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.garrerex.window.center.SimpleCoinAmountEdtWindow
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VideoCallCheck {

    /**主播女神收费*/
    var ladyAmountPerMinute: Int = 0

    /**当前通话状态 -1 默认 0 拨号中 1 正在通话中 2 已经挂断了*/
    var currentState: Int = -1

    /**接通后通话对方的昵称*/
    var targetMemberName: String? = null

    /**
     * 接通时记下对方昵称：视频通话取邀请数据的 targetMemberName，主播通话取 targetAnchorName
     */
    fun setTargetMemberName(taskEndData: InviteCallData? = null, anchotInviteCallData: AnchorCallData? = null) {
        // The invite data wins; if it is absent or its name is null, the anchor name is used. If
        // both are null, the stored name is overwritten with null.
        targetMemberName = taskEndData?.targetMemberName ?: anchotInviteCallData?.targetAnchorName
    }

    /**最低设置金额*/
    internal val smallestAmount: Int = 30

    //默认
    const val STATE_DEFAULT = -1

    //拨号中
    const val STATE_DIALING = 0

    //正在通话中
    const val STATE_IN_CONVERSATION = 1

    //已挂断
    const val STATE_HANG_UP = 2

    //视频通话
    const val TAG_VIDEO_CALL = "video_call"

    //TAG 看绅士，进行视频视频认证，接着视频通话
    const val TAG_GO_TO_VERIFICATION = "TAG_GO_TO_VERIFICATION"

    /**
     * Sent to the block together with the AppViewModel, and only after both permissions are
     * granted.
     */
    const val TAG_GO_TO_VIDEO_CALL = "TAG_GO_TO_VIDEO_CALL"

    //TAG 美女打电话给绅士，输入视频通话的金币数
    const val TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES =
        "TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES"

    //美女动画出现的点
    internal var revealX = 500
    internal var revealY = 500

    /**
     * Holds the builder from the latest showVideoCallMiniFlowWindow call; each call replaces it.
     */
    private var easyFlow: EasyFloat.Builder? = null

    /**
     * Keeps the most recent coin-amount window built by showEdtCoinAmount; each call replaces it
     * and nothing here clears it.
     */
    var simpleCenterTipsWindow: SimpleCoinAmountEdtWindow? = null

    /**
     * 美女开启视频通话
     */
    fun startVideoCallFemale(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (flag: String?, any: Any?) -> Unit,
    ) {
        // The female entry point adds nothing; it goes straight to the verification check.
        startVerificationAndCall(fragment, appViewModel, block)
    }

    /**
     * 检查用户的认证状态，再进行视频通话
     */
    fun startVerificationAndCall(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (flag: String?, any: Any?) -> Unit,
    ) {
        // Branches are tested in order and the first match wins. A state of 2 with the shown-flag
        // already true, or state 3 with a nonzero rate, falls through to the plain permission
        // request in the else branch.
        when {
            //视频认证状态（2:未通过 4:未认证 1:认证中）
            //认证中，未认证
            UserDataSaveUtil.getVerificationState() == 4 || UserDataSaveUtil.getVerificationState() == 1 -> {
                // If the fragment has no context, nothing is shown and the block is never called.
                fragment.context?.let {
                    SimpleCenterTipsWindow(it)
                        .setTitle(CacheUtil.getLanguage()?.universal?.onlineVideo)
                        .setContent(
                            CacheUtil.getLanguage()?.universal?.onlineVideoRuleFemale?.get(1).toString() +
                                    "\n\n${CacheUtil.getLanguage()?.universal?.onlineVideoRuleFemale?.get(2)}"
                        )
                        .setConfirm(appViewModel.language.value?.universal?.authenticationNow)
                        .setCancel(appViewModel.language.value?.universal?.cancel)
                        .setConfirmClick {
                            // Verification tags always carry a null payload.
                            block(TAG_GO_TO_VERIFICATION, null)
                        }
                        .showPopupWindow()

                }
            }
            //视频认证状态（2:未通过 4:未认证 1:认证中）
            //认证失败
            UserDataSaveUtil.getVerificationState() == 2 && !BaseDataSaveUtil.isShowVideoCallGoddessVerificationWindow -> {
                fragment.context?.let {
                    SimpleCenterTipsWindow(it)
                        .setTitle(CacheUtil.getLanguage()?.universal?.onlineVideo)
                        .setContent(
                            CacheUtil.getLanguage()?.universal?.onlineVideoRuleFemale?.get(0)
                                .toString() +
                                    "\n\n${CacheUtil.getLanguage()?.universal?.onlineVideoRuleFemale?.get(2)}" +
                                    "\n\n${CacheUtil.getLanguage()?.universal?.onlineVideoRuleFemale?.get(3)}"
                        )
                        .setConfirm(CacheUtil.getLanguage()?.universal?.voice?.confirmAndCall)
                        .setCancel(appViewModel.language.value?.universal?.authenticationNow, R.drawable.bg_button_round_6f55ff)
                        .setConfirmClick {
                            // If permission is denied, the block is not called and the dialog
                            // action ends without feedback.
                            requestVideoPermission(fragment) { granted ->
                                if (granted) block(TAG_GO_TO_VIDEO_CALL, appViewModel)
                            }
                        }
                        .setCancelClick {
                            block(TAG_GO_TO_VERIFICATION, null)
                        }
                        .showPopupWindow()
                }
            }
            //认证通过但自己没有设置每分钟的盈利
            UserDataSaveUtil.getVideoConsumptionCoinsPerMinutes() == 0 && UserDataSaveUtil.getVerificationState() == 3 -> {
                // The coin dialog is posted to the main thread, and the context is read inside the
                // coroutine. If the fragment has lost its context by then, no dialog appears.
                GlobalScope.launch(Dispatchers.Main) {
                    fragment.context?.let {
                        showEdtCoinAmount(it, appViewModel, block)
                    }
                }
            }
            else -> {
                // For example, verified state 3 with a rate already saved goes straight to the
                // permission request.
                requestVideoPermission(fragment) { granted ->
                    if (granted) block(TAG_GO_TO_VIDEO_CALL, appViewModel)
                }
            }
        }
    }

    //请求录音和相机权限
    fun requestVideoPermission(fragment: Fragment, block: (Boolean) -> Unit) {
        // Only allGranted reaches the caller. Granting audio but refusing the camera still reports
        // false.
        PermissionX
            .init(fragment)
            .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA)
            .request { allGranted, grantedList, deniedList ->
                block.invoke(allGranted)
            }
    }

    //请求录音和相机权限
    fun requestVideoPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Same request for callers holding an activity instead of a fragment.
        PermissionX
            .init(activity)
            .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA)
            .request { allGranted, grantedList, deniedList ->
                block.invoke(allGranted)
            }
    }


    /**
     * 绅士开启视频通话
     */
    fun startVideoCallMale(
        fragment: Fragment,
        appViewModel: AppViewModel,
        block: (flag: String?, any: Any?) -> Unit,
    ) {
        // While the flag is true, the rules dialog comes first. Cancel leaves the flag set, so the
        // dialog shows again on the next attempt.
        if (BaseDataSaveUtil.firstShowVideoCallTipWindow) {
            fragment.context?.let {
                SimpleCenterTipsWindow(it)
                    .setTitle(CacheUtil.getLanguage()?.universal?.onlineVideoRule)
                    .setContent(
                        CacheUtil.getLanguage()?.universal?.onlineVideoRuleMale?.get(0)
                            .toString() +
                                "\n${CacheUtil.getLanguage()?.universal?.onlineVideoRuleMale?.get(1)}" +
                                "\n\n${CacheUtil.getLanguage()?.universal?.onlineVideoRuleMale?.get(2)}" +
                                "\n"
                        ,
                        3
                    )
                    .setConfirm(CacheUtil.getLanguage()?.universal?.voice?.confirmAndCall)
                    .setCancel(appViewModel.language.value?.universal?.cancel)
                    .setConfirmClick {
                        // The flag is cleared before the permission result arrives, so the rules
                        // dialog does not return even if permission is then denied.
                        BaseDataSaveUtil.firstShowVideoCallTipWindow = false
                        requestVideoPermission(fragment) { granted ->
                            if (granted) block(TAG_GO_TO_VIDEO_CALL, appViewModel)
                        }
                    }
                    .showPopupWindow()
            }
        } else {
            requestVideoPermission(fragment) { granted ->
                if (granted) block(TAG_GO_TO_VIDEO_CALL, appViewModel)
            }
        }
    }


    /**
     * 显示输入视频通话金额的对话框
     */
    fun showEdtCoinAmount(
        context: Context, appViewModel: AppViewModel,
        block: (flag: String?, any: Any?) -> Unit,
    ) {
        // The window is stored in simpleCenterTipsWindow before it is shown. Its edit limits are
        // smallestAmount (30) and 999. The entered amount reaches the block under
        // TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES.
        simpleCenterTipsWindow = SimpleCoinAmountEdtWindow(context)
            .setTitle(
                CacheUtil.getLanguage()?.universal?.onlineVideoReceive
            )
            .setContent(
                CacheUtil.getLanguage()?.universal?.voice?.setOnlineTip, 3
            )
            .setEditHint(
                CacheUtil.getLanguage()?.universal?.pleaseInputThirtyTimesAmount ?: ""
            )
            .setCoinUnit(
                CacheUtil.getLanguage()?.universal?.douPerMinute ?: ""
            )
            .setConfirm(
                CacheUtil.getLanguage()?.universal?.voice?.saveUse
            )
            .setCancel(appViewModel.language.value?.universal?.cancel)
            .setEditLimited(smallestAmount, 999)

            .setConfirmClick(false) { _, amount ->
                block(TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES, amount)
            }

        // Shown through the stored reference, so other code holding simpleCenterTipsWindow refers
        // to this same instance.
        simpleCenterTipsWindow?.showPopupWindow()
    }

    /**
     * 显示小窗口
     */
    fun showVideoCallMiniFlowWindow(
        state: Int,
        isSender: Boolean,
        isAnchor: Boolean? = false,
    ) {
        // A new float is built on each call with the application context, so it is not tied to one
        // activity. ShowPattern.ALL_TIME keeps it visible in the foreground and the background. It
        // starts at the end edge, 500 px down, and can be dragged.
        easyFlow = EasyFloat.with(XunTaApplication.INSTANCE.applicationContext)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setGravity(Gravity.END, 0, 500)
            .setDragEnable(true)
            .setLayout(R.layout.activity_video_call_flow) { view ->
                GlobalScope.launch(Dispatchers.Main) {
                    // A tap sends a male user to the chat room. A female user goes to the video
                    // calling room, and the manager is marked as watching the call.
                    view.findViewById<ConstraintLayout>(R.id.flow_window_container).click {
                        if (UserDataSaveUtil.isMale)
                            InterPath.Chat.goChatRoom()
                        else {
                            // A null isAnchor counts as false. In that case the stored voice call
                            // role is left as it was, not reset.
                            if (isAnchor == true)
                                UserDataSaveUtil.currentVoiceCallRole =
                                    UserDataSaveUtil.VOICE_CALL_ROLE_ANCHOR
                            InterPath.Course.goVideoCallingRoom()
                            VideoCallManager.watchingVideoCall = true
                        }
                    }
                }
            }
            .registerCallback { }
            .setTag("Video_Call_Flow")
            .setMatchParent(widthMatch = false, heightMatch = false)
            .setAnimator(DefaultAnimator())
        // setFlowState posts its lookup to the main thread. Called from the main thread, that
        // lookup runs after show() here. If no float view is found, the state is skipped.
        easyFlow?.apply {
            setFlowState(state, isSender)
            show()
        }
    }

    /**
     * 隐藏小窗口
     */
    fun dismissFlowWindow() {
        EasyFloat.dismiss("Video_Call_Flow")
    }

    /**
     * 是否正在显示小窗口
     */
    fun isShowingMiniFlowWindow() : Boolean {
        // Reports on the same tag used by show and dismiss.
        return EasyFloat.isShow("Video_Call_Flow")
    }

    /**
     * Pads only values below ten: 5 gives "05" and 12 gives "12".
     */
    internal fun timeToString(time: Long) : String {
        return when(time < 10L) {
            true -> "0$time"
            false -> "$time"
        }
    }

    /**
     * 获取通话中 Fl 区域
     */
    fun getVideoCallFlowContainer(): FrameLayout? {
        // Returns null when no float exists or its layout lacks fl_video_exhibit.
        return EasyFloat.getFloatView("Video_Call_Flow")
            ?.findViewById<FrameLayout>(R.id.fl_video_exhibit)
    }

    /**
     * 设置小窗口状态
     */
    private fun setFlowState(state: Int, isSender: Boolean) {
        // The activated state is set only while in conversation (state 1), and the selected state
        // marks the sender. For example, dialing (state 0) as sender gives activated false and
        // selected true.
        GlobalScope.launch(Dispatchers.Main) {
            EasyFloat.getFloatView("Video_Call_Flow")?.let { floatView ->
                floatView.isActivated = state == STATE_IN_CONVERSATION
                floatView.isSelected = isSender
            }
        }

    }

    /**
     * 设置小窗口计时
     */
    fun setFlowWindowTimer(time: Long) {
        // For example, 125 seconds gives 125/60 = 2 and 125%60 = 5, shown as "02:05". Minutes are
        // not capped, so 6000 seconds shows "100:00".
        GlobalScope.launch(Dispatchers.Main) {
            // 以 分:秒 的形式显示通话时长
            EasyFloat.getFloatView("Video_Call_Flow")?.findViewById<TextView>(R.id.tv_video_calling_timer)?.text =
                "${timeToString(time / 60)}:${timeToString(time % 60)}"
        }
    }

}
