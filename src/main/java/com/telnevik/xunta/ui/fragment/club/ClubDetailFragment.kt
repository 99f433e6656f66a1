/*
 * Shows one club's details and lets the user unlock the club or submit a star rating with tags,
 * switching one layout between a detail mode and a rating mode. lazyLoadData reads the club and an
 * evaluated flag from the fragment arguments and fills the views through setHeadImage and
 * setDetailUI. It then requests either the club's existing evaluation or the tag options for a new
 * one. The click handler, the rating listener and the LiveData observers in createObserver all
 * read and write isEvaluated, mRating, mTagInfo and mClub, and what the submit button does depends
 * on them. After a rating succeeds, the arguments bundle records it and the evaluation is fetched
 * again so the submitted result is shown.
 */
package com.telnevik.xunta.ui.fragment.club

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ext.toast
import com.telnevik.xunta.model.ClubImageResp
import com.telnevik.xunta.model.ClubItemResp
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.club.ClubTagInfoResult
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.mine.MainClubViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.setColor
import com.zentevel.utillibrary.ext.w1080_wmxunta_qh
import com.zentevel.utillibrary.ext.w720_qm
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.blurredview.BlurredView
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView
import per.wsj.library.AndRatingBar

/**
 * The fragment is its own click listener: onClick tells the back view and the submit button apart
 * by comparing the clicked id with ids looked up at click time.
 */
class ClubDetailFragment : BaseFragment<MainClubViewModel>(), View.OnClickListener {
    /**
     * Every request and observer in this fragment goes through this fragment-scoped instance.
     */
    val clubViewModel: MainClubViewModel by viewModels()
    /**
     * This is the rating being entered. Values below 3 select the negative tag list and values of
     * 3 or more select the positive one. It starts at 5, so the positive tags apply until the user
     * lowers the rating.
     */
    private var mRating = 5f

    /**
     * This is built on first access. Because it calls requireContext, it must not be touched
     * before the fragment is attached.
     */
    val mPopupConfirm by lazy {
        PopupThemeConfirm(requireContext())
    }

    /**
     * Holds the negative and positive tag options. While it is null, no tag checkboxes are built
     * and submitting always ends in the hint toast.
     */
    var mTagInfo: ClubTagInfoResult? = null

    /**
     * This is the club from the "club" argument. Every view update and request in this file reads
     * it, falling back to id 0 when it is null.
     */
    var mClub: ClubItemResp? = null

    /**
     * True while the rating-entry mode is shown. Back navigation and the verification-back event
     * leave that mode before they navigate up.
     */
    var isEvaluated = false

