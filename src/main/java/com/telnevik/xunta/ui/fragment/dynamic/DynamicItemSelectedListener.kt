/*
 * Reacts to a choice in a popup list for one dynamic post by matching the chosen tag against label
 * strings from the current language data: one label shows a report tip, and the other asks the
 * view model to delete the post and, on success, reloads the fragment's list and sets the shared
 * refresh flag.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.model.DynamicInfoRes
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState

class DynamicItemSelectedListener(
    private val fragment: MainDynamicFragment,
    private val dynamicInfo: DynamicInfoRes
) : SelectedListener {


    override fun itemSelectedListener(vararg item: SelectedBean) {

        if (item[0] != null) {

            Log.e("来了", "啥3")

            // Branches compare the tag to localized labels in order, and a missing language or
            // label makes the !! throw.
            when (item[0]!!.tag) {
                fragment.appViewModel.language.value?.universal?.reportAnonymously!! -> {
                    ToastUtils.toastCenter(fragment.appViewModel.language.value?.universal?.reportTips)
                }
                fragment.appViewModel.language.value?.universal?.deleteInfo!! -> {

                    val data = fragment.requestDynamicViewModel.requireDeleteRadio(dynamicInfo.id!!)

                    // The fragment is the lifecycle owner here, and failures are shown as
                    // localized toast tips.
                    data.observe(fragment) {
                        fragment.parseState(it, {
                            fragment.loadDynamicData()
                            fragment.eventViewModel.refreshInfoDynamic.value = true
                        }, { error ->
                            ToastUtils.toastCenter(
                            ErrorUtil.getErrorTips(
                            error.errorMsg,
                            fragment.appViewModel.language.value?.errorTips
                        )
                        )
                        })
                    }

                }

            }

        }

    }

    override fun onDismissListener() {

    }
}
