/*
 * Keeps one call's state: ringing and vibration for an incoming call, the joined channel and its
 * kind, and which FrameLayout shows the local or remote picture. Clients reach it through
 * CallBinder. The join methods set callKind and channelName before calling joinChannel, and the
 * remote-event methods then use callKind to pick the EventBus tag. Every outcome leaves as an
 * Event(tag, channelName) post. leaveChannel returns the channel and view fields to their idle
 * values and removes the views the service added.
 */
package com.telnevik.xunta.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telnevik.xunta.helper.code.EventBusTag
import com.telnevik.xunta.listener.AudioCallInviteOperatorListener
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.ui.activity.AnchorCallConfig
import com.telnevik.xunta.ui.activity.AudioAndVideoCallConfig
import com.telnevik.xunta.ui.activity.VideoCallConfig
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import org.greenrobot.eventbus.EventBus

/**
 * 通话服务：来电响铃/振动、通话频道状态和视频画面的位置。
 * MainActivity starts and binds it. The RTC media engine can't be had here, so the media part is a
 * plain stand-in: joining records the channel and reports the join, and each video stream is a
 * black view placed where the engine would render it. The engine's events about the other side
 * come in through onRemoteUserJoined / onRemoteUserOffline / onConnectionLost.
 */
class XuntaCallService : Service() {

    /**
     * Returned from onBind so that a client bound in the same process can cast the binder and call
     * the service directly.
     */
    inner class CallBinder : Binder() {
        fun getService(): XuntaCallService = this@XuntaCallService
    }

    private val binder = CallBinder()
    /**
     * A main-looper handler used only to time the end of ringing; onDestroy drops whatever is
     * still pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    //来电铃声和振动
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null
    /**
     * Posted when ringing starts. Both cancel methods remove it, so stopping early leaves no
     * pending run behind.
     */
    private val stopRingRunnable = Runnable {
        cancelVibrator()
        cancelRing()
    }

    //通话频道
    private var agoraId: String? = null
    /**
     * Set by initAgora and never cleared here, so joinChannel calls initAgora only when no init
     * has happened yet.
     */
    private var engineReady = false
    private var channelName: String? = null
    private var channelToken: String? = null
    private var joined = false
    /**
     * Holds one of the CALL_ constants and decides which tags the remote events post. It is
     * CALL_NONE when idle.
     */
    private var callKind = CALL_NONE

    //视频画面容器：大窗、小窗（本地）、迷你悬浮窗
    private var bigFrameLayout: FrameLayout? = null
    private var smallFrameLayout: FrameLayout? = null
    private var flowFrameLayout: FrameLayout? = null
    /**
     * True while the local picture is in the big container. screenChange flips it, and
     * leaveChannel sets it back to true.
     */
    private var localInBig = true

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Stops the ring and vibration and leaves the channel first, then drops any pending handler
     * work so nothing runs after the service is gone.
     */
    override fun onDestroy() {
        cancelVibrator()
        cancelRing()
        leaveChannel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //------------------------------------------------------------------------------来电

    /**
     * 显示来电接听悬浮窗，并响铃、振动。
     * Ringing stops by itself after the 60 s the caller waits for an answer.
     */
    fun showAudioCallingAnswer(
        context: Context,
        inviteCallData: InviteCallData?,
        listener: AudioCallInviteOperatorListener
    ) {
        AudioCallCheck.showFlowAnswerWindow(context, inviteCallData, listener)
        startRing()
        startVibrator()
        handler.removeCallbacks(stopRingRunnable)
        // Ringing and vibration stop after 60 000 ms unless cancelled earlier. A new invite
        // restarts that window, because startRing and startVibrator cancel the old timer first.
        handler.postDelayed(stopRingRunnable, RING_TIMEOUT_MILLIS)
    }

    private fun startRing() {
        // Stops any ring already playing, so two ringtones never overlap.
        cancelRing()
        // Prefers the user's chosen ringtone and falls back to the system default URI when none is
        // set.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(this, uri)?.apply {
            // Looping can be set only from API 28; below that the tone plays through once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isLooping = true
            play()
        }
    }

    fun cancelRing() {
        handler.removeCallbacks(stopRingRunnable)
        ringtone?.stop()
        ringtone = null
    }

