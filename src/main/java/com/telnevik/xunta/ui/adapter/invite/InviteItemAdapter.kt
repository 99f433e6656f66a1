/*
 * Fills each share-platform row from a Triple: the first value is a drawable resource for the icon
 * and the second, which may be null, is the platform label; the third value is not read when
 * binding.
 */
package com.telnevik.xunta.ui.adapter.invite

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.zentevel.utillibrary.ext.loadResource

class InviteItemAdapter(layoutResId: Int) :
    BaseQuickAdapter<Triple<Int, String?, String>, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Triple<Int, String?, String>) {
        val sharePlatformIcon = holder.getView<ImageView>(R.id.iv_share_platform)
        val platformName = holder.getView<TextView>(R.id.tv_platform)
        sharePlatformIcon.loadResource(item.first)
        platformName.text = item.second
    }
}
