/*
 * Lets the user change their password by typing the old and new password, each capped at 20
 * characters with spaces filtered out. The title bar's right view acts as the confirm button. Its
 * text turns dark only while both fields hold at least 6 characters, and a tap checks the same
 * minimum before asking RequestMemberInfoViewModel to change the password. createObserver watches
 * that view model's amendPsdResult, toasts success and navigates up, or shows the error message.
 * All visible texts come from appViewModel.language.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Implements View.OnClickListener so that both title bar views can route into the single onClick,
 * which tells them apart by view id.
 */
class AmendPsdFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels(), so amendPsdResult observed in createObserver
     * belongs to the same instance that requireAmendPsd is called on.
     */
    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_amend_psd

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, requireView().findViewById<TitleBar>(R.id.title_bar))
        // Language strings are read once from language.value and are not observed, so a later
        // language change does not update this screen; if value or universal is null the text is
        // set to null.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text =
            appViewModel.language.value?.universal?.editPwd
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.text =
            appViewModel.language.value?.universal?.queding
        requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).hint =
            appViewModel.language.value?.universal?.oldPwd
        // Assigning filters replaces any filters set in the layout; together with the 6-character
        // check this gives passwords of 6 to 20 non-space characters.
        requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).filters =
            arrayOf(
                InputFilterUtil.getInputLengthFilter(20),
                InputFilterUtil.getSpaceFilter()
            )
        requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).hint =
            appViewModel.language.value?.universal?.newPwd
        requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).filters =
            arrayOf(
                InputFilterUtil.getInputLengthFilter(20),
                InputFilterUtil.getSpaceFilter()
            )

        // Both watchers run the same check on both fields, whichever one changed, so the confirm
        // colour always reflects the pair: old "abcdef" (6) with new "abc" (3) stays 999999, and
        // typing three more characters into new turns it 333333.
        requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Reads the field text rather than s, because s is only the field that changed
                    // and the other field must be checked too.
                    if (requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).text.length >= 6) {
                        if (requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).text.length >= 6) {
                            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                                resources.getColor(R.color.color_333333)
                            )
                        } else {
                            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                                resources.getColor(R.color.color_999999)
                            )
                        }
                    } else {
                        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                            resources.getColor(R.color.color_999999)
                        )
                    }
                }
            })
        requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    if (requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).text.length >= 6) {
                        if (requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).text.length >= 6) {
                            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                                resources.getColor(R.color.color_333333)
                            )
                        } else {
                            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                                resources.getColor(R.color.color_999999)
                            )
                        }
                    } else {
                        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
                            resources.getColor(R.color.color_999999)
                        )
                    }
                }
            })
        // Starts grey; the watchers only recolour the confirm view after an edit in either field.
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.setTextColor(
            resources.getColor(R.color.color_999999)
        )
        // The right view is shown here to serve as the confirm button.
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.visibility = View.VISIBLE
    }

    override fun createObserver() {
        super.createObserver()
        // parseState sends a success state to the first lambda and a failure to the second, which
        // shows the failure's errorMsg.
        requestMemberInfoViewModel.amendPsdResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                //提交成功
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.modifySuccess)

                // After a successful change the screen closes itself by popping back.
                nav().navigateUp()
            }, { errorMessageToast(it.errorMsg) })
        })
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click {
            onClick(
                it
            )
        }
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.click(
            { onClick(it) }, 2000
        )
    }

    override fun onClick(v: View?) {
        // Views are matched by id, so any other view passed in is ignored.
        if (v?.id == requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id) {
            nav().navigateUp()
        } else if (v?.id == requireView().findViewById<TitleBar>(R.id.title_bar).rightView.id) {
            // The keyboard is hidden on every confirm tap, including taps that then fail
            // validation.
            KeyboardUtils.hideSoftInput(requireActivity())

            // The grey colour is only a hint and the confirm view stays clickable, so the lengths
            // are checked again here; both fields show the same message when too short.
            if (requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).text.length < 6) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.dysixagain)
                return
            }
            if (requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).text.length < 6) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.dysixagain)
                return
            }

            //请求更改密码
            requestMemberInfoViewModel.requireAmendPsd(
                requireView().findViewById<EditText>(R.id.edit_amend_psd_old_psd).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_amend_psd_new_psd).text.toString()
            )
        }
    }
}
