/*
 * Adapter for PrivilegeResult items whose convert writes nothing into the row, so each row shows
 * only what its layout defines.
 */
package com.telnevik.xunta.ui.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.setting.PrivilegeResult

class PrivilegePrentItemAdapter : BaseQuickAdapter<PrivilegeResult, BaseViewHolder>, LoadMoreModule {

    /**
     * Set only by the second constructor, and null when the list-taking constructor is used.
     */
    var appViewModel: AppViewModel? = null

    /**
     * Starts the list with the given results.
     */
    constructor(layoutResId: Int, data: MutableList<PrivilegeResult>) : super(layoutResId, data)

    /**
     * Starts with an empty list and keeps the given AppViewModel.
     */
    constructor(layoutResId: Int, appViewModel: AppViewModel) : super(layoutResId) {
        this.appViewModel = appViewModel
    }

    override fun convert(holder: BaseViewHolder, entity: PrivilegeResult) {

    }

}
