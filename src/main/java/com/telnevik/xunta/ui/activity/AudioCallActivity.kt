/*
 * Runs the voice-call page. It takes the invite from the intent and settles two flags: whether
 * this user sent the invite and whether the call is connected. showCallState redraws the buttons,
 * labels and timer from those flags. The accept and hang-up buttons send the matching request
 * through RequestCallViewModel, and EventBus events either move the page into the call or end it.
 * endCall, used by hang-up and by the ending events, stops ringing, leaves the channel through the
 * bound service and marks the call over before finishing.
 */
package com.telnevik.xunta.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.databinding.ActivityAideoCallBinding
import com.telnevik.xunta.helper.code.EventBusTag
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.service.XuntaCallService
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 语音通话页面（activity_aideo_call）。
 * Extras: SHOW_INVITE_FLOW (InviteCallData, optional), SHOW_AUDIO_CALL_FLOW, and INVITE_OR_ACCEPT:
 * true when the call is already invited or accepted, so there is nothing left to answer and the
 * call timer runs. The page closes itself when the call ends anywhere.
 */
class AudioCallActivity : BaseActivity<EmptyViewModel>() {

    private lateinit var binding: ActivityAideoCallBinding
    private val requestCallViewModel: RequestCallViewModel by viewModels()
    /**
     * Null until the bind completes and after a disconnect. Each use goes through ?., so an early
     * tap skips the service calls.
     */
    private var callService: XuntaCallService? = null
    private var inviteCallData: InviteCallData? = null
    private var isSender = false
    /**
     * Nothing here sets it back to false. It chooses between hanging up and cancelling or
     * refusing.
     */
    private var inCall = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The as? cast leaves callService null if the binder is not a CallBinder.
            callService = (service as? XuntaCallService.CallBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            callService = null
        }
    }

    override fun layoutId(): Int = R.layout.activity_aideo_call

    override fun initView(savedInstanceState: Bundle?) {
        // Relies on the content view's first child being the activity_aideo_call layout.
        binding = ActivityAideoCallBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        inviteCallData = intent.getParcelableExtra(AudioAndVideoCallConfig.SHOW_INVITE_FLOW)
        // The inviter is the one whose member number is on the invite.
        isSender = inviteCallData?.inviteMemberNo != null && inviteCallData?.inviteMemberNo == UserDataSaveUtil.getUserNo()
        // Both extras must be true; for example, SHOW_AUDIO_CALL_FLOW true with INVITE_OR_ACCEPT
        // false still opens in the dialing state.
        inCall = intent.getBooleanExtra(AudioAndVideoCallConfig.SHOW_AUDIO_CALL_FLOW, false)
                && intent.getBooleanExtra(AudioAndVideoCallConfig.INVITE_OR_ACCEPT, false)
        // Unregistered again in onDestroy, so events stop once the page is gone.
        EventBus.getDefault().register(this)
        bindService(Intent(this, XuntaCallService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        appViewModel.setIsAudioCalling(true)

        // The inviter sees the target's face and name, and the invitee sees the inviter's. An
        // empty icon falls back to a drawable chosen by this user's gender.
        val avatar = if (isSender) inviteCallData?.targetMemberIcon else inviteCallData?.inviteMemberIcon
        if (avatar.isNullOrEmpty()) {
            binding.ivAvatar.loadResource(if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_female else R.mipmap.icon_avatar_male)
        } else {
            binding.ivAvatar.loadImage(avatar)
        }
        binding.tvUserName.text = if (isSender) inviteCallData?.targetMemberName else inviteCallData?.inviteMemberName
        showCallState()
    }

    override fun initViewEvent() {
        binding.llAudioCallHangup.click { hangup() }
        binding.llAudioCallAccept.click {
            // Without an invite id no request is sent, but the ring still stops and the page still
            // switches to the call state.
            inviteCallData?.id?.let {
                requestCallViewModel.requireInvitationCall("accepted", it)
                requestCallViewModel.requireAudioCallAccept(it)
            }
            callService?.cancelVibrator()
            callService?.cancelRing()
            inCall = true
            showCallState()
        }
        // Shrinks to the mini float (needs the overlay permission) and leaves the call running.
        binding.ivShowFlowCall.click {
            if (AudioCallCheck.hasFlowPermission()) {
                AudioCallCheck.showMiniFlowWindow(AudioCallCheck.currentAudioState, isSender)
            }
            // finish runs either way, so without the permission the page closes with no float.
            // endCall is skipped here, so the channel is not left.
            finish()
        }
    }

    private fun showCallState() {
        val voice = appViewModel.language.value?.universal?.voice
        // Accept is hidden for the inviter and once connected; only an invitee who is still
        // dialing sees it.
        binding.llAudioCallAcceptContainer.visibility = if (inCall || isSender) View.GONE else View.VISIBLE
        binding.tvAudioCallAccept.text = voice?.acceptCall
        if (inCall) {
            AudioCallCheck.currentAudioState = AudioCallCheck.STATE_IN_CONVERSATION
            binding.tvAudioCallHangup.text = voice?.hangupCall
            binding.tvCallingState.apply {
                // The state text is reset to 00:00:00 before it is started, and the wave view
                // stops.
                text = "00:00:00"
                start()
            }
            binding.wvView.stop()
        } else {
            AudioCallCheck.currentAudioState = AudioCallCheck.STATE_DIALING
            binding.tvAudioCallHangup.text = if (isSender) voice?.hangupCall else voice?.refuseCall
            // getOrNull gives null instead of throwing when the tip list has fewer than five
            // entries.
            binding.tvCallingState.text = if (isSender) voice?.tip?.getOrNull(4) else voice?.connectedCall
            binding.wvView.start()
        }
        // A missing price counts as 0, which hides the price line. The line shows only for gender
        // 1 with a non-zero price.
        val price = inviteCallData?.callPrice ?: 0
        binding.tvCallingCoins.visibility = if (UserDataSaveUtil.getGender() == 1 && price != 0) View.VISIBLE else View.GONE
        binding.tvCallingCoins.text = "$price  ${appViewModel.language.value?.universal?.douPerMinute}"
    }

    /** 挂断：未接通时主叫取消、被叫拒绝，接通后挂断 */
    private fun hangup() {
        inviteCallData?.id?.let {
            // inCall is checked first, so a connected inviter hangs up instead of cancelling.
            when {
                inCall -> requestCallViewModel.requireAudioCallHangup(it)
                isSender -> requestCallViewModel.requireInvitationCall("canceled", it)
                else -> requestCallViewModel.requireInvitationCall("refused", it)
            }
        }
        endCall()
    }

    private fun endCall() {
        callService?.cancelVibrator()
        callService?.cancelRing()
        // These service calls are skipped if the bind has not completed yet.
        callService?.leaveChannel()
        binding.tvCallingState.cancel()
        binding.tvCallingState.text = appViewModel.language.value?.universal?.voice?.hangup
        // Marks the shared state as hung up and closes any float window before appViewModel is
        // told the call is over.
        AudioCallCheck.currentAudioState = AudioCallCheck.STATE_HANG_UP
        AudioCallCheck.dismissFlowWindow()
        appViewModel.setIsAudioCalling(false)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: Event) {
        when (event.tag) {
            // Both the remote join and the accept can arrive; the inCall check stops the second
            // one from restarting the timer.
            EventBusTag.TAG_USER_JOINED_CHANNEL, AudioAndVideoCallConfig.AUDIO_CALL_RECEIVE_ACCEPT -> {
                if (!inCall) {
                    inCall = true
                    showCallState()
                }
            }
            // Any of these ends the page, video-call tags included, whichever side or path reports
            // the end.
            EventBusTag.TAG_AUDIO_CALL_END, EventBusTag.TAG_AUDIO_CALL_CANCEL, EventBusTag.TAG_AUDIO_CALL_REJECT,
            EventBusTag.TAG_VIDEO_CALL_END, EventBusTag.TAG_VIDEO_CALL_CANCEL, EventBusTag.TAG_VIDEO_CALL_REJECT,
            EventBusTag.TAG_USER_LEAVE_CHANNEL, AudioAndVideoCallConfig.AUDIO_CALL_DROPPED,
            AudioAndVideoCallConfig.AUDIO_CALL_CANCEL, AudioAndVideoCallConfig.AUDIO_CALL_REJECT -> endCall()
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus, stops the views, and unbinds the connection made in initView;
        // finish from endCall also ends here.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.tvCallingState.cancel()
        binding.wvView.stop()
        unbindService(serviceConnection)
    }
}
