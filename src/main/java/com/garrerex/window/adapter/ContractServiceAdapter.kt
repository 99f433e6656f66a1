/*
 * A list adapter for contact-service entries that draws each SelectedBean in one of two styles. An
 * entry with an icon becomes a framed 18sp row in dark text with the layout's own gravity. An
 * entry without one becomes a centred, unframed 12sp line in the accent colour. Because rows are
 * recycled, each branch sets every property that the other branch changes.
 */
package com.garrerex.window.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrerex.window.R
import com.garrerex.window.model.SelectedBean
import com.zentevel.utillibrary.ext.loadResource

/**
 * 联系客服adapter
 */
class ContractServiceAdapter(layoutResId: Int) : BaseQuickAdapter<SelectedBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SelectedBean) {
        val llServiceItem = holder.getView<LinearLayout>(R.id.ll_service_item)
        val ivServiceIcon = holder.getView<ImageView>(R.id.iv_service_icon)
        val tvServiceContent = holder.getView<TextView>(R.id.tv_service_content)

        // The gravity tag is captured the first time a view is bound, before either branch changes
        // it, so recycled rows return to the layout's gravity rather than keeping CENTER.
        tvServiceContent.text = item.content

        //记录布局中的初始对齐方式
        val defaultGravity = tvServiceContent.getTag(R.id.tv_service_content) as? Int
            ?: tvServiceContent.gravity.also { tvServiceContent.setTag(R.id.tv_service_content, it) }

        // A null or 0 iconRes selects the text-only style.
        val iconRes = item.iconRes
        if (iconRes != null && iconRes != 0) {//图标有值 展示图文类型
            ivServiceIcon.visibility = View.VISIBLE
            //加载图标
            ivServiceIcon.loadResource(iconRes)

            //设置内容
            tvServiceContent.setGravity(defaultGravity)
            tvServiceContent.setTextColor(context.resources.getColor(R.color.color_333333))
            // Dimension.SP makes the size scale-independent, so it follows the system font scale.
            tvServiceContent.setTextSize(Dimension.SP, 18f)

            //设置item背景框
            llServiceItem.setBackgroundResource(R.drawable.bg_button_round_stroke_e5e5e5)
        } else {//图标没有值 展示文本类型
            // GONE frees the icon's space, so the centred text spans the whole row.
            ivServiceIcon.visibility = View.GONE

            //设置内容
            tvServiceContent.setGravity(Gravity.CENTER)
            tvServiceContent.setTextColor(context.resources.getColor(R.color.color_6f55ff))
            tvServiceContent.setTextSize(Dimension.SP, 12f)

            //去掉item背景框
            llServiceItem.background = null
        }
    }
}
