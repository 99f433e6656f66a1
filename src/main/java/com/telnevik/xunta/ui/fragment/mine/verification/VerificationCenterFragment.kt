/*
 * Shows a verification-center screen whose layout, title and action button follow a verification
 * state stored in UserDataSaveUtil and a status fetched from the server. requireVerificationStatus
 * asks RequestMemberInfoViewModel for the status, and the memberVerificationResult observer in
 * createObserver handles the reply. That observer may store a new state and redraw through
 * setRealAuthenticView or setGoddessVerificationView, which both read the stored state back. The
 * loading window is shown before each request and hidden in both the success and failure branches.
 * canNextStep, set by these paths, decides whether a click may move the parent
 * FemaleVerificationCenterFragment forward.
 */
package com.telnevik.xunta.ui.fragment.mine.verification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.mine.VerificationModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

import kotlinx.android.synthetic.main.activity_verification_center.*

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class VerificationCenterFragment : BaseFragment<VerificationModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment; its memberVerificationResult is observed in createObserver, so each
     * call to requireVerificationStatus ends there.
     */
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    /**
     * Checked in onClick before the parent is asked to change item. The view setters set it to
     * true, and the result observer sets it to false for a pending review or a rejection. The
     * goddess setter also sets it to false for stored state 3.
     */
    var canNextStep: Boolean = true

    override fun layoutId(): Int {
        return R.layout.activity_verification_center
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        requireVerificationStatus()
    }

    override fun initViewText() {
        // The title is chosen from the stored state but can be overwritten below. State 3 first
        // gets the certification-center title, then setGoddessVerificationView replaces it with
        // the goddess title. State 4 keeps the certification-center title through
        // setRealAuthenticView.
        if (UserDataSaveUtil.getVerificationState() < 2) {
            title_bar.titleView.text = appViewModel.language.value?.universal?.zhenrenUthentication
        } else if (UserDataSaveUtil.getVerificationState() == 2) {
            title_bar.titleView.text = appViewModel.language.value?.universal?.nvshenUthentication
        } else {
            title_bar.titleView.text = appViewModel.language.value?.universal?.certificationCenter
        }

        // Showing the loading window is posted to the button's message queue rather than run
        // inline. It is dismissed when the status result arrives.
        tv_to_verification.post {
            showLoading()
        }

        // The button starts dimmed and not clickable. Only the success branch of the result
        // observer makes it clickable again.
        tv_to_verification.setBackgroundResource(R.drawable.bg_button_light_6f55ff)
        tv_to_verification.isClickable = false

        // States below 2 and state 4 use the real-person layout, and states 2 and 3 use the
        // goddess layout. Any other value leaves the layout as inflated.
        if (UserDataSaveUtil.getVerificationState() < 2) {
            setRealAuthenticView()
        } else if (UserDataSaveUtil.getVerificationState() == 2 || UserDataSaveUtil.getVerificationState() == 3) {
            setGoddessVerificationView()
        } else if (UserDataSaveUtil.getVerificationState() == 4) {
            setRealAuthenticView()
        }


    }

    override fun initViewEvent() {
        // Both views send clicks to onClick, which tells them apart by view id.
        tv_to_verification.click(this::onClick)
        title_bar.leftView.click(this::onClick)
    }

    override fun showLoading(message: String) {
        // Adds a LoadingWindow over the host activity on top of the base behaviour. This is
        // skipped when the fragment has no activity.
        super.showLoading(message)
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the window in case the fragment is destroyed before a status result has dismissed
        // it.
        LoadingWindow.loadingHide()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                nav().navigateUp()
            }
            tv_to_verification.id -> {
                // Stored state 4 opens the album screen with the "TYPE_MIND_ALBUM" argument. In
                // any other state, the click does something only when this fragment is a child of
                // FemaleVerificationCenterFragment and canNextStep is true.
                if (UserDataSaveUtil.getVerificationState() == 4) {
                    val bundle = Bundle().apply {
                        putString("TYPE_MIND_ALBUM", "ALBUM_TYPE_MIND")
                    }
                    nav().navigateAction(R.id.action_to_mine_album_fragment, bundle)
                } else {
                    if (parentFragment is FemaleVerificationCenterFragment && canNextStep) {
                        (parentFragment as FemaleVerificationCenterFragment).setCurrentItem(1)
                    }
                }
            }

        }
    }

    override fun createObserver() {
        // On a refresh event the loading window is shown again and the status is requested again.
        // The reply reaches the observer below.
        eventViewModel.refreshVerificationStatus.observeInFragment(this) {
            tv_to_verification.post {
                showLoading()
            }
            requireVerificationStatus()
        }

        // The type and certifyType fields are strings; type is parsed with toInt before each
        // comparison. A null payload, or a certifyType other than "1", "2" or "3", skips the when
        // block and goes straight to the limit check.
        requestMemberInfoViewModel.memberVerificationResult.observe(this) { resultState ->
            parseState(resultState, {
                dismissLoading()
                tv_to_verification.isClickable = true
                when (it?.certifyType) {
                    "1" -> {
                        // The state is stored before the goddess view is drawn because that view
                        // reads it. For example, type "3" stores 3, so the button shows the passed
                        // text and canNextStep becomes false. Type "2" stores 2 and gives the
                        // active goddess button.
                        if (it.type!!.toInt() == 2) {
                            eventViewModel.refreshMemberInfo.value = true
                            UserDataSaveUtil.putVerificationState(2)
                            setGoddessVerificationView()
                        }
                        if (it.type!!.toInt() == 3) {
                            eventViewModel.refreshMemberInfo.value = true
                            UserDataSaveUtil.putVerificationState(3)
                            setGoddessVerificationView()
                        }
                    }
                    // 审核中
                    "2" -> {
                        // 已提交真人认证， 等待审核中
                        if (it.type!!.toInt() < 2) {
                            // A real-person review is still pending. The button shows the pending
                            // text, is dimmed and disabled, and blocks the next step.
                            tv_to_verification.text = appViewModel.language.value?.errorTips?.error110306
                            tv_to_verification.setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                            tv_to_verification.isClickable = false
                            canNextStep = false
                        }
                        // 已经通过了真人认证,，进入女神认证
                        if (it.type!!.toInt() == 2) {
                            // Unlike certifyType "1", this branch does not store a new state. The
                            // goddess view is drawn from whatever state is already stored.
                            eventViewModel.refreshMemberInfo.value = true
                            setGoddessVerificationView()
                        }
                    }
                    // 审核不通过
                    "3" -> {
                        // 没有通过女神认证
                        if (it.type!!.toInt() < 3) {
                            // A rejection below type 3 shows the apply text and disables the
                            // button.
                            tv_to_verification.text = appViewModel.language.value?.universal?.nvsApply
                            tv_to_verification.setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                            tv_to_verification.isClickable = false
                            canNextStep = false
                        }
                        // 已经通过了女神认证
                        if (it.type!!.toInt() == 3) {
                            eventViewModel.refreshMemberInfo.value = true
                            setGoddessVerificationView()
                        }

                    }
                }

                // 是否在有效时间内
                if ((it == null || it.verifyLimit != 0) && ((it?.type ?: "0").toInt() == 3 || it?.certifyType == "5")) {
                    // 未通过认证， 需要限制认证
                    tv_to_verification.isClickable = false
                    // Reached when verifyLimit is nonzero and either type is 3 or certifyType is
                    // "5". For example, type "3" with verifyLimit 7 disables the button and shows
                    // reApplythr with "XX" replaced by "7". A null payload fails both type tests,
                    // so it goes to the else branch.
                    tv_to_verification.setBackgroundResource(R.drawable.bg_button_light_6f55ff)
                    tv_verification_limited.visibility = View.VISIBLE
                    tv_verification_limited.text = appViewModel.language.value?.universal?.reApplythr?.replace("XX", it?.verifyLimit.toString())
                } else {
                    // Otherwise the notice stays visible only for stored state 4, where the view
                    // setters fill it with the upload tip.
                    tv_verification_limited.visibility = if (UserDataSaveUtil.getVerificationState() == 4) View.VISIBLE else View.GONE
                }

            }, {
                // On failure the loading window is dismissed and a toast is shown. Button
                // clickability is left unchanged.
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CheckResult")
    private fun setRealAuthenticView() {
        // Fills the icon, the tip and five rows from uthenticationWelfare, using entries 0 to 5.
        // One green tick drawable is shared by all five rows.
        Glide.with(iv_verification_icon).load(R.mipmap.icon_verification_authentic).into(iv_verification_icon)
        tv_verification_tip.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(0)
        tv_verification_tip.setBackgroundResource(R.drawable.bg_verification_authentic)
        tv_content_first.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(1)
        var drawableUnchecked = resources.getDrawable(R.mipmap.icon_verifivation_tick_green)
        iv_verifivation_content_stoke.setBackgroundResource(R.drawable.bg_verification_center_real_stroke)
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // drawable's minimum size first. Without this the ticks would not appear.
        drawableUnchecked.setBounds(0, 0, drawableUnchecked.minimumWidth, drawableUnchecked.minimumHeight)
        tv_content_first.setCompoundDrawables(drawableUnchecked, null, null, null)
        tv_content_second.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(2)
        tv_content_second.setCompoundDrawables(drawableUnchecked, null, null, null)
        tv_content_thirdly.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(3)
        tv_content_thirdly.setCompoundDrawables(drawableUnchecked, null, null, null)
        tv_content_fourthly.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(4)
        tv_content_fourthly.setCompoundDrawables(drawableUnchecked, null, null, null)
        tv_content_fifth.text = appViewModel.language.value?.universal?.uthenticationWelfare?.get(5)
        tv_content_fifth.setCompoundDrawables(drawableUnchecked, null, null, null)
        tv_to_verification.text = appViewModel.language.value?.universal?.zhenrenUthentication
        tv_to_verification.setBackgroundResource(R.drawable.bg_button_6f55ff)
        // The real-person layout allows the next step. State 4 then turns the button into an
        // upload action and shows the recover tip.
        canNextStep = true

        if (UserDataSaveUtil.getVerificationState() == 4) {
            title_bar.titleView.text = appViewModel.language.value?.universal?.certificationCenter
            tv_to_verification.text = appViewModel.language.value?.universal?.goToUpload
            tv_to_verification.setBackgroundResource(R.drawable.bg_button_6f55ff)
            tv_verification_limited.visibility = View.VISIBLE
            tv_verification_limited.text = appViewModel.language.value?.universal?.recoverVerificationStateUploadTip
            canNextStep = true
        }


    }

    @SuppressLint("UseCompatLoadingForDrawables", "CheckResult")
    internal fun setGoddessVerificationView() {
        // Builds the same structure from nvsuthenticationWelfare with a pink tick. Stored state 3
        // shows the passed text and blocks the next step. State 4 shows the upload action and tip,
        // and any other state shows the goddess button. This method never changes isClickable.
        title_bar.titleView.text = appViewModel.language.value?.universal?.nvshenUthentication
        Glide.with(iv_verification_icon).load(R.mipmap.icon_verification_goddess_bg).into(iv_verification_icon)
        tv_verification_tip.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(0)
        tv_verification_tip.setBackgroundResource(R.drawable.bg_verification_goddess)
        val drawableChecked = resources.getDrawable(R.mipmap.icon_verification_tick_pink)
        iv_verifivation_content_stoke.setBackgroundResource(R.drawable.bg_verification_center_goddess_stroke)
        drawableChecked.setBounds(0, 0, drawableChecked.minimumWidth, drawableChecked.minimumHeight)
        tv_content_first.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(1)
        tv_content_first.setCompoundDrawables(drawableChecked, null, null, null)
        tv_content_second.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(2)
        tv_content_second.setCompoundDrawables(drawableChecked, null, null, null)
        tv_content_thirdly.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(3)
        tv_content_thirdly.setCompoundDrawables(drawableChecked, null, null, null)
        tv_content_fourthly.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(4)
        tv_content_fourthly.setCompoundDrawables(drawableChecked, null, null, null)
        tv_content_fifth.text = appViewModel.language.value?.universal?.nvsuthenticationWelfare?.get(5)
        tv_content_fifth.setCompoundDrawables(drawableChecked, null, null, null)

        if (UserDataSaveUtil.getVerificationState() == 3) {
            tv_to_verification.text = appViewModel.language.value?.universal?.passNvsut
            tv_to_verification.setBackgroundResource(R.drawable.bg_button_light_6f55ff)
            canNextStep = false
        } else if (UserDataSaveUtil.getVerificationState() == 4) {
            tv_to_verification.text = appViewModel.language.value?.universal?.goToUpload
            tv_to_verification.setBackgroundResource(R.drawable.bg_button_6f55ff)
            tv_verification_limited.visibility = View.VISIBLE
            tv_verification_limited.text = appViewModel.language.value?.universal?.recoverVerificationStateUploadTip
            canNextStep = true
        } else {
            tv_to_verification.text = appViewModel.language.value?.universal?.nvshenUthentication
            tv_to_verification.setBackgroundResource(R.drawable.bg_button_6f55ff)
            canNextStep = true
        }
    }

    fun requireVerificationStatus() {
        // Called from initView and on each refresh event. The result arrives asynchronously
        // through memberVerificationResult.
        requestMemberInfoViewModel.requireMemberVerificationStatus()
    }


}
