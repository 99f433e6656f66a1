/*
 * Click handler for the audio-call tip window that clears the saved first-show flag, then waits
 * 200 ms on the main thread before starting AudioCallCheck's verification-and-call flow.
 */
package com.telnevik.xunta.ui.window.audio

import android.view.View

import androidx.fragment.app.Fragment

import com.telnevik.xunta.app.base.model.AppViewModel
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FemaleAudioCallTipListener(
    private val fragment: Fragment,
    private val appViewModel: AppViewModel,
    private val block: (tag: String, data: Any?) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        //更新SP首次显示语音通话提示窗口状态
        BaseDataSaveUtil.firstShowAudioCallTipWindow = false

        //进入语音通话或视角通话
        GlobalScope.launch(Dispatchers.Main) {
            // GlobalScope does not follow the fragment's lifecycle, so this coroutine still runs
            // after the view or fragment goes away.
            delay(200)
            AudioCallCheck.startVerificationAndCall(fragment, appViewModel, block)
        }
    }
}
