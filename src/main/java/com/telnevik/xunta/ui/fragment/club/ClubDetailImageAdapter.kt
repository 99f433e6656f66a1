/*
 * Fills each item_image_club row with a club image: the item's path goes through w720_qm and
 * GlideUtil loads the result into ivClub, with no other binding done per row.
 */
package com.telnevik.xunta.ui.fragment.club

import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.ItemImageClubBinding
import com.telnevik.xunta.model.ClubImageResp
import com.telnevik.xunta.ui.adapter.BaseDBQuickAdapter
import com.zentevel.utillibrary.ext.w720_qm
import com.zentevel.utillibrary.utils.glide.GlideUtil

class ClubDetailImageAdapter :
    BaseDBQuickAdapter<ClubImageResp, ItemImageClubBinding>(R.layout.item_image_club) {
    override fun convert(binding: ItemImageClubBinding, item: ClubImageResp) {
        val url = item.path.w720_qm()
        GlideUtil.loadImage(binding.ivClub, url)
    }
}
