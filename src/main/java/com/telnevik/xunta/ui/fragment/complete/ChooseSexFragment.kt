/*
 * Lets the user pick a gender as one step of profile completion hosted by CompleteInfoActivity.
 * Tapping either image calls changeSex, which swaps both images to show the choice and stores the
 * gender in the view model and through UserDataSaveUtil. The next-step button reads that
 * view-model gender. With 0 it logs a Firebase event and shows a confirm popup; otherwise it asks
 * the activity to move to the next fragment. Texts come from the app view model's language data,
 * and the title bar's buttons close the activity or open contact service.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.ui.activity.CompleteInfoActivity
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.viewmodel.login.CompleteInfoViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import org.sufficientlysecure.htmltextview.HtmlTextView

class ChooseSexFragment : BaseFragment<CompleteInfoViewModel>(), View.OnClickListener {

    /**
     * Built lazily on the first next-step tap made without a gender. Its hint and button texts
     * come from the language data current at that moment and are not refreshed later.
     */
    private val mPopupThemeConfirm by lazy {
        PopupThemeConfirm(requireContext()).builder()
            .setHint(appViewModel.language.value?.universal?.pleaseGenderSelect ?: "")
            .setTopText(appViewModel.language.value?.universal?.queding ?: "")
    }

    override fun layoutId(): Int {
        return R.layout.fragment_choose_sex
    }

    /**
     * 加载图片
     */
    override fun initView(savedInstanceState: Bundle?) {//界面初始化
        // Both images start unselected, and changeSex later swaps in the selected image for one of
        // them.
        GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_male), R.mipmap.img_login_default_man)
        GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_female), R.mipmap.img_login_default_lady)
    }

    override fun initViewText() {//界面文字
        requireView().findViewById<HtmlTextView>(R.id.tv_choose_sex_next_step).text =
            appViewModel.language.value?.universal?.xiayibu
        requireView().findViewById<HtmlTextView>(R.id.tv_choose_sex_tips).text =
            appViewModel.language.value?.universal?.xingbiequeren
        FirebaseEventManger.event("V101_register_Gendershow")
        requireView().findViewById<HtmlTextView>(R.id.tv_sex_choose_text).text =
            appViewModel.language.value?.universal?.xinbiexuanze
    }

    override fun initViewEvent() {//界面点击事件
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        titleBar.leftView.click(this::onClick)
        titleBar.rightView.click(this::onClick)
        requireView().findViewById<ImageView>(R.id.iv_sex_choose_female).click(this::onClick)
        requireView().findViewById<ImageView>(R.id.iv_sex_choose_male).click(this::onClick)
        requireView().findViewById<HtmlTextView>(R.id.tv_choose_sex_next_step).click(this::onClick)
        // -1: no gender selected yet
        changeSex(-1)
    }

    override fun onClick(view: View?) {
        // Each branch looks up its view and compares that id with the clicked view's id. The first
        // match runs.
        when (view?.id) {
            //返回
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                activity?.finish()
            }
            //在线客服
            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.id -> {
                activity?.let { UIHelper.intentToContactService(it, null, null) }
            }
            //选择女性
            requireView().findViewById<ImageView>(R.id.iv_sex_choose_female).id -> {
                changeSex(2)
            }
            //选择男性
            requireView().findViewById<ImageView>(R.id.iv_sex_choose_male).id -> {
                changeSex(1)
            }
            //下一步
            requireView().findViewById<HtmlTextView>(R.id.tv_choose_sex_next_step).id -> {
                // Within this fragment only changeSex writes gender, and only as 1 or 2, so 0
                // means neither image was tapped here. The early return keeps the activity on this
                // step.
                if (mViewModel.gender.get() == 0) {
                    //请选择性别
                    FirebaseEventManger.event("V101_register_Tips")
                    mPopupThemeConfirm.showPopupWindow()
                    return
                } else {
                    (activity as CompleteInfoActivity).changeCompleteInfoFragment()
                }
            }
        }
    }

    /**
     * Takes 1 for male and 2 for female. Any other value, such as -1, matches no branch and leaves
     * the images and the stored gender unchanged.
     */
    private fun changeSex(gender: Int) {
        when (gender) {
            1 -> {
                GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_male), R.mipmap.img_login_sel_man)
                GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_female), R.mipmap.img_login_default_lady)
                // The view-model value is what the next-step check reads. UserDataSaveUtil keeps a
                // separate stored copy of the same choice.
                mViewModel.gender.set(1)
                UserDataSaveUtil.putGender(1)
            }
            2 -> {
                GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_male), R.mipmap.img_login_default_man)
                GlideUtil.loadImage(requireView().findViewById(R.id.iv_sex_choose_female), R.mipmap.img_login_sel_lady)
                mViewModel.gender.set(2)
                UserDataSaveUtil.putGender(2)
            }
        }
    }
}
