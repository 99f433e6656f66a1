/*
 * Runs one video call screen from dialing to hang-up. Binding to XuntaCallService starts a local
 * preview in the big frame, and a token result from requestCallViewModel makes the service join
 * the channel with both frames. EventBus events move the page to the connected state or close it,
 * and a countdown hangs up a call nobody answers. Every exit goes through endCall, which leaves
 * the channel, resets VideoCallCheck and the shared calling flag in appViewModel, and finishes;
 * hangup first sends the signal chosen by inCall and inviteOrAccept.
 */
package com.telnevik.xunta.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.databinding.ActivityVideoCallBinding
import com.telnevik.xunta.helper.code.EventBusTag
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.service.XuntaCallService
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频通话页面（activity_video_call）。
 * Extras: SHOW_INVITE_FLOW (InviteCallData) and INVITE_OR_ACCEPT (true: this side invites, so no
 * answer button; the invited side answers on this page). The inviting side sends the invite
 * signal, fetches the token and joins the channel with its preview in the big frame; the call
 * connects when the other side joins. The page closes itself when the call ends anywhere.
 */
class VideoCallActivity : BaseActivity<EmptyViewModel>() {

    /**
     * Bound once in initView; later methods use it without checks, so none of them may run before
     * initView.
     */
    private lateinit var binding: ActivityVideoCallBinding
    private val requestCallViewModel: RequestCallViewModel by viewModels()
    /**
     * Null until onServiceConnected and again after a disconnect; every use goes through ?. so a
     * call made meanwhile is silently skipped.
     */
    private var callService: XuntaCallService? = null
    private var inviteCallData: InviteCallData? = null
    private var inviteOrAccept = false
    /**
     * Set once by showInCallState and never cleared; it picks the hangup signal, stops the
     * timeout, and enables swapping the frames.
     */
    private var inCall = false
    private var countDownTimer: CountDownTimer? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            callService = (service as? XuntaCallService.CallBinder)?.getService()
            //本地预览铺满大窗，但不加入频道
            callService?.setBigVideoFrameLayout(binding.flVideoExhibit)
            // The callback only logs the result; the preview is switched on by the next line
            // whatever it reports.
            callService?.initAgora(null, VideoCallInitAgoraCallback)
            callService?.setLocalVideoStreamViewChange(isPreView = true)
            // The inviter asks for the channel token once the service can join with it.
            if (inviteOrAccept) inviteCallData?.channelSerial?.let { requestCallViewModel.requireVideoCallToken(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            callService = null
        }
    }

    override fun layoutId(): Int = R.layout.activity_video_call

