/*
 * Turns a loaded user profile into the mine page header; the fragment passes it in as a function
 * object that takes a UserProfile. Each call stops the pull-to-refresh spinner and publishes the
 * profile to the shared view models and the cache. It then writes the avatar, nickname, identity
 * line, VIP card, label list and counters into the fragment's views. The nickname can be written
 * up to three times and the last write wins. It must run while the fragment's view exists, because
 * each `!!` lookup throws if the view is null or an id is missing from the layout.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.member.UserProfile
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Fills the header of the mine page from the loaded user profile.
 */
internal class MainMineProfileObserver(private val fragment: MainMineFragment) : (UserProfile) -> Unit {
    /**
     * `with(fragment)` makes `view`, `appViewModel`, `eventViewModel`, `resources` and
     * `personalLabelAdapter` resolve on the fragment, so this observer only reads state that the
     * fragment owns.
     */
    override fun invoke(userProfile: UserProfile) = with(fragment) {
        // Ends the refresh animation only when the layout contains a refresh layout, so layouts
        // without one are skipped here instead of failing.
        if (view?.findViewById<View?>(R.id.refreshLayout) != null) {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }

        // Must come before the residentCity line, which reads the city back from `selfMemberInfo`
        // rather than from `userProfile`.
        appViewModel.selfMemberInfo.value = userProfile.result
        eventViewModel.updateMemberInfo.value = true
        eventViewModel.updateLocationCityName.value = appViewModel.selfMemberInfo.value?.memberExtendVO?.residentCity
        CacheUtil.setMemberInfo(userProfile.result)
        // A gender of 1 picks the male placeholder, and any other gender, including null, picks
        // the female one; the placeholder is passed together with `iconPath`.
        GlideUtil.loadImage(
            view?.findViewById<ImageView>(R.id.iv_mind_avatar)!!,
            if (userProfile.result?.gender == 1) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female,
            userProfile.result?.iconPath
        )
        // The plain name set here stays on screen unless a later branch replaces it with a badged
        // version.
        view?.findViewById<HtmlTextView>(R.id.tv_mind_nick)!!.text = userProfile.result?.name
        Log.e("Header-CurrentLanguage", "createObserver: ${appViewModel.languageType.value}")
        // The language code picks the badge variant: "zh-CN" or "zh-HK" picks the cn image,
        // "vi-VN" picks the vi image, and any other code, including null, picks the en image.
        if (userProfile.result?.gender == 2 && userProfile.result?.type == 2) {
            view?.findViewById<HtmlTextView>(R.id.tv_mind_nick)!!.text =
                when (appViewModel.languageType.value) {
                    "zh-CN", "zh-HK" -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_real_cn
                    )

                    "vi-VN" -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_real_vi
                    )

                    else -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_real_en
                    )
                }
            // The count field is cleared so that no value from an earlier profile stays on screen.
            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity)!!.text = appViewModel.language.value?.universal?.authorizedGoddess
            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity_count)!!.text = ""
        } else if (userProfile.result?.gender == 2 && userProfile.result?.type == 3) {
            view?.findViewById<HtmlTextView>(R.id.tv_mind_nick)!!.text =
                when (appViewModel.languageType.value) {
                    "zh-CN", "zh-HK" -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_goddess_cn
                    )

                    "vi-VN" -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_goddess_vi
                    )

                    else -> SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_goddess_en
                    )
                }
            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity)!!.text = appViewModel.language.value?.universal?.alreadyGoddess
            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity_count)!!.text = ""
        } else if (userProfile.result?.gender == 2) {
            // For gender 2 with any other type, the plain nickname set earlier is kept.
            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity)!!.text = appViewModel.language.value?.universal?.unauthorized

            view?.findViewById<HtmlTextView>(R.id.tv_mind_identity_count)!!.text = ""
        }
        // Only gender 1 touches the VIP card, so for other genders its visibility and texts keep
        // whatever they already had.
        if (userProfile.result?.gender == 1) {
            view?.findViewById<View>(R.id.clayout_my_vip)!!.visibility = View.VISIBLE
            if (userProfile.result?.isRecharge == 1) {
                // Replaces any nickname set above with the VIP-badged name.
                view?.findViewById<HtmlTextView>(R.id.tv_mind_nick)!!.text =
                    SpannableUtil.getCenterImageSpannableString(
                        userProfile.result?.name,
                        R.mipmap.icon_verification_vip
                    )
                view?.findViewById<ConstraintLayout>(R.id.clayout_my_vip)!!.setBackgroundResource(R.mipmap.bg_certification_vip_on)
                // This builds the term label, a space, then the end date formatted as
                // "yyyy.MM.dd". If endDate is null, the template inserts the text "null" instead
                // of a date.
                view?.findViewById<TextView>(R.id.tv_vip_state)!!.text =
                    "${appViewModel.language.value?.universal?.termValidity} ${
                        userProfile.result?.memberShipInfoVO?.endDate?.let {
                            TimeStampUtil.timestampToDateFormat(
                                it, true, false, "yyyy.MM.dd"
                            )
                        }
                    }"
                view?.findViewById<TextView>(R.id.tv_vip_state)!!
                    .setTextColor(resources.getColor(R.color.color_3D2702))
                view?.findViewById<TextView>(R.id.tv_vip_tips)!!.text =
                    appViewModel.language.value?.universal?.vipOnTipsText
                view?.findViewById<TextView>(R.id.tv_vip_tips)!!
                    .setTextColor(resources.getColor(R.color.color_704E15))
                view?.findViewById<TextView>(R.id.tv_become_vip)!!.text =
                    appViewModel.language.value?.universal?.becomeVipText
                // The button text is still filled in, but the button stays hidden while the member
                // has recharged.
                view?.findViewById<View>(R.id.tv_become_vip)!!.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.clayout_my_vip)!!
                    .setBackgroundResource(R.mipmap.bg_certification_vip_off)
                view?.findViewById<TextView>(R.id.tv_vip_state)!!.text =
                    appViewModel.language.value?.universal?.vipStateOffText
                view?.findViewById<TextView>(R.id.tv_vip_state)!!
                    .setTextColor(resources.getColor(R.color.color_1E4660))
                view?.findViewById<TextView>(R.id.tv_vip_tips)!!.text =
                    appViewModel.language.value?.universal?.vipOffTipsText
                view?.findViewById<TextView>(R.id.tv_vip_tips)!!
                    .setTextColor(resources.getColor(R.color.color_56758E))
                view?.findViewById<TextView>(R.id.tv_become_vip)!!.text =
                    appViewModel.language.value?.universal?.becomeVipText
                // For members who have not recharged, the card switches to the off background and
                // shows the become-VIP button.
                view?.findViewById<View>(R.id.tv_become_vip)!!.visibility = View.VISIBLE
            }
        }
        // `setNewInstance` replaces the adapter's whole list with `labelList`, and
        // `notifyDataSetChanged` then redraws every row.
        personalLabelAdapter.setNewInstance(userProfile.result?.memberExtendVO?.labelList)
        personalLabelAdapter.notifyDataSetChanged()
        view?.findViewById<HtmlTextView>(R.id.tv_mind_no)!!.text = "ID:${userProfile.result?.no}"
        // Country and city are joined with no separator, and a null part becomes empty; for
        // example, country "A" with a null city shows "A".
        view?.findViewById<HtmlTextView>(R.id.tv_mind_location)!!.text =
            "${userProfile.result?.memberExtendVO?.country ?: ""}${userProfile.result?.memberExtendVO?.city ?: ""}"
        // String templates print "null" for a missing count, and the task counter field shows
        // `visitorCount`.
        view?.findViewById<HtmlTextView>(R.id.tv_mind_like_count)!!.text = "${userProfile.result?.likeNumber}"
        view?.findViewById<HtmlTextView>(R.id.tv_mind_wallet_count)!!.text = "${userProfile.result?.remainderCoin}"
        view?.findViewById<HtmlTextView>(R.id.tv_mind_task_count)!!.text = "${userProfile.result?.visitorCount}"
    }
}
