/*
 * Shows a two-page verification flow in a pager, with the status page at position 0 and the upload
 * page at position 1, both held in fragmentList. Selecting page 0 re-queries its status, and
 * setCurrentItem(1) refreshes the upload page. Shared back events go to the upload page while it
 * is showing; otherwise they leave this screen. Destroying the screen asks for member info to be
 * reloaded.
 */
package com.telnevik.xunta.ui.fragment.mine.verification

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.fragment.CommonFragmentPagerAdapter
import com.telnevik.xunta.viewmodel.mine.FemaleVerificationCenterViewModel
import com.zentevel.utillibrary.weight.viewpager.NoScrollViewPager
import kotlinx.android.synthetic.main.fragment_female_verification_center.*
import me.hgj.jetpackmvvm.ext.nav

/**
 * 功能描述：女士认证中心
 */
class FemaleVerificationCenterFragment : BaseFragment<FemaleVerificationCenterViewModel>() {

    /**
     * The adapter gets this same list object, so pager positions match these indices.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf()

    lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter

    override fun layoutId(): Int = R.layout.fragment_female_verification_center

    override fun initView(savedInstanceState: Bundle?) {
        commonFragmentPagerAdapter =
            CommonFragmentPagerAdapter(childFragmentManager, initFragmentList())
        no_scroll_view_pager.adapter = commonFragmentPagerAdapter
        no_scroll_view_pager.currentItem = 0
        no_scroll_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Runs on every selection of page 0, so moving back from the upload page
                // re-fetches the status.
                if (position == 0 && fragmentList[0] is VerificationCenterFragment)
                    (fragmentList[0] as VerificationCenterFragment).requireVerificationStatus()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a flag through the shared event model so observers reload member info after this
        // screen closes.
        eventViewModel.refreshMemberInfo.value = true
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.verificationBack.observeInFragment(this, {
            // On page 1 the upload page handles back itself, so the event does not close this
            // screen.
            if (no_scroll_view_pager.currentItem == 1) {
                if (fragmentList[1] is VerificationUploadFragment)
                    (fragmentList[1] as VerificationUploadFragment).back()
            } else {
                nav().navigateUp()
            }
        })
    }

    /**
     * 初始化Fragment
     */
    private fun initFragmentList(): List<Fragment> {
        // Clearing first keeps the list at exactly two pages if the view is initialised again.
        fragmentList.clear()
        fragmentList.add(VerificationCenterFragment())
        fragmentList.add(VerificationUploadFragment())
        return fragmentList
    }

    /**
     * 默认为0  可传入 1  表示跳到上传页面
     */
    fun setCurrentItem(position: Int) {
        // With two pages, only 0 and 1 pass; anything else is ignored.
        if (position < 0 || position >= fragmentList.size) return
        no_scroll_view_pager.currentItem = position
        if (position == 1 && fragmentList[position] is VerificationUploadFragment) {
            (fragmentList[position] as VerificationUploadFragment).refreshStatus()
        }
    }
}