    override fun initView(savedInstanceState: Bundle?) {
        // Binds to the first child of the content frame, so the layout must already be set when
        // initView runs.
        binding = ActivityVideoCallBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // FLAG_SECURE keeps the call out of screenshots and screen recordings; KEEP_SCREEN_ON
        // stops the screen sleeping while waiting or talking.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        inviteCallData = intent.getParcelableExtra(AudioAndVideoCallConfig.SHOW_INVITE_FLOW)
        // A missing extra reads as false, so the page then acts as the invited side, with the
        // answer button and a 60 s timeout.
        inviteOrAccept = intent.getBooleanExtra(AudioAndVideoCallConfig.INVITE_OR_ACCEPT, false)
        // Registered here and unregistered in onDestroy; onCallEvent can fire from now on.
        EventBus.getDefault().register(this)
        appViewModel.setIsAudioCalling(true)
        //上传邀请信令
        if (inviteOrAccept) inviteCallData?.id?.let { requestCallViewModel.requireInvitationCall("invited", it) }
        // BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later,
        // after initView has returned.
        bindService(Intent(this, XuntaCallService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        // The inviter sees the target, the invited side sees the inviter.
        val avatar = if (inviteOrAccept) inviteCallData?.targetMemberIcon else inviteCallData?.inviteMemberIcon
        // The fallback picture depends on the user's own gender: gender 2 shows photo_default_man,
        // and any other value shows photo_default_gril.
        if (avatar.isNullOrEmpty()) {
            binding.ivInvitedAvatar.loadResource(if (UserDataSaveUtil.getGender() == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril)
        } else {
            binding.ivInvitedAvatar.loadImage(avatar)
        }
        binding.tvUserName.text = if (inviteOrAccept) inviteCallData?.targetMemberName else inviteCallData?.inviteMemberName
        showDialingState()
    }

    override fun initViewEvent() {
        binding.llAudioCallHangup.click { hangup() }
        binding.llVideoCallAccept.click {
            VideoCallCheck.requestVideoPermission(this) { granted ->
                val callHistId = inviteCallData?.id ?: return@requestVideoPermission
                // On grant, the accept signal, call accept and token request go out; the token
                // observer then joins the channel, and the answer row is hidden so it can't be
                // tapped twice.
                if (granted) {
                    requestCallViewModel.requireInvitationCall("accepted", callHistId)
                    requestCallViewModel.requireVideoCallAccept(callHistId)
                    inviteCallData?.channelSerial?.let { requestCallViewModel.requireVideoCallToken(it) }
                    binding.llVideoCallAcceptContainer.visibility = View.GONE
                } else {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.voice?.denialPermission)
                    requestCallViewModel.requireInvitationCall("refused", callHistId)
                    // Goes to endCall, not hangup, so the refusal sent on the line above is not
                    // sent a second time.
                    endCall()
                }
            }
        }
        //大小窗互换
        binding.flLocalVideoExhibit.click { if (inCall) callService?.screenChange() }
    }

    override fun createObserver() {
        // Only a success that carries an agoraId joins; a null agoraId returns without joining,
        // and errors go to ObservableAudioCallRequireErrorIgnore.
        requestCallViewModel.videoCallTokenDataResult.observe(this) { resultState ->
            parseState(resultState, { tokenData ->
                val agoraId = tokenData.agoraId ?: return@parseState
                callService?.initAgoraAndJoinVideo(
                    agoraId, tokenData.token, inviteCallData?.channelSerial,
                    binding.flVideoExhibit, binding.flLocalVideoExhibit
                )
            }, ObservableAudioCallRequireErrorIgnore)
        }
    }

    /** 拨号中：头像、名字、提示；主叫等 65 秒，被叫 60 秒，超时结束 */
    private fun showDialingState() {
        val voice = appViewModel.language.value?.universal?.voice
        VideoCallCheck.currentState = VideoCallCheck.STATE_DIALING
        // getOrNull(4) leaves the text null when the language's tip list has fewer than five
        // entries.
        binding.tvCallingState.text = voice?.tip?.getOrNull(4)
        binding.tvCallingState.visibility = if (inviteOrAccept) View.VISIBLE else View.GONE
        binding.tvAudioCallState.text = voice?.hangupCall
        binding.tvAudioCallAccept.text = voice?.acceptCall
        binding.llVideoCallAcceptContainer.visibility = if (inviteOrAccept) View.GONE else View.VISIBLE
        binding.flLocalVideoExhibit.visibility = View.GONE
        // Ticks are ignored; only the end matters. Example: an inviter unanswered after 65000 ms
        // reaches onFinish with inCall false, so hangup sends "canceled" and closes the page.
        countDownTimer = object : CountDownTimer(if (inviteOrAccept) 65_000L else 60_000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (!inCall) hangup()
            }
        }.start()
    }

    /** 已接通：对方画面在大窗，本地在小窗，开始计时 */
    private fun showInCallState() {
        // Two tags can both reach this method, so the guard keeps the second one from redoing the
        // switch.
        if (inCall) return
        inCall = true
        // Stops the dial timeout so it can't hang up a call that is already connected.
        countDownTimer?.cancel()
        VideoCallCheck.currentState = VideoCallCheck.STATE_IN_CONVERSATION
        binding.llVideoCallAcceptContainer.visibility = View.GONE
        binding.tvCallingState.visibility = View.GONE
        binding.tvUserName.visibility = View.GONE
        binding.ivInvitedAvatar.visibility = View.GONE
        binding.flLocalVideoExhibit.visibility = View.VISIBLE
        binding.flVideoExhibit.visibility = View.VISIBLE
        binding.tvAudioCallState.start()
    }

    /** 挂断：未接通时主叫取消、被叫拒绝，接通后挂断 */
    private fun hangup() {
        // Without an id no signal is sent, but the page still ends.
        inviteCallData?.id?.let {
            // inCall is checked first, so a connected inviter sends a hangup rather than
            // "canceled"; before connecting, the inviter cancels and the invited side refuses.
            when {
                inCall -> requestCallViewModel.requireVideoCallHangup(it)
                inviteOrAccept -> requestCallViewModel.requireInvitationCall("canceled", it)
                else -> requestCallViewModel.requireInvitationCall("refused", it)
            }
        }
        endCall()
    }

    /**
     * Sends no signal itself, so the event handler uses it when the other side or the server has
     * already ended the call.
     */
    private fun endCall() {
        countDownTimer?.cancel()
        callService?.leaveChannel()
        binding.tvAudioCallState.cancel()
        binding.tvAudioCallState.text = appViewModel.language.value?.universal?.voice?.hangup
        VideoCallCheck.currentState = VideoCallCheck.STATE_HANG_UP
        // Besides closing the float window, this sets the shared state to hung up, which
        // VideoCallHangupListener reads as "not state 0".
        VideoCallCheck.dismissFlowWindow()
        appViewModel.setIsAudioCalling(false)
        finish()
    }

    /**
     * MAIN delivery lets the handler change views directly, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: Event) {
        when (event.tag) {
            // The other side joining, or a state-window request, switches the page to the
            // connected layout.
            EventBusTag.TAG_ANCHOR_JOINED_CHANNEL, AudioAndVideoCallConfig.VIDEO_CALL_SHOW_STATE_WINDOW -> showInCallState()
            EventBusTag.TAG_VIDEO_CALL_END, EventBusTag.TAG_VIDEO_CALL_CANCEL, EventBusTag.TAG_VIDEO_CALL_REJECT,
            EventBusTag.TAG_AUDIO_CALL_END, EventBusTag.TAG_USER_LEAVE_CHANNEL,
            VideoCallConfig.VIDEO_CALL_DROPPED, AudioAndVideoCallConfig.VIDEO_CALL_CANCEL -> endCall()
        }
    }

    /**
     * Back does not just close the page; it sends the fitting signal through hangup.
     */
    override fun onBackPressed() {
        hangup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before unbinding so no late event runs against a page that is being torn
        // down.
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        binding.tvAudioCallState.cancel()
        // Unbinding here pairs with the bindService in initView and runs on every exit path.
        unbindService(serviceConnection)
    }
}
