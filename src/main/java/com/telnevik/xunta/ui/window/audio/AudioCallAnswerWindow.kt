/*
 * Shows an incoming-call popup with the caller's nickname, avatar, optional per-minute cost, a
 * background chosen by call type, and labels taken from the cached language data. Chainable
 * setters return the window. Accept, reject and container clicks can each get a callback that
 * receives a fixed operation string before the window dismisses. A one-minute countdown is created
 * by its setter, started in showPopupWindow and cancelled in dismiss, so it only runs if the
 * setter is called before showing.
 */
package com.telnevik.xunta.ui.window.audio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.ActivityAudioCallAnswerBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow

@SuppressLint("SetTextI18n")
class AudioCallAnswerWindow(context: Context) :
    BaseDBPopupWindow<ActivityAudioCallAnswerBinding>(context) {

    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_audio_call_answer
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // These default handlers only dismiss; setAcceptClick, setRejectClick and setWindowClick
        // register new handlers on the same three views that also invoke a callback.
        mBinding.llCallingAccept.click {
            dismiss()
        }
        mBinding.llCallingReject.click {
            dismiss()
        }
        mBinding.inviteFlowContainer.click {
            dismiss()
        }

        mBinding.wvView.setColor(Color.parseColor("#CACACA"))
        mBinding.wvView.start()

        // A null at any level of the cached language data leaves the label text null.
        mBinding.tvCallingTip.text = CacheUtil.getLanguage()?.universal?.voice?.tip?.get(7)
        mBinding.tvCallingAccept.text = CacheUtil.getLanguage()?.universal?.voice?.acceptCall
        mBinding.tvCallingReject.text = CacheUtil.getLanguage()?.universal?.voice?.refuseCall

        // Touches outside the window are allowed but do not close it.
        setOutSideTouchable(true)
        setOutSideDismiss(false)
    }

    fun setCallingNick(nickName: String?): AudioCallAnswerWindow {
        mBinding.tvCallingNick.text = nickName
        return this
    }

    fun setAvatar(avatar: String?): AudioCallAnswerWindow {
        // A null or empty URL falls back to a bundled avatar chosen by the saved gender: 1 gives
        // the female icon, any other value the male one.
        if (avatar.isNullOrEmpty()) {
            GlideUtil.loadImage(
                mBinding.ivUserAvatar,
                if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_female else R.mipmap.icon_avatar_male
            )
        } else {
            GlideUtil.loadImage(mBinding.ivUserAvatar, avatar)
        }
        return this
    }

    fun setAcceptClick(block: (String) -> Unit): AudioCallAnswerWindow {
        mBinding.llCallingAccept.click {
            // The callback runs before dismiss, while the window is still showing.
            block("OPERATOR_AUDIO_ANSWER_FLOW_ACCEPT")
            dismiss()
        }
        return this
    }

    fun setRejectClick(block: (String) -> Unit): AudioCallAnswerWindow {
        mBinding.llCallingReject.click {
            block("OPERATOR_AUDIO_ANSWER_FLOW_REJECT")
            dismiss()
        }
        return this
    }

    fun setWindowClick(block: (String) -> Unit): AudioCallAnswerWindow {
        mBinding.inviteFlowContainer.click {
            block("OPERATOR_AUDIO_ANSWER_FLOW_CLICK")
            dismiss()
        }
        return this
    }

    fun setCostCoins(coins: Int? = 0): AudioCallAnswerWindow {
        // Null or 0 hides the cost line; for example, 30 shows "30 Z豆/分钟".
        if (coins == null || coins == 0) {
            mBinding.tvCallingCoins.visibility = View.GONE
        } else {
            mBinding.tvCallingCoins.visibility = View.VISIBLE
            mBinding.tvCallingCoins.text = "$coins Z豆/分钟"
        }
        return this
    }

    fun setContainerBackground(callType: String? = "video_call"): AudioCallAnswerWindow {
        // Only the exact string "video_call" selects the video background; an explicit null or any
        // other value gets the generic one.
        if (callType == "video_call") {
            mBinding.inviteFlowBgContainer.setBackgroundResource(R.mipmap.bg_video_calling_window)
        } else {
            mBinding.inviteFlowBgContainer.setBackgroundResource(R.mipmap.bg_calling_window)
        }
        return this
    }

    // Reports the remaining seconds once per second for one minute; started when the window is shown.
    fun setOneMinuteCountDownListener(block: (Int) -> Unit): AudioCallAnswerWindow {
        // Integer division truncates, so a tick at 59999 ms reports 59. onFinish is empty, so no
        // final 0 is reported.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                block.invoke(second.toInt())

                Log.e("Header-Count-Down", "Answer onTick: $second")
            }

            override fun onFinish() {}
        }
        return this
    }

    override fun showPopupWindow() {
        super.showPopupWindow()

        // Does nothing if no countdown listener was set.
        countDownTimer?.start()
    }

    override fun dismiss() {
        super.dismiss()

        // Cancelling on every dismiss, including the click-triggered ones, stops ticks after the
        // window closes.
        countDownTimer?.cancel()
    }

    override fun getAnimationType(): Int {
        return 1
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
