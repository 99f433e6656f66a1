/*
 * Shows the member centre screen: a header with the user's avatar, VIP crown, nickname and
 * membership status, above a grid of membership packages. When the fragment loads, it builds the
 * package adapter and requests the package list. The observer in createObserver filters and prices
 * the list, marks a default package, then attaches the grid and shows the recharge button. Tapping
 * a package or the recharge button sends a parameter map through eventViewModel.googlePay.
 * googleRefresh events then show or hide the loading overlay and, on success, rebuild the header
 * and show a success popup.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ui.adapter.mine.MemberCentrePayPackageAdapter
import com.telnevik.xunta.viewmodel.mine.MemberCentreViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.window.RechargeSuccessWindow
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.zentevel.utillibrary.weight.recyclerview.ScaleRecyclerView
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

class MemberCentreFragment : BaseFragment<MemberCentreViewModel>(), View.OnClickListener {

    val requestConsumeViewModel: RequestConsumeViewModel by viewModels()

    //adapter
    lateinit var memberCentrePayPackageAdapter: MemberCentrePayPackageAdapter

    //支付金额
    var payPrice = 0.0

    //adjust 相关
    var payOrderId = ""

    //Google支付相关
    var purchaseToken = ""
    var purchaseSku = ""

    override fun layoutId(): Int {
        return R.layout.fragment_member_centre
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun needLazyLoad(): Boolean {
        return true
    }

    /**
     * Builds the adapter before calling requirePayPackageList, because the payPackageResult
     * observer fills this adapter when the list arrives.
     */
    override fun lazyLoadData() {
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_loading), R.drawable.xunta_loading)

        memberCentrePayPackageAdapter = MemberCentrePayPackageAdapter(R.layout.item_pay_package_list)
        memberCentrePayPackageAdapter.apply {
            // A tapped package starts payment at once. clickEnable() drops repeated taps. The
            // type, no and currencyType fields are asserted non-null, so an item missing any of
            // them throws instead of sending a partial map.
            setOnItemClickListener { _, _, position ->
                if (clickEnable()) {
                    val arrayMap = ArrayMap<String, Any>()
                    // onClick builds the same five keys for the selected item, so both purchase
                    // paths send maps of the same shape.
                    arrayMap["googdsType"] = memberCentrePayPackageAdapter.data[position].type!!
                    arrayMap["creditNo"] = memberCentrePayPackageAdapter.data[position].no!!
                    arrayMap["currencyType"] = memberCentrePayPackageAdapter.data[position].currencyType!!
                    arrayMap["payPrice"] = memberCentrePayPackageAdapter.data[position].callPrice
                    arrayMap["wallet_apper_type"] = "member_center"
                    eventViewModel.googlePay.value = arrayMap
                }
            }
        }

        //请求可选的套餐包价格
        requestConsumeViewModel.requirePayPackageList(2, 4)
        super.lazyLoadData()
    }

    /**
     * Rebuilds all header and label text from appViewModel's language and selfMemberInfo values.
     * It runs again on updateMemberInfo events and after a successful payment, so it must stay
     * safe to repeat.
     */
    override fun initViewText() {
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.memberCenter

        //头像
        val vipDefaultImage = if (UserDataSaveUtil.getGender() == 1) {
            R.mipmap.icon_avatar_male
        } else {
            R.mipmap.icon_avatar_female
        }
        // The gender-based placeholder serves as both the loading image and the error image when
        // iconPath is missing or fails.
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_member_avatar), appViewModel.selfMemberInfo.value?.iconPath, vipDefaultImage, vipDefaultImage)
        //特权标识
        GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_certification_state), if (appViewModel.selfMemberInfo.value?.isRecharge == 1) R.mipmap.icon_certification_vip_crown_on else R.mipmap.icon_certification_vip_crown_off)
        //昵称
        requireView().findViewById<HtmlTextView>(R.id.tv_member_nick).text = appViewModel.selfMemberInfo.value?.name
        //会员状态
        requireView().findViewById<HtmlTextView>(R.id.tv_member_state_tip).text = if (appViewModel.selfMemberInfo.value?.isRecharge == 1) {
            // An active member (isRecharge == 1) sees the validity label followed by endDate
            // formatted as yyyy.MM.dd.
            appViewModel.language.value?.universal?.termValidity + " " + appViewModel.selfMemberInfo.value?.memberShipInfoVO?.endDate?.let { TimeStampUtil.timestampToDateFormat(it, true, false, "yyyy.MM.dd") }
        } else {
            // For a non-member, endDate is compared with System.currentTimeMillis(), so it is
            // treated as epoch milliseconds. A null endDate, or one still in the future, shows
            // noMember. An endDate one day in the past shows overdueMember.
            if (appViewModel.selfMemberInfo.value?.memberShipInfoVO?.endDate == null || System.currentTimeMillis() < (appViewModel.selfMemberInfo.value?.memberShipInfoVO?.endDate ?: 0L)) {
                appViewModel.language.value?.universal?.noMember!!
            } else {
                appViewModel.language.value?.universal?.overdueMember!!
            }
        }
        //会员状态文本颜色
        requireView().findViewById<HtmlTextView>(R.id.tv_member_state_tip).setTextColor(
            if (appViewModel.selfMemberInfo.value?.isRecharge == 1) {
                // The colour follows the same three cases as the text above: color_FDA617 when
                // active, white for noMember, color_FF5858 for overdueMember.
                resources.getColor(R.color.color_FDA617)
            } else {
                if (appViewModel.selfMemberInfo.value?.memberShipInfoVO?.endDate == null || System.currentTimeMillis() < (appViewModel.selfMemberInfo.value?.memberShipInfoVO?.endDate ?: 0L)) {
                    resources.getColor(R.color.white)
                } else {
                    resources.getColor(R.color.color_FF5858)
                }
            }
        )

        requireView().findViewById<TextView>(R.id.tv_identity_privilege).text = appViewModel.language.value?.universal?.identityPrivilege
        // Each privilege list holds a title at index 0 and a tip at index 1. A list with fewer
        // than two entries throws IndexOutOfBoundsException here.
        requireView().findViewById<TextView>(R.id.tv_more_friend_logo_tag).text = appViewModel.language.value?.universal?.moreFriends?.get(0)
        requireView().findViewById<TextView>(R.id.tv_more_friend_logo_tag_tip).text = appViewModel.language.value?.universal?.moreFriends?.get(1)
        requireView().findViewById<TextView>(R.id.tv_identity_logo_tag).text = appViewModel.language.value?.universal?.identityBadge?.get(0)
        requireView().findViewById<TextView>(R.id.tv_identity_logo_tag_tip).text = appViewModel.language.value?.universal?.identityBadge?.get(1)
        requireView().findViewById<TextView>(R.id.tv_less_consumption_logo_tag).text = appViewModel.language.value?.universal?.consumptionSavings?.get(0)
        requireView().findViewById<TextView>(R.id.tv_less_consumption_logo_tag_tip).text = appViewModel.language.value?.universal?.consumptionSavings?.get(1)
        requireView().findViewById<TextView>(R.id.tv_better_experience_logo_tag).text = appViewModel.language.value?.universal?.betterExperience?.get(0)
        requireView().findViewById<TextView>(R.id.tv_better_experience_logo_tag_tip).text = appViewModel.language.value?.universal?.betterExperience?.get(1)

        //立即支付
        requireView().findViewById<TextView>(R.id.tv_recharge).text = appViewModel.language.value?.universal?.rechargeNow
    }

    /**
     * All four views use the shared onClick, which tells them apart by view id.
     */
    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        //会员特权查看
        requireView().findViewById<ConstraintLayout>(R.id.layout_member_privilege).click(::onClick)
        //立即充值
        requireView().findViewById<TextView>(R.id.tv_recharge).click(::onClick)
        //防止loading view下的事件穿透
        requireView().findViewById<LinearLayout>(R.id.ll_loading).click(::onClick)
    }

    /**
     * Besides the base behaviour, it shows a LoadingWindow popup, but only while the fragment is
     * attached to an activity.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    /**
     * Hides the loading popup so it does not stay on screen after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    override fun createObserver() {
        eventViewModel.updateMemberInfo.observeInFragment(this) {
            initViewText()
        }
        //获取支付套餐列表
        requestConsumeViewModel.payPackageResult.observe(this) { resultState ->
            dismissLoading()
            // parseState runs the first lambda with the parsed data on success and the second with
            // the error on failure.
            parseState(resultState, {
                // A null or empty list returns early. The grid then never gets an adapter and the
                // recharge button keeps its layout visibility.
                if (it?.packageList == null) {
                    return@parseState
                }
                val payPackageList = it.packageList!!.toMutableList()
                if (payPackageList.isEmpty()) {
                    return@parseState
                }

                //去除体验套餐
                if (payPackageList.size > 3) {
                    // Packages with unit == 1 are removed only when there are more than three.
                    // Four packages with one unit-1 entry leave three, while a list of three keeps
                    // it. The loop runs backwards so removeAt does not shift indices it has not
                    // visited yet.
                    for (i in payPackageList.size - 1 downTo 0) {
                        if (payPackageList[i].unit == 1) {
                            payPackageList.removeAt(i)
                        }
                    }
                }
                //计算最低档位的每月支付金额并记录
                var monthPrice = 0.0
                // Every package gets the first remaining package's price as its monthPrice, not
                // its own price. Prices [30, 80, 150] give monthPrice 30 for all three.
                for (i in payPackageList.indices) {
                    if (i == 0) {
                        monthPrice = payPackageList[i].price
                    }
                    payPackageList[i].monthPrice = monthPrice
                }
                //默认选中中间月份
                payPackageList[payPackageList.size / 2].selected = true
                //按套餐数量设定固定的支付金额
                for (payPackageListItem in payPackageList) {
                    // The default selection at index size / 2 picks index 1 of three packages and
                    // index 2 of four. Here callPrice is replaced for packageNum 15, 1 and 3. Any
                    // other count keeps the callPrice from the server.
                    if (payPackageListItem.packageNum == 15) {
                        payPackageListItem.callPrice = 12.0
                    }
                    if (payPackageListItem.packageNum == 1) {
                        payPackageListItem.callPrice = 21.0
                    }
                    if (payPackageListItem.packageNum == 3) {
                        payPackageListItem.callPrice = 53.0
                    }
                }
                // setNewInstance replaces the adapter's data. showSelectPayPackageListWindow then
                // reattaches the layout manager and adapter each time a result arrives.
                memberCentrePayPackageAdapter.setNewInstance(payPackageList)
                showSelectPayPackageListWindow(memberCentrePayPackageAdapter)

            }, {
                // On failure the loading state is cleared and the server's error message is
                // toasted.
                dismissLoading()
                errorMessageToast(it.errorMsg)
            })
        }
        //google相关回调
        eventViewModel.googleRefresh.observeInFragment(this) {
            // The first value of the pair controls the overlay that blocks the screen during
            // payment. The second value reports a successful purchase.
            if (it.first) {
                requireView().findViewById<View>(R.id.ll_loading).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.ll_loading).visibility = View.GONE
            }

            if (it.second) {
                initViewText()
                //支付成功弹窗
                RechargeSuccessWindow(requireContext())
                    .setTips(appViewModel.language.value?.universal?.rechargeSuccessTips)
                    .setButtonText(appViewModel.language.value?.universal?.rechargeSuccessButton)
                    .showPopupWindow()

            }
        }
    }

    /**
     * The ids are looked up from the current view on each click. That works only while the
     * fragment has a view, which holds for clicks that come from its own views.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }
            requireView().findViewById<ConstraintLayout>(R.id.layout_member_privilege).id -> {
                nav().navigateAction(R.id.action_to_member_privilege_fragment)
            }
            // The recharge button pays for the package the adapter reports as selected, normally
            // the default middle one.
            requireView().findViewById<TextView>(R.id.tv_recharge).id -> {
                Log.e("adjust 成功埋点：", payOrderId)
                payOrderId = payOrderId
                //google支付
                val arrayMap = ArrayMap<String, Any>()
                // If no item is selected, the ?. chain yields null and !! throws. payPrice alone
                // falls back to 0.0.
                arrayMap["googdsType"] = memberCentrePayPackageAdapter.getSelectedItem()?.type!!
                arrayMap["creditNo"] = memberCentrePayPackageAdapter.getSelectedItem()?.no!!
                arrayMap["currencyType"] = memberCentrePayPackageAdapter.getSelectedItem()?.currencyType!!
                arrayMap["payPrice"] = memberCentrePayPackageAdapter.getSelectedItem()?.callPrice ?: 0.0
                arrayMap["wallet_apper_type"] = "member_center"
                eventViewModel.googlePay.value = arrayMap
            }
            // This branch is empty on purpose: a registered handler is enough to absorb taps on
            // the overlay.
            requireView().findViewById<LinearLayout>(R.id.ll_loading).id -> {
            }
        }

    }

    /**
     * The parameter shadows the field of the same name. The grid shows three packages per row.
     */
    private fun showSelectPayPackageListWindow(memberCentrePayPackageAdapter: MemberCentrePayPackageAdapter) {
        activity?.let {
            //设置适配器样式
            requireView().findViewById<ScaleRecyclerView>(R.id.rv_pay_package_container).layoutManager = GridLayoutManager(activity, 3)
            //设置适配器
            requireView().findViewById<ScaleRecyclerView>(R.id.rv_pay_package_container).adapter = memberCentrePayPackageAdapter
            // The recharge button is shown only here, once a non-empty package list is attached.
            requireView().findViewById<View>(R.id.tv_recharge).visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar keeps light text and the title bar stays below
        // it after other screens change the bar settings.
        ImmersionBar.with(this).titleBarMarginTop(requireView().findViewById(R.id.title_bar)).statusBarDarkFont(false).init()
    }
}
