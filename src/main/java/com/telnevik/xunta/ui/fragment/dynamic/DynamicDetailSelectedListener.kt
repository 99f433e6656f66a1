/*
 * Handles the option picked in a selection popup on DynamicDetailFragment. The picked item's tag
 * is compared with localized labels from the app's language data. One option shows a report tip.
 * The other deletes the dynamic, then on success raises refresh events on the fragment's
 * eventViewModel and navigates back.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.util.Log
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.model.DynamicInfoRes
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class DynamicDetailSelectedListener(
    private val fragment: DynamicDetailFragment,
    private val dynamicInfo: DynamicInfoRes
) :
    SelectedListener {

    /**
     * Only the first selected bean is read, and its tag must exactly equal the current language's
     * label text, or no branch runs.
     */
    override fun itemSelectedListener(vararg item: SelectedBean) {
        val infoListBean = item[0]
        if (infoListBean != null) {
            Log.e("来了", "喵3")
            when (infoListBean.tag) {
                //匿名举报
                fragment.appViewModel.language.value?.universal?.reportAnonymously!! -> {
                    ToastUtils.toastCenter(
                        fragment.appViewModel.language.value?.universal?.reportTips
                    )
                }
                //删除动态
                fragment.appViewModel.language.value?.universal?.deleteInfo!! -> {
                    // The delete result is observed with the fragment as lifecycle owner.
                    // parseState sends success to the refresh-and-leave block and failure to a
                    // localized error toast.
                    fragment.requestDynamicViewModel.requireDeleteRadio(dynamicInfo.id!!)
                        .observe(fragment) {
                            fragment.parseState(it, {
                                // Only the MAIN_DYNAMIC variant also sets blackDynamic.
                                if (fragment.dynamicType == "MAIN_DYNAMIC") {
                                    fragment.eventViewModel.blackDynamic.value = true
                                }
                                fragment.eventViewModel.refreshInfoDynamic.value = true
                                fragment.nav().navigateUp()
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
