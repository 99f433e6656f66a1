/*
 * Runs a hold-to-record voice screen as a four-state machine kept in AudioRecordViewModel:
 * prepare, recording, ended and playing back. In the prepare state the centre control has no click
 * listener. Presses reach the fragment through an OnFragmentTouchListener registered on
 * MainActivity. A press inside the control starts the recorder and a countdown, and lifting,
 * cancelling or sliding out stops it. Once a recording ends, the touch listener is dropped and the
 * same control becomes a click-to-finish button, while the side controls re-record or toggle
 * playback. Finishing posts the duration and file path to eventViewModel.recordAudioData and
 * navigates back.
 */
package com.telnevik.xunta.ui.fragment.record

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.listener.OnFragmentTouchListener
import com.telnevik.xunta.model.record.RecordData
import com.telnevik.xunta.ui.activity.MainActivity
import com.telnevik.xunta.viewmodel.record.AudioRecordViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.helper.FilePathHelper
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.record.AudioRecordUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import java.io.File
import kotlinx.android.synthetic.main.fragment_audio_record.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav

class AudioRecordFragment: BaseFragment<AudioRecordViewModel>(), View.OnClickListener {

    /**
     * Set when a slide-out or a lift has already stopped the current recording, so the other of
     * the two cannot stop it again; cleared on each press that lands inside the control.
     */
    private var isDealMethod = false
    lateinit var audioRecord: AudioRecordUtil
    /**
     * Becomes true on the first playback and then stays true; onPause and onDestroy cancel the
     * playback timer only once it has been set.
     */
    var isPlayCountDownTimerInit = false

    lateinit var countDownTimer: CountDownTimer

