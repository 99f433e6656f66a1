/*
 * Shows and edits the member's voice and video call settings: two on/off switches and two
 * per-minute coin prices. initView asks RequestMemberInfoViewModel for the saved settings, and the
 * observer in createObserver writes the result into the original* baseline fields, the changed*
 * switch fields and the widgets. The switch and text listeners then update the changed* fields and
 * swap the save button's background between a dimmed and a normal drawable by comparing them with
 * the baselines. On save, onClick validates the input and sends all four values, and a successful
 * update reloads the settings, which resets the baselines and shows a success toast.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.empty.EmptyViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.switchview.SwitchView
import com.zentevel.utillibrary.weight.titlebar.TitleBar

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Uses EmptyViewModel as its own view model; all network work goes through the separately created
 * requestMemberInfoViewModel.
 */
class CallSettingFragment : BaseFragment<EmptyViewModel>() {

    /**
     * Scoped to this fragment by viewModels(), so both LiveData results observed in createObserver
     * come from this one instance.
     */
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    /**
     * Baselines taken from the last loaded settings; every "has anything changed" check compares
     * the changed* fields against these.
     */
    internal var originalAudioSwitch = false //原有开关状态
    internal var originalVideoSwitch = false //原有开关状态

    /**
     * Current switch states, written by the switch listeners and reset to the baselines on each
     * load.
     */
    private var changedAudioSwitch = false   //最新语音开关状态
    private var changedVideoSwitch = false   //最新视频开关状态

    /**
     * Stays 0 when the server returns a zero cost, because the load handler only overwrites it for
     * non-zero values.
     */
    internal var originalAudioCoins = 0 //原有的语音金额
    internal var originalVideoCoins = 0 //原有的视频金额

    /**
     * Upper bound applied while typing into the voice price field; videoMinimum is not read
     * anywhere in this class.
     */
    val audioMaximum = 30   //语音通话最大值
    val videoMinimum = 30   //视频通话最小值

    /**
     * Held as the raw field text rather than as numbers, so an empty field stays distinguishable,
     * and comparisons use originalAudioCoins.toString(); for example, a baseline of 20 matches
     * only the exact text "20".
     */
    private var changedAudioCoins = ""  //最新的语音金额
    private var changedVideoCoins = ""  //最新的视频金额

    /**
     * Lets the load handler skip the success toast on the first load, which happens on entry, and
     * show it on the later loads that follow a successful update.
     */
    internal var isFirstToSetData = true    //是否第一次设置数据
    override fun layoutId(): Int = R.layout.fragment_audio_call_setting

    /**
     * Starts the settings request before any result is observed here; the success handler in
     * createObserver fills the widgets when the result arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
        requireMemberAudioCallSetting()
        //这个隐藏起来了
        if (UserDataSaveUtil.getGender() == 1) {
            // For gender value 1, both price rows and the divider are hidden, so only the switches
            // can be edited.
            requireView().findViewById<ConstraintLayout>(com.telnevik.xunta.R.id.cl_audio_call_coin_per_minutes).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(com.telnevik.xunta.R.id.cl_video_call_coin_per_minutes).visibility = View.GONE
            requireView().findViewById<View>(com.telnevik.xunta.R.id.split_line).visibility = View.GONE
        }
        // Any verification state other than 3 hides the video price row; the same state 3 is what
        // turns on the video price check in onClick.
        if (UserDataSaveUtil.getVerificationState() != 3) {
            requireView().findViewById<ConstraintLayout>(com.telnevik.xunta.R.id.cl_video_call_coin_per_minutes).visibility = View.GONE
        }
    }

    /**
     * Every label is read from appViewModel.language; if that value or a nested field is null, the
     * text or hint is set to null.
     */
    override fun initViewText() {
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.callSetting
        requireView().findViewById<HtmlTextView>(R.id.tv_audio_call_receive_switch).text = appViewModel.language.value?.universal?.refuseCall
        requireView().findViewById<HtmlTextView>(R.id.tv_audio_call_receive_switch_tip).text = appViewModel.language.value?.universal?.notReceiveCalls
        requireView().findViewById<HtmlTextView>(R.id.tv_coin_per_minutes).text = appViewModel.language.value?.universal?.onlineVoiceCharging
        requireView().findViewById<TextView>(R.id.tv_unit).text = appViewModel.language.value?.universal?.douPerMinute
        requireView().findViewById<HtmlTextView>(R.id.btn_save).text = appViewModel.language.value?.universal?.save
        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).hint = appViewModel.language.value?.universal?.voice?.inputTip?.get(0)
        requireView().findViewById<HtmlTextView>(R.id.tv_audio_setting_tip).text = appViewModel.language.value?.universal?.updateCallSettingTips

