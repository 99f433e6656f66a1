/*
 * A popup that shows a closable list of SelectedBean entries in a vertical RecyclerView.
 * onViewCreated wires the close icon to dismiss and installs a LinearLayoutManager. setContentItem
 * then builds a new ContractServiceAdapter, fills it with the given list and forwards item clicks
 * to the caller's listener. It returns the window so calls can be chained.
 */
package com.garrerex.window.center

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrerex.window.R
import com.garrerex.window.adapter.ContractServiceAdapter
import com.garrerex.window.databinding.WindowCenterContractServiceBinding
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class ContractServiceWindow(context: Context) :
    BaseDBPopupWindow<WindowCenterContractServiceBinding>(context) {
    override fun getLayoutID(): Int {
        return R.layout.window_center_contract_service
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding.ivWindowClose.click {
            dismiss()
        }
        // RecyclerView shows no rows until it has a layout manager, so this must be set before
        // items arrive.
        mBinding.rvItemList.findViewById<RecyclerView>(R.id.rv_item_list).layoutManager =
            LinearLayoutManager(context)
    }

    fun setContentItem(
        contentList: MutableList<SelectedBean>?,
        listener: OnItemClickListener?
    ): ContractServiceWindow {
        // Each call creates a new adapter and replaces whatever adapter the list held before.
        val adapter = ContractServiceAdapter(R.layout.item_contract_service)
        adapter.setNewInstance(contentList)
        adapter.setOnItemClickListener(listener)
        mBinding.rvItemList.adapter = adapter
        return this
    }
}
