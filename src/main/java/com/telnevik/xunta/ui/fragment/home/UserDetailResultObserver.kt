/*
 * Fills the user detail screen of UserDetailFragment from one UserDetailResult by reading its
 * memberDetail and writing straight into the fragment's views, adapter and fields. The observer's
 * invoke call walks fixed sections in order: type badge, labels, stored result and id, social
 * account, visitor record, album, voice, ID, resident city tags, name and like icon, city, call
 * prices and flags, then introduction. Later sections read state set by earlier ones: the city
 * fallback uses tagList filled just before it, and the introduction step decides the final
 * visibility of rl_introduction_container. Every view lookup goes through requireView, which
 * throws if the fragment has no view or the id is absent.
 */
package com.telnevik.xunta.ui.fragment.home

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.model.member.UserDetailResult
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Implements the function type (UserDetailResult) -> Unit, so an instance can be handed wherever
 * such a callback is expected; it holds no state of its own and writes everything into
 * userDetailFragment.
 */
internal class UserDetailResultObserver(private val userDetailFragment: UserDetailFragment) : (UserDetailResult) -> Unit {
    /**
     * Suppressed because several texts below are built by string concatenation, such as the ID
     * line and the per-minute call prices.
     */
    @SuppressLint("SetTextI18n")
    override fun invoke(userDetailResult: UserDetailResult) {
        // Runs first and passes memberDetail as is, so it also runs when memberDetail is null.
        userDetailFragment.pushIsRead(userDetailResult.memberDetail)
        // Gender 1 hides the introduction and social account blocks and can show only a VIP badge;
        // any other gender, including null, takes the else branch with two possible badge types.
        if (userDetailResult.memberDetail?.gender == 1) {
            userDetailFragment.requireView<View>(R.id.rl_introduction_container).visibility = View.GONE
            userDetailFragment.requireView<View>(R.id.view_social_account).visibility = View.GONE
            userDetailFragment.requireView<View>(R.id.view_line_resident_city_top).visibility = View.VISIBLE
            // Only type 1 shows the badge here; any other type, or a null memberDetail, hides the
            // badge row.
            when (userDetailResult.memberDetail?.type) {
                1 -> {
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).visibility = View.VISIBLE
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).text = "VIP"
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).setTextColor(userDetailFragment.mActivity.resources.getColor(R.color.color_f6df8e))
                    userDetailFragment.requireView<ImageView>(R.id.iv_user_type).setImageResource(R.mipmap.icon_man_vip_type)
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).setBackgroundResource(R.drawable.bg_vip_tag)
                }

                else -> {
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).visibility = View.GONE
                }
            }
        } else {
            userDetailFragment.requireView<View>(R.id.rl_introduction_container).visibility = View.VISIBLE
            userDetailFragment.requireView<View>(R.id.view_social_account).visibility = View.VISIBLE
            userDetailFragment.requireView<View>(R.id.view_line_resident_city_top).visibility = View.GONE
            // Both titles come from the current language LiveData value, so they are null if that
            // value or its universal block has not been loaded yet.
            userDetailFragment.requireView<TextView>(R.id.tv_social_account_title).text = userDetailFragment.appViewModel.language.value?.universal?.socialAccount
            userDetailFragment.requireView<TextView>(R.id.tv_social_account_click).text = userDetailFragment.appViewModel.language.value?.universal?.clickToCheck
            // Type 3 and type 2 each show a badge with white text and their own background; every
            // other type hides the badge row.
            when (userDetailResult.memberDetail?.type) {
                3 -> {
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).visibility = View.VISIBLE
                    val goddess = userDetailFragment.appViewModel.language.value?.universal?.goddess
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).text = goddess.toString()
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).setTextColor(userDetailFragment.mActivity.resources.getColor(R.color.white))
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).setBackgroundResource(R.drawable.bg_type_goddess)
                }

                2 -> {
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).visibility = View.VISIBLE
                    val immortal = userDetailFragment.appViewModel.language.value?.universal?.immortal
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).text = immortal.toString()
                    userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_type).setTextColor(userDetailFragment.mActivity.resources.getColor(R.color.white))
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).setBackgroundResource(R.drawable.bg_type_real)
                }

                else -> {
                    userDetailFragment.requireView<View>(R.id.ll_user_detail_use_type).visibility = View.GONE
                }
            }
        }

        //标签
        if (userDetailResult.memberDetail?.labelList != null &&
            userDetailResult.memberDetail?.labelList?.size != 0
        ) {
            userDetailFragment.requireView<LinearLayout>(R.id.ll_personal_label_container).visibility = View.VISIBLE
            // Null labels are dropped before the list replaces the adapter's data, then the whole
            // list is redrawn.
            userDetailFragment.personalLabelAdapter.setNewInstance(userDetailResult.memberDetail?.labelList?.filterNotNull()?.toMutableList())
            userDetailFragment.personalLabelAdapter.notifyDataSetChanged()
        } else {
            userDetailFragment.requireView<LinearLayout>(R.id.ll_personal_label_container).visibility = View.GONE
        }

        //基本信息
        userDetailFragment.mViewModel.userDetailResult = userDetailResult
        // memberId stays null when memberDetail or id is missing; the visitor call below does its
        // own null check instead of reading this field.
        userDetailFragment.memberId = userDetailResult.memberDetail?.id?.toInt()

        //社交账号
        if (userDetailResult.memberDetail?.socialContact?.value != null) {
            // The value is stored even when it is not "1", so the fragment keeps the latest value
            // for later reads.
            userDetailFragment.socialAccountVaue = userDetailResult.memberDetail?.socialContact?.value ?: ""
            // The check request is sent only when the value is "1" and the locally saved user
            // gender is 1.
            if (userDetailFragment.socialAccountVaue == "1" && UserDataSaveUtil.gender == 1) {
                userDetailFragment.requireCheckSocialAccount(userDetailFragment.memberId.toString())
            }
        }

        //Visitor
        userDetailFragment.requestMemberInfoViewModel.requireSaveVisitor(if (userDetailFragment.mViewModel.userDetailResult?.memberDetail?.id != null) {
            userDetailFragment.mViewModel.userDetailResult?.memberDetail?.id!!.toInt()
        } else {
            0
        })

        //相册
        userDetailFragment.initAblumView(userDetailResult)

        //语音
        if (userDetailResult.memberDetail?.voiceInfo != null &&
            userDetailResult.memberDetail?.voiceInfo?.voiceVerifyStatus == 3
        ) {
            // Writes the seconds text, for example a duration of 1500 becomes 1500'' in the label.
            if (userDetailResult.memberDetail?.voiceInfo?.duration != null) {
                userDetailFragment.requireView<HtmlTextView>(R.id.tv_user_detail_voice_num).text = "${userDetailResult.memberDetail?.voiceInfo?.duration ?: 0}''"
            }
            // The voice row needs a non-empty path and a duration above 1000 to be shown; a
            // duration of 800 or a missing one hides it.
            if (userDetailResult.memberDetail?.voiceInfo != null && userDetailResult.memberDetail?.voiceInfo?.voicePath != null &&
                !TextUtils.isEmpty(userDetailResult.memberDetail?.voiceInfo?.voicePath)
            ) {
                if (userDetailResult.memberDetail?.voiceInfo?.duration != null) {
                    if (userDetailResult.memberDetail?.voiceInfo?.duration!!>1000){
                        userDetailFragment.requireView<RelativeLayout>(R.id.rl_user_detail_voice).visibility = View.VISIBLE
                    }else{
                        userDetailFragment.requireView<RelativeLayout>(R.id.rl_user_detail_voice).visibility = View.GONE
                    }
                } else {
                    userDetailFragment.requireView<RelativeLayout>(R.id.rl_user_detail_voice).visibility = View.GONE
                }
            } else {
                userDetailFragment.requireView<RelativeLayout>(R.id.rl_user_detail_voice).visibility = View.GONE
            }
            // The click action is attached whenever the voice status is 3, even when the row was
            // hidden just above.
            userDetailFragment.requireView<RelativeLayout>(R.id.rl_user_detail_voice).click(AudioPlayAndStopAction(userDetailFragment,userDetailResult))
        }


        // The ID line is written only when no is non-empty; otherwise the text already in the view
        // stays.
        if (userDetailResult.memberDetail?.no != null) {
            if (!TextUtils.isEmpty(userDetailResult.memberDetail?.no)) {
                userDetailFragment.requireView<TextView>(R.id.tv_user_detail_user_id).text = "ID: ${userDetailResult.memberDetail?.no}"
            }
        }
        if (UserDataSaveUtil.gender == 2 && userDetailResult.memberDetail != null) {
            userDetailFragment.requireView<TextView>(R.id.tv_user_detail_user_id).text = "ID: ${userDetailResult.memberDetail?.no}"
        }
        // Clearing both the list and the flexbox first keeps repeated results from stacking city
        // tags on top of earlier ones.
        userDetailFragment.tagList.clear()
        userDetailFragment.requireView<FlexboxLayout>(R.id.user_detail_flexboxLayout).removeAllViews()
        if (userDetailResult.memberDetail?.residentCity != null) {
            var city = userDetailResult.memberDetail?.residentCity
            if (city == null) {
                city = ""
            }
            // Splitting on commas gives one tag per part: "A,B" yields two tags, and an empty
            // string yields one empty tag.
            val s1 = city.split(",").toTypedArray()
            for (s in s1) {
                userDetailFragment.tagList.add(s)
            }
            var i = 0
            for (s in userDetailFragment.tagList) {
                // Each tag gets its own inflated item view with no parent, then is appended to the
                // flexbox in list order.
                val view = userDetailFragment.layoutInflater.inflate(R.layout.item_user_detail_resident_city, null, false)
                view.findViewById<TextView>(R.id.tv_text).text = userDetailFragment.tagList[i]
                userDetailFragment.requireView<FlexboxLayout>(R.id.user_detail_flexboxLayout).addView(view)
                i++
            }

            userDetailFragment.requireView<View>(R.id.tv_user_detail_resident_city).visibility = View.VISIBLE
            userDetailFragment.requireView<View>(R.id.user_detail_flexboxLayout).visibility = View.VISIBLE
        } else {
            // On a null residentCity only the title is hidden; the flexbox was emptied above, so
            // no old tags remain.
            userDetailFragment.requireView<View>(R.id.tv_user_detail_resident_city).visibility = View.GONE
        }

        userDetailFragment.requireView<TextView>(R.id.tv_user_detail_name).text = userDetailResult.memberDetail?.name
        // isLike equal to 1 loads the selected icon; 0, any other value or null loads the normal
        // one.
        if (userDetailResult.memberDetail?.isLike == 1) {
            GlideUtil.loadImage(userDetailFragment.requireView<ImageView>(R.id.iv_user_detail_collect)!!, R.mipmap.icon_collect_select)
        } else {
            GlideUtil.loadImage(userDetailFragment.requireView<ImageView>(R.id.iv_user_detail_collect)!!, R.mipmap.icon_collect_normal)
        }
        // A missing or empty city falls back to the first resident city tag, so "A,B" shows A;
        // with no tags the old text is kept.
        if (userDetailResult.memberDetail?.city != null && !TextUtils.isEmpty(userDetailResult.memberDetail?.city)) {
            userDetailFragment.requireView<TextView>(R.id.tv_user_detail_city).text = userDetailResult.memberDetail?.city
        } else {
            if (userDetailFragment.tagList.size > 0) {
                userDetailFragment.requireView<TextView>(R.id.tv_user_detail_city).text = userDetailFragment.tagList[0]
            }
        }
        userDetailFragment.requireView<TextView>(R.id.tv_video_call_consumption_bean).visibility = if ((userDetailResult.memberDetail?.gender ?: 1) == 1) View.GONE else View.VISIBLE
        val videoCallCost = userDetailResult.memberDetail?.videoCallCost ?: 0
        // A zero or missing cost hides the video price; otherwise it shows the cost then the
        // per-minute label, for example 30 and that label.
        if (videoCallCost == 0) {
            userDetailFragment.requireView<TextView>(R.id.tv_video_call_consumption_bean).visibility = View.GONE
        } else {
            userDetailFragment.requireView<TextView>(R.id.tv_video_call_consumption_bean).visibility = View.VISIBLE
            userDetailFragment.requireView<TextView>(R.id.tv_video_call_consumption_bean).text = "${userDetailResult.memberDetail?.videoCallCost} ${userDetailFragment.appViewModel.language.value?.universal?.douPerMinute}"
        }
        userDetailFragment.requireView<TextView>(R.id.tv_audio_call_consumption_bean).visibility = if ((userDetailResult.memberDetail?.gender ?: 1) == 1) View.GONE else View.VISIBLE
        val voiceCallCost = userDetailResult.memberDetail?.voiceCallCost ?: 0
        // Same rule for voice calls: zero or missing cost hides the text, any other value is shown
        // with the per-minute label.
        if (voiceCallCost == 0) {
            userDetailFragment.requireView<TextView>(R.id.tv_audio_call_consumption_bean).visibility = View.GONE
        } else {
            userDetailFragment.requireView<TextView>(R.id.tv_audio_call_consumption_bean).visibility = View.VISIBLE
            userDetailFragment.requireView<TextView>(R.id.tv_audio_call_consumption_bean).text = "${userDetailResult.memberDetail?.voiceCallCost} ${userDetailFragment.appViewModel.language.value?.universal?.douPerMinute}"
        }

        // The raw flags are kept on the fragment so later actions can read them; a missing flag is
        // stored as 0.
        userDetailFragment.allowAudioCall = userDetailResult.memberDetail?.voiceCallFlag ?: 0
        userDetailFragment.allowVideoCall = userDetailResult.memberDetail?.videoCallFlag ?: 0

        // A flag of 0 or a missing flag puts the voice call control into its not-allowed state;
        // any other value allows it.
        if ((userDetailResult.memberDetail?.voiceCallFlag ?: 0) == 0) {
            userDetailFragment.setNotAllowAudioCall()
        } else {
            userDetailFragment.setAllowAudioCall()
        }

        // Same rule for video calls, applied to the video call control.
        if ((userDetailResult.memberDetail?.videoCallFlag ?: 0) == 0) {
            userDetailFragment.setNotAllowVideoCall()
        } else {
            userDetailFragment.setAllowVideoCall()
        }

        // This step sets the final visibility of the introduction container, overriding what the
        // gender branch at the top set.
        if (userDetailResult.memberDetail?.introduction != null
            && !TextUtils.isEmpty(userDetailResult.memberDetail?.introduction)
        ) {
            userDetailFragment.requireView<TextView>(R.id.tv_user_detail_brief_content).text = userDetailResult.memberDetail?.introduction
            userDetailFragment.requireView<View>(R.id.rl_introduction_container).visibility = View.VISIBLE
            userDetailFragment.requireView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            // The fixed placeholder text is written even though the container is hidden in the
            // same branch.
            userDetailFragment.requireView<TextView>(R.id.tv_user_detail_brief_content).text = "一起来玩耍吧～"
            userDetailFragment.requireView<View>(R.id.rl_introduction_container).visibility = View.GONE
            userDetailFragment.requireView<View>(R.id.view_line).visibility = View.GONE
        }
    }

}

// Finds a view in the fragment's layout; fails if the layout or the view is missing.
private fun <T : View> UserDetailFragment.requireView(id: Int): T = view?.findViewById<T>(id)!!
