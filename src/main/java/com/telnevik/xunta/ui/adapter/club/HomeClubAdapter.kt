/*
 * Binds one club list row: its name, score, opening hours, counts, tags and a horizontal strip of
 * images. All labels come from the shared AppViewModel language data. Whether the club is unlocked
 * decides whether the name and status are blurred. Together with the evaluated flag, it also
 * decides the style and text of the unlock label. Clicking an image turns the whole image list
 * into FilePath entries and navigates to the media viewer at the clicked position.
 */
package com.telnevik.xunta.ui.adapter.club

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.databinding.ItemHomeClubBinding
import com.telnevik.xunta.databinding.ItemImageClubBinding
import com.telnevik.xunta.model.ClubImageResp
import com.telnevik.xunta.model.ClubItemResp
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.BaseDBQuickAdapter
import com.zentevel.utillibrary.ext.setColor
import com.zentevel.utillibrary.ext.w1080_wmxunta_qh
import com.zentevel.utillibrary.ext.w720_qm
import com.zentevel.utillibrary.utils.glide.GlideUtil

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class HomeClubAdapter(val appViewModel: AppViewModel) :
    BaseDBQuickAdapter<ClubItemResp, ItemHomeClubBinding>(R.layout.item_home_club) {

    override fun convert(binding: ItemHomeClubBinding, item: ClubItemResp) {
        binding.include.apply {
            tvClubName.text = item.clubHideInfo?.name
            blurClubName.isVisible = !item.unlocked
            simpleRatingBar.rating = item.score
            // The score is shown as its number followed by the localized grade suffix.
            tvClubGrade.text = item.score.toString() + appViewModel.language.value?.universal?.grade
            // Every "*" in the localized clubLook text is replaced by unlockedTotal, so a total of
            // 12 puts 12 where the marker was.
            tvClubLook.text = appViewModel.language.value?.universal?.clubLook?.replace(
                "*", item.unlockedTotal.toString()
            ).toString()
            tvClubTime.text =
                appViewModel.language.value?.universal?.clubBusinessTime + "${item.startTime} ~ ${item.endTime}"
            tvClubLocation.text = item.cityName
            tvCloubNumber.text =
                appViewModel.language.value?.universal?.clubNumber + item.technicianNum
            tvCloubTypeTitle.text = appViewModel.language.value?.universal?.clubType.toString()
            tvStatusTitle.text = item.clubHideInfo?.serviceTypes
            blurClubStatus.isVisible = !item.unlocked
            // Visibility is set on every bind because row views are recycled and must not keep
            // another item's state.
            tvClickUnLock.isVisible = true
            tvClickUnLock.text =
                if (!item.unlocked) {
                    tvClickUnLock.setColor(R.color.color_6f55ff)
                    tvClickUnLock.setBackgroundResource(R.drawable.bg_left_round_e3deff)
                    appViewModel.language.value?.universal?.clubStatus?.getOrNull(0)
                } else if (item.unlocked && !item.evaluated) {
                    tvClickUnLock.setColor(R.color.color_FF8E37)
                    tvClickUnLock.setBackgroundResource(R.drawable.bg_left_round_ffe9d8)
                    appViewModel.language.value?.universal?.clubStatus?.getOrNull(1)
                } else {
                    tvClickUnLock.setColor(R.color.color_999999)
                    tvClickUnLock.setBackgroundResource(R.drawable.bg_left_round_e3e3e3)
                    appViewModel.language.value?.universal?.clubStatus?.getOrNull(2)
                }
            // Clearing first stops tags from an earlier item in this recycled row from piling up.
            flexboxLayout.removeAllViews()
            item.tags.forEach {
                val textView = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The 4 here is in pixels, not dp, as setMargins takes raw pixel values.
                layoutParams.setMargins(0, 0, 4, 0)
                layoutParams.gravity = Gravity.CENTER
                textView.layoutParams = layoutParams
                // The tag text comes from originLanguage, not language, and is looked up by the
                // tag value itself.
                textView.text = appViewModel.originLanguage.value?.club?.commentTag?.get(it);
                textView.setColor(R.color.color_FF5656);
                textView.setBackgroundResource(R.drawable.bg_round_ffdfdf);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                flexboxLayout.addView(textView)

            }
            // Setting visibility even when the list is empty hides a strip left over from a
            // recycled row.
            recyclerViewImage.isVisible = !item.images.isNullOrEmpty()
            if (!item.images.isNullOrEmpty()) {
                recyclerViewImage.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A new inner adapter and a new layout manager are created on every bind of this
                // row, and each is given only this item's images.
                val itemAdapter =
                    object :
                        BaseDBQuickAdapter<ClubImageResp, ItemImageClubBinding>(R.layout.item_image_club) {
                        override fun convert(
                            binding: ItemImageClubBinding,
                            item: ClubImageResp
                        ) {
                            binding.apply {
                                GlideUtil.loadImage(ivClub, item.path.w720_qm())
                            }

                        }
                    }
                recyclerViewImage.adapter = itemAdapter
                itemAdapter.setNewInstance(item.images)
                // 点击图片进入大图预览
                itemAdapter.setOnItemClickListener { adapter, _, position ->
                    val previewBeans =
                        adapter.data.map {
                            // Each image gets a preview path from w1080_wmxunta_qh, while the
                            // thumbnail in the strip uses w720_qm.
                            FilePath(
                                mimeType = "image",
                                mediaType = 6,
                                path = (it as ClubImageResp).path.w1080_wmxunta_qh()
                            )
                        } as ArrayList<FilePath>
                    // The viewer receives every image of this club, so it can page through them,
                    // and starts at the clicked position.
                    recyclerViewImage.nav().navigateAction(
                        R.id.action_to_media_viewer_fragment, Bundle().apply {
                            putInt("MEDIA_POSITION", position)
                            putParcelableArrayList("MEDIA_DATA", previewBeans)
                            putString("TYPE_VIEWER", "TYPE_NORMAL")
                        }
                    )
                }

            }

        }
    }

}
