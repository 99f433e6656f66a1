/*
 * Binds each privilege row to its name and count, with no click handling or per-row state.
 */
package com.telnevik.xunta.ui.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.model.setting.PrivilegeEntity

class PrivilegeAdapter : BaseQuickAdapter<PrivilegeEntity, BaseViewHolder>, LoadMoreModule {

    var appViewModel: AppViewModel? = null

    /**
     * Starts the list with the given items and leaves appViewModel null.
     */
    constructor(layoutResId: Int, data: MutableList<PrivilegeEntity>) : super(layoutResId, data)

    /**
     * Starts with an empty list and keeps the given AppViewModel.
     */
    constructor(layoutResId: Int, appViewModel: AppViewModel) : super(layoutResId) {
        this.appViewModel = appViewModel
    }

    override fun convert(holder: BaseViewHolder, entity: PrivilegeEntity) {

        val name: TextView = holder.getView(R.id.tv_item_privilege_name)

        val num: TextView = holder.getView(R.id.tv_item_privilege_num)

        name.setText(entity.name)
        // toString makes the count text, so setText shows it instead of taking it as a resource
        // id.
        num.setText(entity.num.toString())


    }

}
