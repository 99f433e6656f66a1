/*
 * Shows the help screen from layoutId's layout. initView titles the bar from the shared language
 * data and fits it to the activity. initViewEvent sends the back button and two help entries to
 * one onClick, which picks its action by the clicked view's id.
 */
package com.telnevik.xunta.model.setting

import android.os.Bundle
import android.view.View

import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar

import kotlinx.android.synthetic.main.fragment_help.*

import me.hgj.jetpackmvvm.ext.nav

/**
 * 帮助页
 */
class HelpFragment: BaseFragment<MainMineViewModel>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.fragment_help
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the language value or its entry is missing, the ?. chain yields null and the title
        // shows no text.
        title_bar.titleView.text=appViewModel.language.value?.universal?.yudaowt
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
    }

    override fun initViewEvent() {
        title_bar.leftView.click(this::onClick)

        tv_help_mail.click(this::onClick)
        tv_help_service.click(this::onClick)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when(v?.id){

            title_bar.leftView.id ->{
                // Returns to the previous destination on the navigation stack.
                nav().navigateUp()
            }
            tv_help_mail.id ->{

            }
            tv_help_service.id ->{

            }
        }
    }

}