    private fun startVibrator() {
        cancelVibrator()
        // Returns quietly when there is no vibrator service or the device cannot vibrate.
        val deviceVibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!deviceVibrator.hasVibrator()) return
        vibrator = deviceVibrator
        // Repeats the pattern from index 0 until cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceVibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0))
        } else {
            @Suppress("DEPRECATION")
            deviceVibrator.vibrate(VIBRATE_PATTERN, 0)
        }
    }

    fun cancelVibrator() {
        handler.removeCallbacks(stopRingRunnable)
        vibrator?.cancel()
        vibrator = null
    }

    //------------------------------------------------------------------------------频道

    /**
     * 初始化通话引擎（不加入频道）。A null agoraId keeps the one given before.
     */
    fun initAgora(agoraId: String?, callback: (Boolean) -> Unit) {
        if (agoraId != null) this.agoraId = agoraId
        // The callback is always told true, with no other check.
        engineReady = true
        callback(true)
    }

    /** 语音通话：初始化并加入频道 */
    fun initAgoraAndJoin(agoraId: String, token: String, channelSerial: String?) {
        initAgora(agoraId) {}
        callKind = CALL_AUDIO
        // Must be set before joinChannel, which reads channelName and returns without joining when
        // channelSerial is null.
        channelName = channelSerial
        joinChannel(token, null)
    }

    /** 视频通话：初始化、本地预览铺满大窗，并加入频道 */
    fun initAgoraAndJoinVideo(
        agoraId: String,
        token: String,
        channelSerial: String?,
        bigFrameLayout: FrameLayout,
        localFrameLayout: FrameLayout
    ) {
        this.bigFrameLayout = bigFrameLayout
        this.smallFrameLayout = localFrameLayout
        initAgora(agoraId) {}
        callKind = CALL_VIDEO
        channelName = channelSerial
        // Runs before the join so that the local preview fills the big container and localInBig
        // becomes true.
        setLocalVideoStreamViewChange(isPreView = true)
        joinChannel(token, null)
    }

    /**
     * 加入频道。With anchor data this is an anchor call on the anchor's channel; otherwise the
     * channel given last is used. Nothing is joined without a channel. The local join of an audio
     * call is reported as AUDIO_CALL_SUCCESS.
     */
    fun joinChannel(token: String, anchorCallData: AnchorCallData?) {
        if (anchorCallData != null) {
            callKind = CALL_ANCHOR
            // An anchor call without its own channelSerial keeps the channel set before it.
            channelName = anchorCallData.channelSerial ?: channelName
        } else if (callKind == CALL_NONE) {
            // A plain join with no kind chosen yet counts as an audio call, so it reports
            // AUDIO_CALL_SUCCESS below.
            callKind = CALL_AUDIO
        }
        // Returns before joined or the token is set, so later remote events are ignored; callKind
        // has already changed by this point, though.
        val channel = channelName ?: return
        if (!engineReady) initAgora(null) {}
        channelToken = token
        joined = true
        Log.e("Header-Call-Service", "joinChannel: $channel kind=$callKind agoraId=$agoraId")
        // Only audio calls report their own join; video and anchor calls report when the other
        // side joins.
        if (callKind == CALL_AUDIO) post(AudioAndVideoCallConfig.AUDIO_CALL_SUCCESS)
    }

    /** 离开频道，清除画面 */
    fun leaveChannel() {
        if (joined) Log.e("Header-Call-Service", "leaveChannel: $channelName")
        joined = false
        channelName = null
        channelToken = null
        callKind = CALL_NONE
        // Removes the added views before the references are dropped; otherwise the black views
        // would stay in the containers.
        listOf(bigFrameLayout, smallFrameLayout, flowFrameLayout).forEach { clearStream(it) }
        bigFrameLayout = null
        smallFrameLayout = null
        flowFrameLayout = null
        localInBig = true
    }

    //------------------------------------------------------------------------------对方的事件

    /** 对方加入频道：通话接通 */
    fun onRemoteUserJoined(uid: Int) {
        // Events that arrive while not joined, such as after leaveChannel, are dropped.
        if (!joined) return
        Log.e("Header-Call-Service", "onRemoteUserJoined: $uid")
        when (callKind) {
            CALL_AUDIO -> post(EventBusTag.TAG_USER_JOINED_CHANNEL)
            // Moves the remote picture to the big container and the local one to the small
            // container, then posts both the joined tag and the state-window tag.
            CALL_VIDEO -> {
                setRemoteVideo()
                setLocalVideoInSmallLayout()
                post(EventBusTag.TAG_ANCHOR_JOINED_CHANNEL)
                post(AudioAndVideoCallConfig.VIDEO_CALL_SHOW_STATE_WINDOW)
            }
            CALL_ANCHOR -> {
                setRemoteVideo()
                setLocalVideoInSmallLayout()
                post(EventBusTag.TAG_ANCHOR_JOINED_CHANNEL)
                post(AnchorCallConfig.ANCHOR_CALL_SUCCESS)
            }
        }
    }

    /** 对方离开频道：通话结束 */
    fun onRemoteUserOffline(uid: Int) {
        if (!joined) return
        Log.e("Header-Call-Service", "onRemoteUserOffline: $uid")
        // Anchor calls get their own leave tag; audio and video calls share the user leave tag.
        post(if (callKind == CALL_ANCHOR) EventBusTag.TAG_ANCHOR_LEAVE_CHANNEL else EventBusTag.TAG_USER_LEAVE_CHANNEL)
    }

    /** 与频道的连接断开：通话掉线 */
    fun onConnectionLost() {
        if (!joined) return
        when (callKind) {
            CALL_AUDIO -> post(AudioAndVideoCallConfig.AUDIO_CALL_DROPPED)
            CALL_VIDEO -> post(VideoCallConfig.VIDEO_CALL_DROPPED)
            CALL_ANCHOR -> post(AnchorCallConfig.ANCHOR_INVITE_DROPPED)
        }
    }

    //------------------------------------------------------------------------------视频画面

    fun setBigVideoFrameLayout(frameLayout: FrameLayout) {
        bigFrameLayout = frameLayout
    }

    /** 本地画面：预览时铺满大窗，否则放在小窗 */
    fun setLocalVideoStreamViewChange(isPreView: Boolean) {
        localInBig = isPreView
        // If that container is not set yet, showStream does nothing, but localInBig still changes.
        showStream(if (isPreView) bigFrameLayout else smallFrameLayout, STREAM_LOCAL)
    }

    /** 对方画面放在大窗 */
    fun setRemoteVideo() {
        localInBig = false
        // Only the big container is redrawn; the small one keeps its view until
        // setLocalVideoInSmallLayout runs.
        showStream(bigFrameLayout, STREAM_REMOTE)
    }

    /** 本地画面放在小窗 */
    fun setLocalVideoInSmallLayout() {
        localInBig = false
        showStream(smallFrameLayout, STREAM_LOCAL)
    }

    /** 大小窗互换 */
    fun screenChange() {
        // Example: after onRemoteUserJoined, localInBig is false. One swap makes it true, putting
        // local in big and remote in small, and a second swap restores the first layout.
        localInBig = !localInBig
        showStream(bigFrameLayout, if (localInBig) STREAM_LOCAL else STREAM_REMOTE)
        showStream(smallFrameLayout, if (localInBig) STREAM_REMOTE else STREAM_LOCAL)
    }

    /** 对方画面放在迷你悬浮窗 */
    fun setRemoteFlowVideo(frameLayout: FrameLayout) {
        // Kept so that leaveChannel can clear this container too.
        flowFrameLayout = frameLayout
        showStream(frameLayout, STREAM_REMOTE)
    }

    private fun showStream(container: FrameLayout?, stream: String) {
        container ?: return
        // Clearing first means each container holds at most one tagged view; other children stay.
        clearStream(container)
        val surface = View(container.context).apply {
            tag = stream
            setBackgroundColor(Color.BLACK)
        }
        container.addView(
            surface,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /** Removes only the stand-in surfaces this service put into the container. */
    private fun clearStream(container: FrameLayout?) {
        container ?: return
        // Walks from the last child down, so removing an index does not shift the children still
        // to be checked.
        for (index in container.childCount - 1 downTo 0) {
            val tag = container.getChildAt(index).tag
            if (tag == STREAM_LOCAL || tag == STREAM_REMOTE) container.removeViewAt(index)
        }
    }

    private fun post(tag: String) {
        // Each event carries the current channelName, which is null after leaveChannel.
        EventBus.getDefault().post(Event(tag, channelName))
    }

    companion object {
        /**
         * The values of callKind; only their being distinct matters.
         */
        private const val CALL_NONE = 0
        private const val CALL_AUDIO = 1
        private const val CALL_VIDEO = 2
        private const val CALL_ANCHOR = 3

        /**
         * View tags that mark the views this service adds, so clearStream leaves the container's
         * own children alone.
         */
        private const val STREAM_LOCAL = "xunta_call_stream_local"
        private const val STREAM_REMOTE = "xunta_call_stream_remote"

        private const val RING_TIMEOUT_MILLIS = 60_000L
        /**
         * Wait 0 ms, vibrate 1000 ms, pause 1000 ms, so one cycle lasts 2 s.
         */
        private val VIBRATE_PATTERN = longArrayOf(0, 1000, 1000)
    }
}
