/*
 * Renders a club evaluation result into the fragment's view. It recolours the background, reveals
 * the grade block, and sets the title, a read-only star rating and a grade label. It then rebuilds
 * the tag chips. Every lookup goes through view!!, so it must run only while the fragment's view
 * exists.
 */
package com.telnevik.xunta.ui.fragment.club

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.model.club.ClubEvaluateInfoResult
import org.sufficientlysecure.htmltextview.HtmlTextView
import per.wsj.library.AndRatingBar

internal class ShowEvaluateInfo(private val fragment: ClubDetailFragment) : (ClubEvaluateInfoResult) -> Unit {
    override fun invoke(res: ClubEvaluateInfoResult) {
        fragment.view!!.findViewById<ConstraintLayout>(R.id.club_detail_parent)
            .setBackgroundColor(fragment.resources.getColor(R.color.color_bg))

        fragment.view!!.findViewById<View>(R.id.layoutGrade).visibility = View.VISIBLE

        fragment.view!!.findViewById<HtmlTextView>(R.id.tvGradeTitle)
            .text = fragment.appViewModel.language.value?.universal?.gradeTitle

        // A null score shows as 0 stars. The setIsIndicator call below makes the bar display-only.
        fragment.view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail)
            .setRating(res.score?.toFloat() ?: 0f)

        fragment.view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail)
            .setIsIndicator(true)

        // A score of 4 gives "4" directly followed by the language's grade text.
        fragment.view!!.findViewById<HtmlTextView>(R.id.tvClubDetailGrade)
            .text = "${res.score ?: 0}${fragment.appViewModel.language.value?.universal?.grade}"

        // Cleared first so a repeated result replaces the chips instead of adding duplicates.
        fragment.view!!.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail)
            .removeAllViews()

        res.tags?.forEach {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // Margins are in pixels and leave 10 on the right and bottom between chips.
            params.setMargins(0, 0, 10, 10)
            params.gravity = Gravity.CENTER

            fragment.view!!.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail).addView(
                CheckBox(fragment.requireContext()).apply {
                    layoutParams = params
                    buttonDrawable = null
                    // Chip text comes from originLanguage, not language, with the tag itself as
                    // the lookup key.
                    text = fragment.appViewModel.originLanguage.value?.club?.commentTag?.get(it)
                    // Checked and not clickable, so each chip shows its selected style but cannot
                    // be toggled.
                    isChecked = true
                    isClickable = false
                    setBackgroundResource(R.drawable.bg_club_select_tag)
                    setTextColor(resources.getColorStateList(R.drawable.txt_club_select_tag))
                }
            )
        }
    }
}
