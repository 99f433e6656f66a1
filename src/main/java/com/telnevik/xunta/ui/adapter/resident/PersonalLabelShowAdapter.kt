/*
 * Binds plain strings into display-only labels, giving every item the same background and text
 * color; both default to the show background and white and can be swapped through the properties,
 * taking effect on the next bind.
 */
package com.telnevik.xunta.ui.adapter.resident

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class PersonalLabelShowAdapter(layout: Int,var drawableResource: Int = R.drawable.bg_personal_label_show,var colorResource :Int= R.color.white) :
    BaseQuickAdapter<String, BaseViewHolder>(layout, null) {

    override fun convert(holder: BaseViewHolder, instance: String) {
        val label = holder.getView<HtmlTextView>(R.id.tv_label)

        label.text = instance
        label.setBackgroundResource(drawableResource)
        label.setTextColor(context.resources.getColor(colorResource))

    }


}
