/*
 * Shows personal labels whose look follows each PersonalLabel's selectedState: selected,
 * unselected or error. Taps go to setLabelSelect, which uses getItemSelected to enforce
 * limitedSelectSize before toggling. The state lives on the label objects in data, so convert only
 * reflects it and callers read the choice back with getItemSelected.
 */
package com.telnevik.xunta.ui.adapter.resident

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.label.PersonalLabel
import com.zentevel.utillibrary.utils.toast.ToastUtils
import org.sufficientlysecure.htmltextview.HtmlTextView

class PersonalLabelSelectedAdapter(layout: Int) :
    BaseQuickAdapter<PersonalLabel, BaseViewHolder>(layout, null) {
    /**最多能选的数量，默认三个*/
    var limitedSelectSize: Int = 3

    /**
     * Values of PersonalLabel.selectedState that convert styles; this class writes only selected
     * and unselected, and only reads error (-1).
     */
    private var STATE_UNSELECT: Int = 0

    private val STATE_SELECTED: Int = 1

    private val STATE_ERROR: Int = -1

    override fun convert(holder: BaseViewHolder, instance: PersonalLabel) {
        val label = holder.getView<HtmlTextView>(R.id.tv_label)

        label.text = instance.name
        if (instance.selectedState == STATE_SELECTED) {
            label.setBackgroundResource(R.drawable.bg_personal_label_selected)
            label.setTextColor(context.resources.getColor(R.color.color_6f55ff))

        } else if (instance.selectedState == STATE_UNSELECT) {
            label.setBackgroundResource(R.drawable.bg_personal_label_unselect)
            label.setTextColor(context.resources.getColor(R.color.color_E5E5E5))

        } else if (instance.selectedState == STATE_ERROR) {
            label.setBackgroundResource(R.drawable.bg_personal_label_error)
            label.setTextColor(context.resources.getColor(R.color.color_333333))
        }

    }

    fun setLabelSelect(position: Int) {
        // Only a new selection is refused at the limit: with limit 3 and three labels selected,
        // tapping a fourth shows the toast and returns, while tapping one of the three still
        // deselects it below.
        if (getItemSelected().size == limitedSelectSize && data[position].selectedState != STATE_SELECTED) {
            ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.dontSelectMore)
            return
        }
        // Tapping a label in error state first resets every label to unselected, previously
        // selected ones included, so this label ends up as the only one selected.
        if (data[position].selectedState == STATE_ERROR) {
            for (instance in data) {
                instance.selectedState = STATE_UNSELECT
            }
            notifyDataSetChanged()
        }

        data[position].selectedState =
            if (data[position].selectedState == STATE_SELECTED) STATE_UNSELECT else STATE_SELECTED
        notifyItemChanged(position)
    }

    /**
     * Builds a fresh list of the selected labels in data order; empty data gives an empty list.
     */
    fun getItemSelected(): MutableList<PersonalLabel> {
        val chooseList: MutableList<PersonalLabel> = mutableListOf()
        if (data.size != 0) {
            for (instance in data) {
                if (instance.selectedState == STATE_SELECTED)
                    chooseList.add(instance)
            }
        }
        return chooseList
    }

    fun setUnselectShow() {}
}