        requireView().findViewById<HtmlTextView>(R.id.tv_video_call_receive_switch).text = appViewModel.language.value?.universal?.refuseReceiveVideoCall
        requireView().findViewById<HtmlTextView>(R.id.tv_video_call_receive_switch_tip).text = appViewModel.language.value?.universal?.refusedAndNotReceiveVideoCall
        requireView().findViewById<HtmlTextView>(R.id.tv_video_coin_per_minutes).text = appViewModel.language.value?.universal?.videoCallPriceTip
        requireView().findViewById<TextView>(R.id.tv_video_unit).text = appViewModel.language.value?.universal?.douPerMinute
        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).hint = appViewModel.language.value?.universal?.pleaseInputThirtyTimesAmount
        requireView().findViewById<HtmlTextView>(R.id.tv_video_setting_tip).text = appViewModel.language.value?.universal?.updateCallSettingTips

    }

    /**
     * Both clicks go to onClick, which tells the back arrow and the save button apart by view id.
     */
    override fun initViewEvent() {
        //开关部分
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        requireView().findViewById<HtmlTextView>(R.id.btn_save).click(::onClick)
        // The four switch callbacks share one pattern: record the new state, set isOpened to
        // match, then update the save button. If both switches equal their baselines, the button
        // is dimmed only when both amounts also match, and otherwise its background is left as it
        // was. If either switch differs, the button gets the normal background.
        requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                //切换到打开
                changedAudioSwitch = true
                requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).isOpened = changedAudioSwitch
                // The inner test repeats the switch comparison already made here, so in effect it
                // only adds the two amount comparisons.
                if (originalAudioSwitch == changedAudioSwitch&&originalVideoSwitch==changedVideoSwitch) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }

            override fun toggleToOff(view: SwitchView) {
                //切换到关闭
                changedAudioSwitch = false
                requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).isOpened = changedAudioSwitch
                if (originalAudioSwitch == changedAudioSwitch&&originalVideoSwitch==changedVideoSwitch) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }
        })

        //视频开关部分
        requireView().findViewById<SwitchView>(R.id.sv_switch_video_call).setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // Same logic as the voice switch, but it records the video switch state.
            override fun toggleToOn(view: SwitchView) {
                //切换到打开
                changedVideoSwitch = true
                requireView().findViewById<SwitchView>(R.id.sv_switch_video_call).isOpened = changedVideoSwitch
                if (originalAudioSwitch == changedAudioSwitch&&originalVideoSwitch==changedVideoSwitch) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }

            override fun toggleToOff(view: SwitchView) {
                //切换到关闭
                changedVideoSwitch = false
                requireView().findViewById<SwitchView>(R.id.sv_switch_video_call).isOpened = changedVideoSwitch
                if (originalAudioSwitch == changedAudioSwitch&&originalVideoSwitch==changedVideoSwitch) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }
        })

        //金额部分
        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).setOnFocusChangeListener { view, b ->
            if (b) {
                //输入框获得焦点
                requireView().findViewById<LinearLayout>(R.id.ll_coin_amount_input).setBackgroundResource(R.drawable.bg_edt_window_stroke_765dff)
            } else {
                //输入框失去焦点
                requireView().findViewById<LinearLayout>(R.id.ll_coin_amount_input).setBackgroundResource(R.drawable.bg_edt_window_stroke_cccccc)
            }
        }
        // Replaces any filters the layout set on the field with the single symbol filter.
        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).filters = arrayOf(InputFilterUtil.getSymbolFilter())
        // Runs on every edit and also on the setText calls from the load handler, so loading a
        // price updates changedAudioCoins as well.
        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val index = s.toString().length
                // Only text of two or more characters is parsed, so an empty field or a single
                // digit is never clamped. For example, "45" is above audioMaximum (30), so the
                // field is set to "30" with the cursor at the end.
                if (index > 1) {
                    if (s.toString().toInt() > audioMaximum) {
                        // setText runs this watcher again, nested, with the clamped text before
                        // this call goes on.
                        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).setText(audioMaximum.toString())
                        requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).setSelection(audioMaximum.toString().length)
                    }
                }
                changedAudioCoins = s.toString()
                // The outer test looks only at the amounts. When both match, the inner test also
                // needs both switches to match before dimming; when either amount differs, the
                // button gets the normal background.
                if (changedAudioCoins == originalAudioCoins.toString()&&changedVideoCoins==originalVideoCoins.toString()) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //视频金额部分
        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).setOnFocusChangeListener { view, b ->
            if (b) {
                //输入框获得焦点
                requireView().findViewById<LinearLayout>(R.id.ll_video_coin_amount_input).setBackgroundResource(R.drawable.bg_edt_window_stroke_765dff)
            } else {
                //输入框失去焦点
                requireView().findViewById<LinearLayout>(R.id.ll_video_coin_amount_input).setBackgroundResource(R.drawable.bg_edt_window_stroke_cccccc)
            }
        }
        // As with the voice field, the symbol filter becomes the field's only input filter.
        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).filters = arrayOf(InputFilterUtil.getSymbolFilter())
        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Stored before the clamp below, unlike the voice watcher, so the nested call from
                // setText("999") overwrites it with "999". For example, typing "1500" leaves
                // changedVideoCoins at "999" by the time the outer call continues.
                changedVideoCoins = s.toString()
                val index = s.toString().length
                if (index > 1) {
                    // The ceiling here is the literal 999, not audioMaximum, and setSelection(3)
                    // puts the cursor after those three digits.
                    if (s.toString().toInt() > 999) {
                        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).setText("999")
                        requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).setSelection(3)
                    }
                }
                if (changedAudioCoins == originalAudioCoins.toString()&&changedVideoCoins==originalVideoCoins.toString()) {
                    //如果相同，需要判断当前的金额变化是否前后相同
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch&&
                        changedVideoCoins == originalVideoCoins.toString() && changedVideoSwitch == originalVideoSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    }
                } else {
                    requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun createObserver() {
        // Handles the result of both the first load and the reload that follows a successful
        // update.
        requestMemberInfoViewModel.memberAudioCallSettingResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Hides the loading window opened by requireUpdateAudioCallCoinAmountSetting; on
                // the first load none was shown by this class.
                dismissLoading()
                // A missing or zero cost leaves the baseline, the cached value and the field as
                // they were. Setting the field text triggers the watcher, which updates
                // changedAudioCoins to the same text.
                if ((it?.voice_call_cost ?: 0) != 0) {
                    originalAudioCoins = it?.voice_call_cost ?: 0
                    UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(it?.voice_call_cost ?: 0)
                    requireView().findViewById<AppCompatEditText>(R.id.edt_coin_amount).setText("${it?.voice_call_cost}")   //展示数据
                }
                if ((it?.video_call_cost ?: 0) != 0) {
                    originalVideoCoins = it?.video_call_cost ?: 0
                    UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(it?.video_call_cost ?: 0)
                    requireView().findViewById<AppCompatEditText>(R.id.edt_video_coin_amount).setText("${it?.video_call_cost}")   //展示数据
                }
                // A flag of 1 becomes a closed switch and any other value, including a missing
                // one, becomes an open switch. onClick sends the inverse mapping (open as 0,
                // closed as 1), so a save then reload round-trips.
                originalAudioSwitch = (it?.voice_call_flag ?: 0) != 1   //切换
                originalVideoSwitch = (it?.video_call_flag ?: 0) != 1   //切换
                changedAudioSwitch = originalAudioSwitch
                changedVideoSwitch = originalVideoSwitch
                requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).isOpened = (it?.voice_call_flag ?: 0) != 1           //切换
                requireView().findViewById<SwitchView>(R.id.sv_switch_video_call).isOpened = (it?.video_call_flag ?: 0) != 1           //切换
                // Every load, including a reload after a save, treats the loaded values as the new
                // baseline and puts the button back to the dimmed background.
                requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)  //刚进来为禁用色
                if (isFirstToSetData) {
                    isFirstToSetData = false
                } else {
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.settingSuccess)
                }
            }, {
                errorMessageToast(it.errorMsg)
            })
        })

        // On success, the cached per-minute prices are taken from AudioCallCheck and
        // VideoCallCheck rather than from the values just sent. The settings are then fetched
        // again, and that load closes the loading window and shows the success toast.
        requestMemberInfoViewModel.updateMemberAudioCallSettingResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                UserDataSaveUtil.putAudioConsumptionCoinsPerMinutes(AudioCallCheck.ladyAmountPerMinute)
                UserDataSaveUtil.putVideoConsumptionCoinsPerMinutes(VideoCallCheck.ladyAmountPerMinute)
                requireMemberAudioCallSetting()
            }, {
                // A failed update only shows the error; no success branch runs here, so the
                // loading window opened for it is not dismissed in this class.
                errorMessageToast(it.errorMsg)
            })
        })
    }

    /**
     * 进行点击事件的处理：返回与保存
     */
    private fun onClick(view: View?) {
        // The when branches compare against ids read from the live views, so the ids are looked up
        // again on each click.
        when (view?.id) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {  //返回
                nav().navigateUp()
            }
            requireView().findViewById<HtmlTextView>(R.id.btn_save).id -> {//保存
                //有改动时才提交更新
                if (changedAudioCoins != originalAudioCoins.toString() || (changedAudioSwitch != originalAudioSwitch
                        ||changedVideoCoins != originalVideoCoins.toString()|| changedVideoSwitch != originalVideoSwitch)) {
                    // Applies only when the gender value is 2: the voice price must be non-empty,
                    // at least 10 and a multiple of 10. For example, "25" shows the tip and stops
                    // the save, while "20" passes.
                    if (((changedAudioCoins.isEmpty() || changedAudioCoins.toInt() < 10 || changedAudioCoins.toInt() % 10 != 0)) && UserDataSaveUtil.getGender() == 2) {
                        ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.voice?.inputTip?.get(1))
                        return
                    }
                    // Applies only when the verification state is 3: the video price must be
                    // non-empty and at least 30. Any failed check returns before a request is
                    // sent.
                    if ((changedVideoCoins.isEmpty() || changedVideoCoins.toInt() < 30 || changedVideoCoins.toInt() % 1 != 0) && UserDataSaveUtil.getVerificationState() == 3) {
                        ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.pleaseInputThirtyTimesAmount)
                        return
                    }


                    // Reads the switch widget itself rather than changedAudioSwitch. An open
                    // switch is sent as 0 and a closed one as 1.
                    val audioSwitch: Int = if (requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).isOpened) {
                        0
                    } else {
                        1
                    }
                    // An unchanged amount sends the baseline number. A changed but empty field
                    // sends 0, which can only happen when the validation above was skipped for
                    // this user.
                    val audioAmount = if (changedAudioCoins != originalAudioCoins.toString()) {   //语音金额改变
                        if (changedAudioCoins.isEmpty()) {
                            0
                        } else {
                            changedAudioCoins.toInt()
                        }
                    } else {
                        originalAudioCoins
                    }
                    val videoSwitch: Int = if (requireView().findViewById<SwitchView>(R.id.sv_switch_video_call).isOpened) {
                        0
                    } else {
                        1
                    }

                    // Same rule as the voice amount: for example, a baseline of 30 with the field
                    // cleared and the state not 3 sends 0.
                    val videoAmount = if (changedVideoCoins != originalVideoCoins.toString()) {   //视频金额改变
                        if (changedVideoCoins.isEmpty()) {
                            0
                        } else {
                            changedVideoCoins.toInt()
                        }
                    } else {
                        originalVideoCoins
                    }
                    // Sends all four values even when only one changed, so the call's -1 defaults
                    // never apply here.
                    requireUpdateAudioCallCoinAmountSetting(audioSwitch, audioAmount, videoSwitch, videoAmount)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 100101. When overlay permission is granted, it turns the voice
        // switch off and updates the save button.
        if (requestCode == 100101) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(context)) {
                    changedAudioSwitch = false
                    requireView().findViewById<SwitchView>(R.id.sv_switch_audio_call).isOpened = changedAudioSwitch
                    // Unlike the listeners, this check compares only the voice amount and voice
                    // switch, and ignores the video pair.
                    if (changedAudioCoins == originalAudioCoins.toString() && changedAudioSwitch == originalAudioSwitch) {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    } else {
                        requireView().findViewById<HtmlTextView>(R.id.btn_save).setBackgroundResource(R.drawable.bg_button_6f55ff)
                    }
                }
            }
        }
    }

    /**
     * Shows the shared LoadingWindow over the host activity with the given message, and does
     * nothing if the fragment is detached.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    /**
     * Hides the shared LoadingWindow after the base class's own handling.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    /**
     * 获取通话设置
     */
    internal fun requireMemberAudioCallSetting() {
        // The answer arrives through memberAudioCallSettingResult, observed in createObserver.
        requestMemberInfoViewModel.requireMemberAudioCallSetting()
    }

    /**
     * 更新通话设置
     */
    private fun requireUpdateAudioCallCoinAmountSetting(audioSwitchState: Int = -1,
                                                        audioAmount: Int = -1,
                                                        videoSwitchState: Int = -1,
                                                        videoAmount: Int = -1,) {
        // The loading window stays up until the reload after a successful update reaches the load
        // handler.
        showLoading()
        requestMemberInfoViewModel.requireUpdateMemberAudioCallString(
            audioSwitchState, audioAmount, videoSwitchState, videoAmount
        )
    }

}
