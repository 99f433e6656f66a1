/*
 * Shows a list of selectable languages, each row with its text, a check mark when selected, and a
 * divider that is hidden under the last row. The adapter is created with no data, so items are
 * supplied later. Selection can be moved by position with setItemSelected, which redraws only the
 * rows that change, or set from a language tag with restoreClick, which redraws the whole list.
 */
package com.telnevik.xunta.ui.adapter.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.garrerex.window.model.SelectedBean

class LanguageSettingAdapter(layoutResId: Int) :
        BaseQuickAdapter<SelectedBean, BaseViewHolder>(layoutResId, null) {


    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val tvItemLanguage = holder.getView<TextView>(R.id.tv_item_language)
        val ivItemSelect = holder.getView<ImageView>(R.id.iv_language_select)

        tvItemLanguage.text = item.content
        if ( item.selected) {
            ivItemSelect.visibility = View.VISIBLE
        }else {
            ivItemSelect.visibility = View.GONE
        }

        val viewSplit = holder.getView<View>(R.id.view_split)
        // The divider shows on every row except the last, so the list does not end with a trailing
        // line.
        if (this.getItemPosition(item) == this.data.size - 1) {
            viewSplit.visibility = View.GONE
        }else {
            viewSplit.visibility = View.VISIBLE
        }
    }

    fun setItemSelected(position: Int) {
        // A position outside the list is ignored, and the current selection stays as it was.
        if (position < 0 || position >= this.data.size)
            return
        for (index in this.data.indices) {
            val item = this.data[index]
            // Only rows whose state flips are notified; moving the selection from 1 to 3 redraws
            // rows 1 and 3 and leaves the others alone.
            if (index == position && !item.selected) {
                item.selected = true
                this.notifyItemChanged(position)
            }else if (index != position && item.selected) {
                item.selected = false
                this.notifyItemChanged(index)
            }
        }
    }


    fun restoreClick(languageType: String) {
        for (item in this.data) {
            // Every item whose tag equals languageType is marked; if no tag matches, no row shows
            // a check mark.
            item.selected = item.tag == languageType

        }
        this.notifyDataSetChanged()
    }
}