    /**
     * Replaced with a new timer each time playback starts.
     */
    var audioPlayCountDownTimer: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        audioRecord = AudioRecordUtil.getInstance()
        // Recording countdown of RECROD_LIMITED seconds that ticks once a second. It is created
        // once and restarted by each accepted press. Reaching zero ends the recording, but unlike
        // a lift it does no minimum-length check.
        countDownTimer = object : CountDownTimer((mViewModel.RECROD_LIMITED * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds left come from truncating division. For example, with a 60-second limit,
                // 57,400 ms left gives 57 left and 3 recorded. That recorded count is later
                // checked against the minimum and sent with the result.
                mViewModel.leftRecordTime = (millisUntilFinished / 1000).toInt()
                mViewModel.currentRecordTime = mViewModel.RECROD_LIMITED - mViewModel.leftRecordTime
                Log.e("Header-Countdown-Record", "onTick: ${mViewModel.currentRecordTime}")
                tv_record_audio_timing_text?.visibility = View.VISIBLE
                tv_record_audio_timing_text?.text = "${mViewModel.currentRecordTime}''"
            }

            override fun onFinish() {
                audioRecord.stopRecord()
                // Drop the pressed state of the held button so the later lift is not taken as a
                // tap on finish.
                record_center_control?.isPressed = false
                setRecordStatus(mViewModel.STATUS_RECORD_END)
            }
        }
        // Entering the prepare state also registers the touch listener, so holding the control can
        // record from the start.
        setRecordStatus(mViewModel.STATUS_RECROD_PRE)
    }

    override fun initViewText() {
        title_bar.titleView.text = (appViewModel.language.value as Language?)?.universal?.voiceRecord
        tv_left_control.text = (appViewModel.language.value as Language?)?.universal?.reRecord
        tv_right_control.text = (appViewModel.language.value as Language?)?.universal?.wancheng
    }

    override fun initViewEvent() {
        // The centre control gets no click listener here; it is bound only after a recording has
        // ended, following a delay.
        title_bar.leftView.click(this::onClick)
        record_left_control.click(this::onClick)
        record_right_control.click(this::onClick)
    }

    override fun onPause() {
        super.onPause()
        MediaHelper.stop()
        // Leaving the screen during playback returns it to the ended state, which restores the
        // buttons and rebinds the finish click; the recording countdown is cancelled in every
        // case.
        if (hasAudioPermission() && mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
            setRecordStatus(mViewModel.STATUS_RECORD_END)
        }
        countDownTimer.cancel()
        if (isPlayCountDownTimerInit) {
            audioPlayCountDownTimer?.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any recorder still running and removes the touch listener so MainActivity no
        // longer holds this fragment's listener.
        audioRecord.stopRecord()
        (activity as MainActivity).unRegisterFragmentTouchListener(onFragmentTouchListener)
        countDownTimer.cancel()
        if (isPlayCountDownTimerInit) {
            audioPlayCountDownTimer?.cancel()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> nav().navigateUp()
            // Re-record resets both counters and returns to prepare, which hides the side buttons
            // and registers the touch listener again; the next recording reuses the same file
            // path.
            record_left_control.id -> { //重新录音
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
                    MediaHelper.stop()
                }
                mViewModel.currentRecordTime = 0
                mViewModel.leftRecordTime = mViewModel.RECROD_LIMITED
                audioPlayCountDownTimer?.cancel()
                setRecordStatus(mViewModel.STATUS_RECROD_PRE)
            }
            record_center_control.id -> { //录音结束--完成
                // During playback the state is first moved to ended so that the next check passes.
                // That check then stops media, posts RecordData with the recorded seconds and the
                // path, and leaves the screen.
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
                    setRecordStatus(mViewModel.STATUS_RECORD_END)
                }
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORD_END) { //完成
                    MediaHelper.stop()
                    eventViewModel.recordAudioData.value = RecordData(mViewModel.currentRecordTime, mViewModel.recordFilePath)
                    nav().navigateUp()
                }
            }
            record_right_control.id -> { // 播放 暂停
                // Toggles playback: ended starts it, and playing stops media and its countdown and
                // goes back to ended; in any other state the press does nothing.
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORD_END) {
                    setRecordStatus(mViewModel.STATUS_AUDIO_PLAYING)
                } else if (mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
                    MediaHelper.stop()
                    audioPlayCountDownTimer?.cancel()
                    setRecordStatus(mViewModel.STATUS_RECORD_END)
                }
            }
        }
    }

    /**
     * 设置AudioRecord状态
     */
    private fun setRecordStatus(mStatus: Int) {
        // Stored before the screen update; onClick and the touch listener branch on this value,
        // and this is the only place in the class that assigns it.
        mViewModel.currentRecordStatus = mStatus
        if (mStatus == mViewModel.STATUS_RECROD_PRE) { //录音--准备
            setRecordStatusPre()
        } else if (mStatus == mViewModel.STATUS_RECORDING) { //录音中状态
            setStatusRecording()
        } else if (mStatus == mViewModel.STATUS_RECORD_END) { //录音结束--可交互
            setStatusRecordEnd()
        } else if (mStatus == mViewModel.STATUS_AUDIO_PLAYING) { //录音播放状态
            setStatusAudioPlaying()
        }
    }

    /**
     * The path is the audio directory, then the user number, then .mp3, so every recording by the
     * same user gets the same path. The directory is created first because startRecord is handed a
     * file inside it.
     */
    private fun setRecordFileInfo() {
        mViewModel.recordFileName = UserDataSaveUtil.getUserNo()
        val recordFilePath = FilePathHelper.directoryAudio + "/" + mViewModel.recordFileName + ".mp3"
        val directory = File(FilePathHelper.directoryAudio)
        if (!directory.exists()) { //判断文件夹是否存在
            directory.mkdirs();
        }
        mViewModel.recordFilePath = recordFilePath
        audioRecord.startRecord(recordFilePath)
    }

    private fun setRecordStatusPre() {
        Log.e("Header-Audio-Record", "setRecordStatusPre: 准备录音")
        GlideUtil.loadImage(iv_audio_record_anim, R.mipmap.img_audio_record_pre)
        GlideUtil.loadImage(record_center_control, R.mipmap.icon_record_audio_pre)
        record_left_control.visibility = View.GONE
        record_right_control.visibility = View.GONE
        press_record_anim.visibility = View.INVISIBLE
        record_center_control.visibility = View.VISIBLE
        // Removes the finish click bound in the ended state, so a press here is handled only by
        // the touch listener.
        record_center_control.setOnClickListener(null)
        tv_record_audio_timing_text?.text = ""
        (activity as MainActivity).registerFragmentTouchListener(onFragmentTouchListener)
    }

    private fun setStatusRecording() {
        Log.e("Header-Audio-Record", "setStatusRecording: 录音中·····")
        record_left_control.visibility = View.GONE
        record_right_control.visibility = View.GONE
        press_record_anim.visibility = View.VISIBLE
        record_center_control.visibility = View.VISIBLE
        GlideUtil.loadImage(press_record_anim, R.mipmap.icon_audio_recording)
        GlideUtil.loadImage(iv_audio_record_anim, R.drawable.audio_recording)
        // A recording starts only through this state change, after the animation views are set.
        setRecordFileInfo()
    }

    private fun setStatusRecordEnd() {
        Log.e("Header-Audio-Record", "setStatusRecordEnd: 录音结束")
        record_center_control?.visibility = View.VISIBLE
        record_left_control?.visibility = View.VISIBLE
        record_right_control?.visibility = View.VISIBLE
        press_record_anim?.visibility = View.GONE
        tv_record_audio_timing_text?.text = "${mViewModel.currentRecordTime}''"
        GlideUtil.loadImage(record_center_control, R.mipmap.icon_finish)
        GlideUtil.loadImage(iv_audio_record_anim, R.mipmap.img_audio_record_pre)
        tv_left_control?.text = (appViewModel.language.value as Language?)?.universal?.reRecord
        tv_right_control?.text = (appViewModel.language.value as Language?)?.universal?.tryToListener
        (activity as MainActivity).unRegisterFragmentTouchListener(onFragmentTouchListener)
        // The 300 ms wait lets the lift of the held press pass before the finish click is bound;
        // the ?. skips binding if the view is gone by then.
        GlobalScope.launch(Dispatchers.Main) {
            delay(300L)
            record_center_control?.click(this@AudioRecordFragment::onClick)
        }
    }

    private fun setStatusAudioPlaying() {
        record_center_control.visibility = View.VISIBLE
        record_left_control.visibility = View.VISIBLE
        record_right_control.visibility = View.VISIBLE
        press_record_anim.visibility = View.INVISIBLE
        GlideUtil.loadImage(record_center_control, R.mipmap.icon_finish)
        GlideUtil.loadImage(iv_audio_record_anim, R.drawable.audio_recording)
        tv_right_control.text = (appViewModel.language.value as Language?)?.universal?.stop
        record_right_control.setOnTouchListener(null)
        // Plays the recorded file. The completion callback only logs, so the return to ended is
        // driven by the countdown below rather than by the player.
        MediaHelper.playSound(mViewModel.recordFilePath, true) { player: MediaPlayer? ->
            Log.e("Header-Audio-Play", "setStatusAudioPlaying: 播放完成")
        }
        isPlayCountDownTimerInit = true
        // Playback countdown lasting currentRecordTime seconds; it shows the whole seconds left,
        // truncated. When it runs out, onFinish returns to ended and stops media.
        audioPlayCountDownTimer = object :CountDownTimer((mViewModel.currentRecordTime * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tv_record_audio_timing_text?.text = "${millisUntilFinished / 1000}''"
            }

            override fun onFinish() {
                audioPlayCountDownTimer?.cancel()
                setRecordStatus(mViewModel.STATUS_RECORD_END)
                MediaHelper.stop()
            }

        }
        audioPlayCountDownTimer?.start()
    }

    /**
     * Receives MotionEvents through MainActivity while registered, from prepare until a recording
     * ends; every path returns false.
     */
    private val onFragmentTouchListener = object : OnFragmentTouchListener {
        override fun onTouch(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Hit test against the centre control's left, right, top and bottom; presses
                // outside it are ignored.
                if (ev.x < record_center_control.left - 0 || ev.x > record_center_control.right + 0 || ev.y < record_center_control.top - 0 || ev.y > record_center_control.bottom + 0) { //非法区域
                    return false
                }
                Log.e("Header-Audio-Record", "onTouch: 开始按下")
                isDealMethod = false
                // Presses within 300 ms of the last accepted one are ignored. The time is stored
                // before the state check, so any press past this point restarts the window.
                if (System.currentTimeMillis() - mViewModel.lastTouchTime < 300) {
                    return false
                }
                mViewModel.lastTouchTime = System.currentTimeMillis()
                // Only the prepare state can start a recording; a press while recording, ended or
                // playing is ignored.
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORD_END || mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING || mViewModel.currentRecordStatus == mViewModel.STATUS_RECORDING) {
                    //结束按钮点击按下时，不执行操作
                    return false
                }
                // Without the permissions, the press only asks for them. The grant callback just
                // logs, so recording begins on the next press.
                if (hasAudioPermission()) {
                    setRecordStatus(mViewModel.STATUS_RECORDING)
                    countDownTimer.start()
                } else {
                    requestAudioPermission { allGranted, _, _ ->
                        if (allGranted) {
                            Log.e("Header-Audio-Permission", "onDown: 权限请求成功")
                        } else {
                            Log.e("Header-Audio-Permission", "onDown: 权限请求失败")
                            ToastUtils.toastCenter((appViewModel.language.value as Language?)?.universal?.audioPermissionTip)
                        }
                    }
                    return false
                }
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                // A move that stays inside the control changes nothing; sliding out ends the
                // recording the same way a lift does.
                if (!(ev.x < record_center_control.left - 0 || ev.x > record_center_control.right + 0 || ev.y < record_center_control.top - 0 || ev.y > record_center_control.bottom + 0)) { //仍在按钮区域内
                    return false
                }
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORD_END || mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
                    //结束按钮点击按下时，不执行操作
                    return false
                }
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORDING && !isDealMethod) {
                    isDealMethod = true
                    audioRecord.stopRecord()
                    countDownTimer.cancel()
                    Log.e("Header-Audio-Record", "onTouch: 录音结束 时长：${mViewModel.RECROD_LIMITED - mViewModel.leftRecordTime}")
                    // Recorded seconds are the limit minus the seconds left. Below
                    // RECORD_LESS_LIMITED the take is dropped with a toast and the screen returns
                    // to prepare; otherwise it moves to ended.
                    if (mViewModel.RECROD_LIMITED - mViewModel.leftRecordTime < mViewModel.RECORD_LESS_LIMITED) { //录音时长未达下限
                        setRecordDurationLessThanFiveSecond()
                        setRecordStatus(mViewModel.STATUS_RECROD_PRE)
                    } else {
                        Log.e("Header-Audio-Record", "onTouch: 录音结束")
                        setRecordStatus(mViewModel.STATUS_RECORD_END)
                    }
                }
            } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                Log.e("Header-Audio-Record", "onStop: ${mViewModel.currentRecordStatus}")
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORD_END || mViewModel.currentRecordStatus == mViewModel.STATUS_AUDIO_PLAYING) {
                    //结束按钮点击按下时，不执行操作
                    return false
                }
                // Same stop as a slide-out; isDealMethod lets only one of the two run for each
                // press.
                if (mViewModel.currentRecordStatus == mViewModel.STATUS_RECORDING && !isDealMethod) {
                    isDealMethod = true
                    audioRecord.stopRecord()
                    countDownTimer.cancel()
                    if (mViewModel.RECROD_LIMITED - mViewModel.leftRecordTime < mViewModel.RECORD_LESS_LIMITED) { //录音时长未达下限
                        setRecordDurationLessThanFiveSecond()
                        setRecordStatus(mViewModel.STATUS_RECROD_PRE)
                    } else {
                        setRecordStatus(mViewModel.STATUS_RECORD_END)
                    }
                }
            }
            return false
        }
    }

    private fun setRecordDurationLessThanFiveSecond() {
        // The string template prints any null language part as the text null.
        ToastUtils.toastCenter("${(appViewModel.language.value as Language?)?.universal?.recordAudioDurationCantLessTips} ${mViewModel.RECORD_LESS_LIMITED} ${(appViewModel.language.value as Language?)?.universal?.second}")
    }

    private fun requestAudioPermission(callback: RequestCallback) {
        // Asks for three permissions, while hasAudioPermission checks only the first two.
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS)
            .request(callback)
    }

    private fun hasAudioPermission(): Boolean {
        // Both permissions must be granted; onPause also uses this check as part of its condition
        // for leaving playback.
        return PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO) && PermissionX.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun layoutId(): Int = R.layout.fragment_audio_record
}