    override fun layoutId() = R.layout.fragment_club_detail

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById<View>(R.id.title_bar))
    }

    override fun initViewEvent() {
        // The back view and the submit button both route to onClick, so its when branches must
        // cover both ids.
        view!!.findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        view!!.findViewById<View>(R.id.btnSubmit).click(::onClick, 2000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In rating mode, back restores the white background, hides the grade block and
            // redraws the detail views instead of leaving the screen.
            view!!.findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                if (isEvaluated) {
                    isEvaluated = false
                    view!!.findViewById<ConstraintLayout>(R.id.club_detail_parent)
                        .setBackgroundColor(resources.getColor(R.color.white))
                    view!!.findViewById<View>(R.id.layoutGrade).visibility = View.GONE

                    setDetailUI(mClub)
                } else {
                    nav().navigateUp()
                }
            }

            // The submit button has three roles. In rating mode it sends the rating. On a locked
            // club it requests the unlock rights. On an unlocked, unrated club it switches into
            // rating mode.
            view!!.findViewById<HtmlTextView>(R.id.btnSubmit).id -> {
                if (isEvaluated) {
                    val select = mutableListOf<String>()
                    // The list is chosen with the same mRating rule that showTagInfo uses, so it
                    // names the tags in the same order as the checkboxes it built.
                    val tagList = (if (mRating < 3) {
                        mTagInfo?.negativeTags
                    } else {
                        mTagInfo?.positiveTags
                    })
                    // Each tag is matched to the flexbox child at the same index. This relies on
                    // the children being exactly the checkboxes that showTagInfo built from this
                    // list.
                    tagList?.forEachIndexed { index, tag ->
                        if ((view!!.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail).getChildAt(index)
                                    as CheckBox).isChecked
                        ) {
                            select.add(tag)
                        }
                    }
                    // If no tag is checked, nothing is sent and the localized hint is toasted
                    // instead.
                    if (select.isNotEmpty()) {
                        // The rating is truncated to an Int, so 4.5 stars is sent as 4.
                        clubViewModel.requestClubEvaluate(
                            mClub?.id ?: 0,
                            mRating.toInt(),
                            select
                        )
                    } else {
                        toast(appViewModel.language.value?.universal?.clubPostHint)
                    }
                } else {
                    // On a locked club, the result of this request arrives in the clubEquityResult
                    // observer.
                    mClub?.takeIf { !it.unlocked }?.let {
                        mClub?.let {
                            clubViewModel.requestClubEquity()
                        }
                    }

                    // This branch runs only when the club is unlocked and not yet evaluated. A
                    // club that is already evaluated makes the submit button do nothing.
                    mClub?.takeIf { it.unlocked }?.let {
                        mClub?.takeIf { !it.evaluated }?.let {
                            isEvaluated = true
                            view!!.findViewById<ConstraintLayout>(R.id.club_detail_parent)
                                .setBackgroundColor(resources.getColor(R.color.color_bg))
                            // Index 1 of the title list is the rating-mode title; lazyLoadData
                            // uses index 0 for the detail title.
                            view!!.findViewById<TitleBar>(R.id.title_bar).titleView.text =
                                appViewModel.language.value?.universal?.clubDetailTitle?.getOrNull(
                                    1
                                )
                            view!!.findViewById<HtmlTextView>(R.id.btnSubmit).text = appViewModel.language.value?.universal?.releaseMsg
                            view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail).setIsIndicator(false)

                            showEvaluatedUI()
                        }
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // The handlers built here receive the equity request's success payload or its error.
        clubViewModel.clubEquityResult.observe(this, Observer {
            parseState(it, ShowUnlockPopup(this), ClubDetailErrorToast5(this))
        })

        // After a successful unlock, "refresh" is set in the arguments, and then the handler built
        // with this fragment is invoked with the result.
        clubViewModel.clubUnlockResult.observe(this, Observer {
            parseState(it, {
                requireArguments().putBoolean("refresh", true)
                RetryClubDetail(this)(it)
            }, HandleClubDetailError(this))
        })

        // The detail result is handled in the same way: "refresh" is marked in the arguments
        // first, then the result is applied through a handler built with this fragment.
        clubViewModel.clubDetailData.observe(this, Observer {
            parseState(it, {
                requireArguments().putBoolean("refresh", true)

                ApplyClubDetail(this)(it)
            }, ShowClubDetailError(this))
        })

        // The tags are shown as they arrive, so a new rating can pick them at its starting 5 stars.
        clubViewModel.clubTagInfoResult.observe(this, Observer {
            parseState(it, ApplyClubTagInfo(this), ShowClubTagInfoError(this))
        })
        // Shows an existing evaluation. The tags it was submitted with replace the checkbox area,
        // and the button is greyed with status text index 2, as in setDetailUI's evaluated branch.
        clubViewModel.clubEvaluateInfoResult.observe(this) {
            parseState(it, {
                view?.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail)?.removeAllViews()
                val tagList = it.tags
                tagList?.forEach { name ->
                    view?.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail)?.addView(
                        CheckBox(requireContext()).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, 0, 10, 10)
                                gravity = Gravity.CENTER
                            }
                            buttonDrawable = null
                            // Each tag name is a key into the localized commentTag map. A name
                            // with no entry gives a checkbox with no text.
                            text = appViewModel.originLanguage.value?.club?.commentTag?.get(name)
                            setBackgroundResource(R.drawable.bg_club_select_tag)
                            setTextColor(resources.getColorStateList(R.drawable.txt_club_select_tag))
                        }
                    )
                }

                view?.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail)?.apply {
                    // The score stored by a successful submission is restored here. Without a
                    // stored score, the bar shows 5.
                    setRating(requireArguments().getFloat("score", 5f))
                }

                view?.findViewById<HtmlTextView>(R.id.btnSubmit)?.apply {
                    setBackgroundResource(R.drawable.bg_button_round_e3e3e3)
                    setText(appViewModel.language.value?.universal?.clubStatus?.getOrNull(2))
                }
            }, { error ->
                toast(error.errorMsg)
            })
        }

        // After a successful submit, the arguments and mClub are marked as evaluated and rating
        // mode is left. Then the evaluation is fetched again, so the evaluation observer redraws
        // the result.
        clubViewModel.clubEvaluateResult.observe(this) {
            parseState(it, {
                requireArguments().putBoolean("evaluated", true)
                // This stores the full Float rating, not the truncated Int that was sent.
                requireArguments().putFloat("score", mRating)
                mClub?.evaluated = true
                isEvaluated = false
                clubViewModel.requestEvaluateInfo(mClub?.id ?: 0)
            }, { error ->
                toast(error.errorMsg)
            })
        }

        // Reacts to the verification-back event the same way the back view does: it leaves rating
        // mode if that mode is active, and otherwise navigates up.
        eventViewModel.verificationBack.observeInFragment(this, Observer {
            if (isEvaluated) {
                isEvaluated = false
                view!!.findViewById<ConstraintLayout>(R.id.club_detail_parent)
                    .setBackgroundColor(resources.getColor(R.color.white))
                view!!.findViewById<View>(R.id.layoutGrade).visibility = View.GONE

                setDetailUI(mClub)
            } else
                nav().navigateUp()
        })
    }

    /**
     * Reads the "club" and "evaluated" arguments. A missing "evaluated" flag starts the screen in
     * detail mode.
     */
    override fun lazyLoadData() {
        mClub = arguments?.getParcelable("club")
        isEvaluated = arguments?.getBoolean("evaluated") ?: false

        setHeadImage()
        view!!.findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.clubDetailTitle?.getOrNull(if (isEvaluated) 1 else 0)
        setDetailUI(mClub)

        // An evaluated club can never be rated again, so only its stored evaluation is fetched.
        // The !! holds because evaluated can only be true on a non-null club.
        if (mClub?.evaluated == true) {
            clubViewModel.requestEvaluateInfo(mClub!!.id)
        } else {
            // The tag options are requested even when the screen opens in detail mode, so they can
            // be in place before the user enters rating mode.
            clubViewModel.requireClubTagInfo()
            // When the arguments ask for rating mode, the screen enters it directly, with the same
            // steps the submit button uses.
            if (isEvaluated) {
                view!!.findViewById<ConstraintLayout>(R.id.club_detail_parent)
                    .setBackgroundColor(resources.getColor(R.color.color_bg))
                view!!.findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.clubDetailTitle?.getOrNull(1)
                view!!.findViewById<HtmlTextView>(R.id.btnSubmit).text = appViewModel.language.value?.universal?.releaseMsg
                view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail).setIsIndicator(false)

                showEvaluatedUI()
            }
        }
    }

    /**
     * Rebuilds the checkbox area from the tag list that matches mRating. For example, a rating of
     * 2 shows negativeTags and a rating of 4 shows positiveTags. Submission later reads the
     * checkboxes back by index.
     */
    fun showTagInfo() {
        view!!.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail).removeAllViews()

        val tagList = (if (mRating < 3) {
            mTagInfo?.negativeTags
        } else {
            mTagInfo?.positiveTags
        })
        tagList?.forEach {
            view!!.findViewById<FlexboxLayout>(R.id.flexboxLayoutDetail).addView(
                CheckBox(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 10, 10)
                        gravity = Gravity.CENTER
                    }
                    buttonDrawable = null
                    text = appViewModel.originLanguage.value?.club?.commentTag?.get(it)
                    setBackgroundResource(R.drawable.bg_club_select_tag)
                    setTextColor(resources.getColorStateList(R.drawable.txt_club_select_tag))
                }
            )
        }
    }

    /**
     * Sets up the grade block. In rating mode, the bar becomes an editable input that updates
     * mRating. Otherwise, it displays the club's own score.
     */
    private fun showEvaluatedUI() {
        // The grade block is shown for an unlocked club or in rating mode, and hidden otherwise.
        view!!.findViewById<View>(R.id.layoutGrade).visibility =
            if ((mClub?.unlocked == true || isEvaluated)) View.VISIBLE else View.GONE
        view!!.findViewById<HtmlTextView>(R.id.tvGradeTitle).text = appViewModel.language.value?.universal?.gradeTitle

        if (isEvaluated) {
            view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail)
                .setOnRatingChangeListener { ratingBar, rating, fromUser ->
                    view!!.findViewById<HtmlTextView>(R.id.tvClubDetailGrade).text =
                        rating.toString() + appViewModel.language.value?.universal?.grade

                    // The previous rating is kept so the list is rebuilt only on a crossing. For
                    // example, going from 4 to 2 rebuilds the list, while going from 5 to 4 keeps
                    // it.
                    val oldRating = mRating
                    mRating = rating

                    // Rebuild the tag list when the rating crosses between the negative and positive range
                    if ((oldRating < 3 && rating > 2.0f) ||
                        (oldRating > 2.0f && rating < 3)
                    ) {
                        showTagInfo()
                    }
                }
            // Each new rating starts the bar at 5 stars.
            view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail).setRating(5f)
        } else {
            // A club with no score shows 0 stars on the bar.
            view!!.findViewById<AndRatingBar>(R.id.simpleRatingBarDetail).setRating(mClub?.score?.toFloat() ?: 0f)
            view!!.findViewById<HtmlTextView>(R.id.tvClubDetailGrade).text = mClub?.score.toString() + appViewModel.language.value?.universal?.grade
        }
    }

    /**
     * Fills every detail view from the club and does nothing when item is null. The blur overlays
     * cover the name, services, address, phone and line until the club is unlocked. This method
     * runs again whenever rating mode is left.
     */
    fun setDetailUI(item: ClubItemResp?) {
        if (item != null) {
            view!!.findViewById<HtmlTextView>(R.id.tvClubName).text = item.clubHideInfo?.name
            view!!.findViewById<View>(R.id.blurClubName).visibility = if (item.unlocked) View.GONE else View.VISIBLE

            view!!.findViewById<AndRatingBar>(R.id.simpleRatingBar).setRating(item.score.toFloat())
            view!!.findViewById<HtmlTextView>(R.id.tvClubGrade).text = item.score.toString() + appViewModel.language.value?.universal?.grade
            //浏览人数
            view!!.findViewById<HtmlTextView>(R.id.tvClubLook).text = appViewModel.language.value?.universal?.clubLook?.replace("*", item.unlockedTotal.toString()).toString()
            view!!.findViewById<HtmlTextView>(R.id.tvClubTime).text =
                appViewModel.language.value?.universal?.clubBusinessTime + "${item.startTime} ~ ${item.endTime}"
            view!!.findViewById<HtmlTextView>(R.id.tvClubLocation).text = item.cityName
            view!!.findViewById<HtmlTextView>(R.id.tvCloubNumber).text =
                appViewModel.language.value?.universal?.clubNumber + item.technicianNum
            view!!.findViewById<HtmlTextView>(R.id.tvCloubTypeTitle).text = appViewModel.language.value?.universal?.clubType.toString()
            // The recommend row is only made visible here; its text joins the localized label with
            // the recommends value.
            val recommends = item.clubHideInfo?.technicianRecommends
            if (!recommends.isNullOrEmpty()) {
                view!!.findViewById<View>(R.id.tvCloubRecommendType).visibility = View.VISIBLE
                view!!.findViewById<HtmlTextView>(R.id.tvCloubRecommendType).text = appViewModel.language.value?.universal?.clubRecommendType + item.clubHideInfo?.technicianRecommends
            }
            view!!.findViewById<HtmlTextView>(R.id.tvStatusTitle).text = item.clubHideInfo?.serviceTypes
            view!!.findViewById<View>(R.id.blurClubStatus).visibility = if (item.unlocked) View.GONE else View.VISIBLE
            view!!.findViewById<View>(R.id.tvClickUnLock).visibility = View.GONE

            // The tag chips are cleared before they are added, so redrawing the details after
            // leaving rating mode does not duplicate them.
            view!!.findViewById<FlexboxLayout>(R.id.flexboxLayout).removeAllViews()
            if (item.tags.isNotEmpty()) {
                item.tags.forEach {
                    view!!.findViewById<FlexboxLayout>(R.id.flexboxLayout).addView(
                        TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, 0, 4, 0)
                                gravity = Gravity.CENTER
                            }
                            text = appViewModel.originLanguage.value?.club?.commentTag?.get(it)
                            setColor(R.color.color_FF5656)
                            setBackgroundResource(R.drawable.bg_round_ffdfdf)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        }
                    )
                }
            }

            // The image strip is hidden when the club has no images. A new adapter is created on
            // each call.
            view!!.findViewById<View>(R.id.recyclerViewImage).visibility = if (item.images.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (!item.images.isNullOrEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.recyclerViewImage).layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = ClubDetailImageAdapter()

                view!!.findViewById<RecyclerView>(R.id.recyclerViewImage).adapter = adapter
                adapter.setNewInstance(item.images)
                // Tapping an image opens the media viewer on every image in the adapter, starting
                // at the tapped position.
                adapter.setOnItemClickListener { adapter, _, position ->
                    val imagePathList = mutableListOf<FilePath>()
                    adapter.data.forEach { item ->
                        val image = (item as ClubImageResp).path.w1080_wmxunta_qh()
                        val imagePath = FilePath(type = "image", mediaType = 6, path = image)
                        imagePathList.add(imagePath)
                    }
                    nav().navigateAction(
                        R.id.action_to_media_viewer_fragment, Bundle().apply {
                            putInt("MEDIA_POSITION", position)
                            putParcelableArrayList("MEDIA_DATA", ArrayList(imagePathList))
                            putString("TYPE_VIEWER", "TYPE_NORMAL")
                        }
                    )
                }
            }

            view!!.findViewById<HtmlTextView>(R.id.tvClubAddressTitle).text =
                appViewModel.language.value?.universal?.address + "："
            view!!.findViewById<HtmlTextView>(R.id.tvClubAddress).text = item.clubHideInfo?.detailAddress
            view!!.findViewById<View>(R.id.blurClubAddress).visibility = if (item.unlocked) View.GONE else View.VISIBLE
            view!!.findViewById<HtmlTextView>(R.id.tvClubNumberTitle).text =
                appViewModel.language.value?.universal?.phone + "："
            view!!.findViewById<HtmlTextView>(R.id.tvClubNumber).text = item.clubHideInfo?.phone
            view!!.findViewById<View>(R.id.blurClubNumber).visibility = if (item.unlocked) View.GONE else View.VISIBLE
            view!!.findViewById<HtmlTextView>(R.id.tvClubLine).text = item.clubHideInfo?.line
            view!!.findViewById<View>(R.id.blurClubLine).visibility = if (item.unlocked) View.GONE else View.VISIBLE

            // The button text comes from clubStatus: index 0 for a locked club, 1 for a club that
            // is unlocked but not evaluated, and 2 for an evaluated club, which also gets the grey
            // background.
            when {
                item.unlocked.not() -> {
                    view!!.findViewById<HtmlTextView>(R.id.btnSubmit).text =
                        appViewModel.language.value?.universal?.clubStatus?.getOrNull(
                            0
                        )
                }
                (item.unlocked && item.evaluated.not()) -> {
                    view!!.findViewById<HtmlTextView>(R.id.btnSubmit).text =
                        appViewModel.language.value?.universal?.clubStatus?.getOrNull(
                            1
                        )
                }
                else -> {
                    view!!.findViewById<HtmlTextView>(R.id.btnSubmit).text =
                        appViewModel.language.value?.universal?.clubStatus?.getOrNull(
                            2
                        )
                    view!!.findViewById<HtmlTextView>(R.id.btnSubmit)
                        .setBackgroundResource(R.drawable.bg_button_round_e3e3e3)
                }
            }
        }
    }

    /**
     * A club without images gets the bundled header drawable. Otherwise, the first image is loaded
     * as a bitmap. Both cases are blurred at level 70.
     */
    private fun setHeadImage() {
        if (mClub?.images.isNullOrEmpty()) {
            view!!.findViewById<BlurredView>(R.id.ivClubHead)
                .setBlurredImg(resources.getDrawable(R.mipmap.icon_club_detail_head_bg))
            view!!.findViewById<BlurredView>(R.id.ivClubHead).setBlurredLevel(70)
        } else {
            // If the first image entry or its path is null, an empty string is passed through
            // w720_qm.
            Glide.with(requireContext())
                .asBitmap()
                .load(mClub!!.images!!.getOrNull(0)?.path.orEmpty().w720_qm())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The safe calls on view mean that a bitmap arriving after the fragment's
                        // view is gone changes nothing.
                        view?.findViewById<BlurredView>(R.id.ivClubHead)?.setBlurredImg(resource)
                        view?.findViewById<BlurredView>(R.id.ivClubHead)?.setBlurredLevel(70)
                    }
                })
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, and gives 0 when the resource id
     * is not found.
     */
    val barHeight: Int
        get() {
            var result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }
}
