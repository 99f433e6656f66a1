/*
 * Hosts a ViewPager of feed pages under a MagicIndicator tab strip, with a new-trends link and a
 * location-city picker in the header. initView builds the pages and tabs: a trends page always
 * comes first, and a club page follows only when UserDataSaveUtil reports gender 1 and no club.
 * Tab titles (indicatorList) and pages (fragmentList) are built in separate methods under the same
 * condition, so both must change together. LiveData from eventViewModel updates the shown city and
 * forwards a chosen city id to eventUpdateHomeListFragment.
 */
package com.telnevik.xunta.ui.fragment.club

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.ui.adapter.userdetail.IndicatorCommonNavigatorAdapter
import com.telnevik.xunta.ui.fragment.dynamic.MainDynamicFragment
import com.telnevik.xunta.ui.fragment.home.GlobalViewPagerAdapter
import com.telnevik.xunta.viewmodel.mine.MainDynamicViewModel
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.magicindicator.MagicIndicator
import com.zentevel.utillibrary.weight.magicindicator.ViewPagerHelper
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlinx.android.synthetic.main.fragment_main_radio.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * Description: 主电台Fragment
 */
class MainRadioFragment : BaseFragment<MainDynamicViewModel>(),
    View.OnClickListener {

    /**
     * A new adapter is built from indicatorList and viewpager on each language change rather than
     * updated in place.
     */
    private var indicatorCommonNavigatorAdapter: IndicatorCommonNavigatorAdapter? = null
    private val indicatorList: MutableList<String> = ArrayList()
    private var commonNavigator7: CommonNavigator? = null
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Runs parallel to fragmentList, one title per page, with an empty string where the language
     * text is missing.
     */
    private val fragmentTagList: MutableList<String> = ArrayList()
    /**
     * Holds the parts of the last updateLocationCityName value split on "/".
     */
    private val cityList: MutableList<String> = ArrayList()
    override fun layoutId(): Int = R.layout.fragment_main_radio
    override fun initView(savedInstanceState: Bundle?) {
        initMainFragmentAndViewPager()
    }

    override fun initViewText() {
        tv_new_dumamic.text =
            appViewModel.language.value?.universal?.newTrends
    }

    override fun initViewEvent() {
        ll_new_dumamic.click(::onClick)
        tv_location_city.click(::onClick)

    }

    /**
     * Wraps the current titles and viewpager in a new adapter and sets commonNavigator7 on the
     * MagicIndicator; the adapter stays null when the fragment has no activity.
     */
    private fun initIndicatorCommonNavigatorAdapter() {
        indicatorCommonNavigatorAdapter = activity?.let {
            IndicatorCommonNavigatorAdapter(
                it, indicatorList,
                viewpager
            )
        }
        commonNavigator7?.setAdapter(indicatorCommonNavigatorAdapter)
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator =
            commonNavigator7
    }

    /**
     * A missing language text becomes the string "null" through toString here, while
     * fragmentTagList uses an empty string instead.
     */
    private fun initIndicatorList() {
        indicatorList.clear()
        indicatorList.add(
            appViewModel.language.value?.universal?.trends.toString()
        )
        if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.club) {
            indicatorList.add(
                appViewModel.language.value?.universal?.club.toString()
            )
        }
    }


    private fun initMainFragmentAndViewPager() {
        // The view is built again on return from another screen: the pages start over too.
        fragmentList.clear()
        fragmentTagList.clear()
        initIndicatorList()
        // The navigator must exist before the adapter step below, which hands it to the indicator.
        commonNavigator7 = CommonNavigator(activity)
        commonNavigator7?.run {
            setScrollPivotX(0.65f)
        }
        initIndicatorCommonNavigatorAdapter()
        // A limit of 4 exceeds the two pages at most, so neither page is destroyed while swiping.
        viewpager.offscreenPageLimit = 4
        fragmentList.add(MainDynamicFragment())
        fragmentTagList.add(appViewModel.language.value?.universal?.trends ?: "")
        if (UserDataSaveUtil.gender == 1 && !UserDataSaveUtil.club) {
            fragmentList.add(MainClubFragment())
            fragmentTagList.add(appViewModel.language.value?.universal?.club ?: "")
        }
        // The adapter receives fragmentList itself, so page order matches the tab order: trends at
        // 0, club at 1.
        val mainFragmentAdapter =
            GlobalViewPagerAdapter(childFragmentManager, fragmentList)
        viewpager.adapter = mainFragmentAdapter
        ViewPagerHelper.bind(
            magicIndicator,
            viewpager
        )

        // onPageScrolled reports the left-hand page during a drag, so dragging from page 0 toward
        // 1 keeps the new-trends link shown until position reaches 1.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                ll_new_dumamic.visibility =
                    if (position == 0) View.VISIBLE else View.GONE
                ll_club_location_city.visibility =
                    if (position == 1) View.VISIBLE else View.GONE
            }
        })
    }


    override fun createObserver() {
        super.createObserver()
        // On each language change the titles and indicator are rebuilt, but fragmentList is left
        // as it is.
        appViewModel.language.observeInFragment(
            this
        ) {
            //多语言文本
            initViewText()
            //刷新指示器列表
            initIndicatorList()
            //刷新指示器
            initIndicatorCommonNavigatorAdapter()

        }
        eventViewModel.updateLocationCity.observeInFragment(
            this
        ) {
            // Only a city with a non-empty name is shown; its id, when present, is posted to
            // eventUpdateHomeListFragment.
            if (it?.name != null && !TextUtils.isEmpty(it.name)) {
                tv_location_city.text = it.name
                it?.id?.let {
                    eventViewModel.eventUpdateHomeListFragment.value = it
                }
            }
        }

        eventViewModel.updateLocationCityName.observeInFragment(
            this
        ) {
            if (it != null && !TextUtils.isEmpty(it)) {
                cityList.clear()
                // For example "A/B" gives [A, B] and A is shown, but only while no location city
                // is saved, so a saved choice is kept.
                val tempList = it.split("/")
                cityList.addAll(tempList)
                if (cityList.size > 0) {
                    //获取当前保存的定位城市
                    val currentName = UserDataSaveUtil.getLocationCity()
                    if (currentName.isNullOrEmpty())
                        tv_location_city.text = cityList[0]
                }
            }
        }

        // A plain non-empty name replaces the shown city without forwarding any id.
        eventViewModel.eventUpdateMainRadioFragment.observeInFragment(
            this
        ) {
            if (!TextUtils.isEmpty(it)) {
                tv_location_city.text = it
            }


        }

    }

    override fun onClick(v: View?) {
        // Both views are registered in initViewEvent; the ids of the synthetic views pick the
        // action.
        when (v?.id) {
            // 跳转新动态页面
            ll_new_dumamic.id -> nav().navigateAction(R.id.action_to_new_dynamic_fragment)
            // 选择定位城市
            tv_location_city.id -> {
                // The picker opens with a fixed default city name.
                UIHelper.intentToSelectLocationCity(requireActivity(), "广州市")
            }
        }
    }


    /**
     * Refitting on every resume keeps the top of global_view level with the status bar after
     * returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        //将布局顶与状态栏持平
        TitleBarUtil.fitTitleBar(
            mActivity,
            global_view
        )
    }

    /**
     * This fragment shows no loading state, so both hooks are empty.
     */
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}
}
