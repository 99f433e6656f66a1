/*
 * Applies a favorite toggle result. The collect icon shows the selected image when info equals 1
 * and the normal image for any other value. The result is then tagged with the target member, and
 * the new state plus a member-info refresh flag are posted to the shared event model.
 */
package com.telnevik.xunta.ui.fragment.home

import android.text.TextUtils
import android.widget.ImageView

import com.telnevik.xunta.R
import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.zentevel.utillibrary.utils.glide.GlideUtil

internal class CollectResultHandler(private val fragment: UserDetailFragment) {

    operator fun invoke(collectResult: CollectOrBlackListResult) {
        if (collectResult.info == 1) {
            GlideUtil.loadImage(
                fragment.view?.findViewById(R.id.iv_user_detail_collect) as ImageView,
                R.mipmap.icon_collect_select
            )
        } else {
            GlideUtil.loadImage(
                fragment.view?.findViewById(R.id.iv_user_detail_collect) as ImageView,
                R.mipmap.icon_collect_normal
            )
        }
        // targetNo must be numeric here, because toInt throws on any other non-empty text.
        if (!TextUtils.isEmpty(fragment.targetNo)) collectResult.memberId =
            fragment.targetNo.toInt()
        fragment.eventViewModel.collectResult.value = collectResult.info
        fragment.eventViewModel.refreshMemberInfo.value = true
    }
}
