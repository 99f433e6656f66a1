/*
 * A list adapter that shows SelectedBean rows as an icon plus text. Tapping a row copies its text
 * to the system clipboard and then shows the given tips message as a toast. The activity and tips
 * passed in are stored in init for these click handlers. setSelected and getSelectedItem keep a
 * single-choice flag in the beans, but the flag does not affect how rows are drawn.
 */
package com.garrerex.window.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.R
import com.garrerex.window.model.SelectedBean
import com.luck.picture.lib.tools.ToastUtils

class CenterSelectedAdapter(activity: Activity,layoutResId: Int, tips: String, data: MutableList<SelectedBean>) :
    BaseQuickAdapter<SelectedBean, BaseViewHolder>(layoutResId, data) {
    lateinit var activity: Activity
    var tips: String = ""

    init {
        this.activity = activity
        this.tips = tips
    }

    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val itemIcon = holder.getView<ImageView>(R.id.item_icon)
        val itemText = holder.getView<TextView>(R.id.item_text)
        itemText.text = item.content
        // Glide is bound to the adapter's context and loads iconRes into the row's ImageView.
        Glide.with(context).load(item.iconRes).into(itemIcon)
        holder.itemView.setOnClickListener {
            val cm = activity
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is only a description; the copied value is item.content.
            val mClipData = ClipData.newPlainText("Label", item.content)
            cm.setPrimaryClip(mClipData)
            ToastUtils.s(activity, tips)
        }
    }

    fun setSelected(position: Int) {
        // A valid position leaves exactly one bean flagged; any other value clears every flag.
        for (i in data.indices) {
            val bean = data[i]
            bean.selected = i == position
        }
        notifyDataSetChanged()
    }

    fun getSelectedItem(): SelectedBean? {
        var selectedBean: SelectedBean? = null
        // The last flagged bean wins; the result is null when none is flagged.
        for (i in data.indices) {
            val item = data[i]
            if (item.selected) {
                selectedBean = item
            }
        }
        return selectedBean
    }
}
