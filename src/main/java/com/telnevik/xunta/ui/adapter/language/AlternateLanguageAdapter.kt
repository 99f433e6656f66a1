package com.telnevik.xunta.ui.adapter.language

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.garrerex.window.model.SelectedBean

/**
 * Languages offered for switching on the login home. Starts empty; the fragment sets the list.
 */
class AlternateLanguageAdapter(layoutResId: Int) :
        BaseQuickAdapter<SelectedBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val tvItemText = holder.getView<TextView>(R.id.tv_item_text)
        tvItemText.text = item.content
        // The selected flag only marks the row's state; clicks are handled by the fragment.
        tvItemText.isSelected = item.selected
    }
}
