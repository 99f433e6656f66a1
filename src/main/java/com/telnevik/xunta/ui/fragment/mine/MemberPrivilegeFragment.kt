/*
 * Shows the member-privilege screen. The title bar is fitted to the activity, the title and five
 * privilege sections are filled from the current language strings, and the title bar's left view
 * navigates up. Text and click handling are set in separate BaseFragment hooks.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav

class MemberPrivilegeFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener{
    override fun layoutId(): Int = R.layout.fragment_member_privilege

    override fun initView(savedInstanceState: Bundle?) {
        // view? gives null here if the fragment's view does not exist yet, and that null is passed
        // on to fitTitleBar.
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
    }

    override fun initViewText() {
        // If the language value or its universal block is null, the title text is set to null.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.memberPrivilege

        // Each section uses element 0 as its heading and element 2 as its tip, and element 1 is
        // not read. A list with fewer than three entries makes get(2) throw
        // IndexOutOfBoundsException.
        requireView().findViewById<TextView>(R.id.tv_more_friend_tag).text = appViewModel.language.value?.universal?.moreFriends?.get(0)
        requireView().findViewById<TextView>(R.id.tv_more_friend_tag_tip).text = appViewModel.language.value?.universal?.moreFriends?.get(2)

        requireView().findViewById<TextView>(R.id.tv_identity_tag).text = appViewModel.language.value?.universal?.identityBadge?.get(0)
        requireView().findViewById<TextView>(R.id.tv_identity_tag_tip).text = appViewModel.language.value?.universal?.identityBadge?.get(2)

        requireView().findViewById<TextView>(R.id.tv_less_consumption_tag).text = appViewModel.language.value?.universal?.consumptionSavings?.get(0)
        requireView().findViewById<TextView>(R.id.tv_less_consumption_tag_tip).text = appViewModel.language.value?.universal?.consumptionSavings?.get(2)

        requireView().findViewById<TextView>(R.id.tv_privilege_experience_tag).text = appViewModel.language.value?.universal?.privilegeExperience?.get(0)
        requireView().findViewById<TextView>(R.id.tv_privilege_experience_tag_tip).text = appViewModel.language.value?.universal?.privilegeExperience?.get(2)

        requireView().findViewById<TextView>(R.id.tv_better_experience_tag).text = appViewModel.language.value?.universal?.betterExperience?.get(0)
        requireView().findViewById<TextView>(R.id.tv_better_experience_tag_tip).text = appViewModel.language.value?.universal?.betterExperience?.get(2)
    }

    override fun initViewEvent() {
        // The click goes through onClick, so the id check lives in one place.
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click {
            onClick(it)
        }
    }

    override fun onClick(v: View?) {
        // The match is by view id, and a null view is ignored. Only the left view leads to
        // navigateUp.
        if (v != null && v.id == requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id) {
            nav().navigateUp()
        }
    }

}
