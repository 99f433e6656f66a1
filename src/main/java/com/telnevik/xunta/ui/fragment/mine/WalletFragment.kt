/*
 * Shows the wallet screen: coin balances, a three-column grid of recharge packages, and links to
 * withdrawal, wallet details and a customer-service chat. lazyLoadData builds the views and
 * adapter, then asks requestConsumeViewModel for wallet info and the package list; the observers
 * set up in createObserver fill the balance texts and the grid when those results arrive. Tapping
 * a package posts its details to the shared eventViewModel.googlePay and sends Adjust and Firebase
 * events; the purchase result comes back through eventViewModel.googleRefresh, which reloads both
 * requests and shows a success popup. The adapter must be assigned before the package-list result
 * is delivered.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.model.consum.PackageListItem
import com.telnevik.xunta.ui.adapter.mine.PackAgeAdapter
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.window.RechargeSuccessWindow
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.enitity.SpTransactionId
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat

//钱包
class WalletFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment by viewModels(), so each WalletFragment instance issues its own
     * wallet and package requests and observes only its own results.
     */
    private val requestConsumeViewModel: RequestConsumeViewModel by viewModels()
    /**
     * Assigned in lazyLoadData; the payPackageResult observer calls setNewInstance on it, so a
     * result delivered before that assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var pageAgeAdapter: PackAgeAdapter
    var firebaseLock = false

    /**
     * Holds the callPrice of the most recently tapped package; it stays 0.0 until a tap and is
     * overwritten on each later tap.
     */
    var payPrice = 0.00
    var payOrderId = ""  // 订单号
    var purchaseToken = ""
    var purchaseSku = ""
    /**
     * Read from the "wallet_type" argument in lazyLoadData and attached to the show event, to each
     * googlePay request map and to walletFirebaseAppear bundles.
     */
    var wallet_apper_type = ""

    /**
     * Compared with a tapped package's no to pick which of six Recharg_payment_click_type labels
     * is logged; a no matching none of them logs no statistics event.
     */
    var goodsID36 = "1201"
    var goodsID156 = "1202"
    var goodsID266 = "1203"
    var goodsID425 = "1204"
    var goodsID850 = "1205"
    var goodsID1096 = "1206"

    // SimpleDateFormat 对象
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")


    override fun showLoading(message: String) {
        super.showLoading(message)
        // The loading window needs a host activity, so nothing is shown while the fragment is
        // detached.
        activity?.let { LoadingWindow.showLoadingWindow(it, message, false) }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading window still showing when the fragment is destroyed.
        LoadingWindow.loadingHide()
    }

    override fun lazyLoadData() {
        arguments?.let {
            // If the argument is missing, toString on the null result stores the four-letter text
            // "null" rather than an empty value.
            wallet_apper_type = it.getString("wallet_type").toString()
            // Firebase statistics in this file are sent only when the stored gender value equals
            // 1.
            if (UserDataSaveUtil.getGender() == 1) {
                val bundle = Bundle()
                bundle.putString("wallet_type", wallet_apper_type)
                FirebaseEventManger.event("V101_wallet_show", bundle)
            }
        }

        // The loading image is loaded only when the layout contains iv_loading.
        if (view?.findViewById<View>(R.id.iv_loading) != null) {
            GlideUtil.loadImage(requireView().findViewById<ImageView>(R.id.iv_loading), R.drawable.xunta_loading)
        }
        // Every label on this screen comes from the current language data; when that data or a
        // field is null, the TextView receives null and shows no text.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text =
            appViewModel.language.value?.universal?.wallet
        requireView().findViewById<TextView>(R.id.tv_wallet_remaindercoin_txt)
            .run { text = appViewModel.language.value?.universal?.douTotal }
        requireView().findViewById<TextView>(R.id.tv_wallet_count_txt)
            .run { text = appViewModel.language.value?.universal?.availableDou }
        requireView().findViewById<TextView>(R.id.tv_wallet_select_txt)
            .run { text = appViewModel.language.value?.universal?.rechargeAmount }
        requireView().findViewById<TextView>(R.id.tv_wallet_detail_txt)
            .run { text = appViewModel.language.value?.universal?.walletDetails }


        requireView().findViewById<TextView>(R.id.tv_wallet_withdraw)
            .run {
                text = appViewModel.language.value?.universal?.withdrawal1 + appViewModel.language.value?.universal?.withdrawal2
            }
        // A true withdraw flag hides the withdrawal link; any other value shows it.
        if (UserDataSaveUtil.getWithdraw()) requireView().findViewById<TextView>(R.id.tv_wallet_withdraw).visibility = View.GONE
        else requireView().findViewById<TextView>(R.id.tv_wallet_withdraw).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.rv_wallet)
            .run { layoutManager = GridLayoutManager(activity, 3) }
        pageAgeAdapter = PackAgeAdapter(R.layout.item_layout_pay_package)
        requireView().findViewById<RecyclerView>(R.id.rv_wallet)
            .run { adapter = pageAgeAdapter }
        // Only these two child ids trigger the child-click listener below, and its two branches
        // perform the same steps.
        pageAgeAdapter.addChildClickViewIds(R.id.rl_pay_package_item, R.id.tv_wallet_item_price)
        pageAgeAdapter.run {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.rl_pay_package_item -> {
                        // Posting this map to eventViewModel.googlePay is how a package is
                        // selected for payment; this fragment starts no billing call itself.
                        // Missing type and no fields fall back to -1 and an empty string.
                        val hashMap = ArrayMap<String, Any>()
                        hashMap["googdsType"] = pageAgeAdapter.data[position].type ?: -1
                        hashMap["creditNo"] = pageAgeAdapter.data[position].no ?: ""
                        hashMap["currencyType"] = pageAgeAdapter.data[position].currencyType ?: ""
                        hashMap["payPrice"] = pageAgeAdapter.data[position].callPrice
                        hashMap["wallet_apper_type"] = wallet_apper_type
                        eventViewModel.googlePay.value = hashMap

                        // The price is stored before the Adjust event so that event carries it; a
                        // callPrice of 7.50 is sent as the text "7.5".
                        payPrice = pageAgeAdapter.data[position].callPrice

                        //AdJust reserve event
                        val adjustEvent = AdjustEvent("n0blgu")
                        adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                        adjustEvent.addCallbackParameter("price", payPrice.toString())
                        adjustEvent.addCallbackParameter("event", "add_to_cart")
                        Adjust.trackEvent(adjustEvent)

                        //分类型 打点 带上购买类型goodsId
                        if (pageAgeAdapter.data[position].no ?: "0" == goodsID36) {
                            //36钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type1")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID156) {
                            //156钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type2")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID266) {
                            //266钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type3")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID425) {
                            //425钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type4")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID850) {
                            //850钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type5")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID1096) {
                            //1096钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type6")
                            }
                        }
                    }

                    // Same flow as the item tap, including the price parameter on its
                    // add_to_cart event.
                    R.id.tv_wallet_item_price -> {
                        val hashMap = ArrayMap<String, Any>()
                        hashMap["googdsType"] = pageAgeAdapter.data[position].type ?: -1
                        hashMap["creditNo"] = pageAgeAdapter.data[position].no ?: ""
                        hashMap["currencyType"] = pageAgeAdapter.data[position].currencyType ?: ""
                        hashMap["payPrice"] = pageAgeAdapter.data[position].callPrice
                        hashMap["wallet_apper_type"] = wallet_apper_type
                        eventViewModel.googlePay.value = hashMap
                        payPrice = pageAgeAdapter.data[position].callPrice
                        //AdJust reserve event
                        val adjustEvent = AdjustEvent("n0blgu")
                        adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                        adjustEvent.addCallbackParameter("price", payPrice.toString())
                        adjustEvent.addCallbackParameter("event", "add_to_cart")
                        Adjust.trackEvent(adjustEvent)

                        //分类型 打点 带上购买类型goodsId
                        if (pageAgeAdapter.data[position].no ?: "0" == goodsID36) {
                            //36钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type1")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID156) {
                            //156钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type2")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID266) {
                            //266钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type3")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID425) {
                            //425钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type4")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID850) {
                            //850钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type5")
                            }
                        } else if (pageAgeAdapter.data[position].no ?: "0" == goodsID1096) {
                            //1096钻
                            if (UserDataSaveUtil.getGender() == 1) {
                                FirebaseEventManger.event("V101_wallet_Statistics", "Recharg_payment_click_type6")
                            }
                        }
                    }
                }
            }
        }
        // Both requests return asynchronously; their results are handled by the walletMsg and
        // payPackageResult observers registered in createObserver.
        requestConsumeViewModel.requireWalletMsg()
        requestConsumeViewModel.requirePayPackageList(5, 4)


        //AdJust wishList event
        val adjustEvent = AdjustEvent("mc95ib")
        adjustEvent.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
        adjustEvent.addCallbackParameter("event", "add_to_wishlist")
        Adjust.trackEvent(adjustEvent)

        // firebase reserve event
        val bundle = Bundle()
        // Logged with an empty bundle, so the event carries no parameters.
        XunTaApplication.mFirebaseAnalytics.logEvent("add_to_wishlist", bundle)

        // Called last, after the views, adapter and requests are set up.
        super.lazyLoadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adjusts the title bar against the host activity's window.
        TitleBarUtil.fitTitleBar(mActivity as Activity, requireView().findViewById(R.id.title_bar))
    }

    //存储 可以购买的钻石包
    fun initWalletGoodsList(packageList: List<PackageListItem>) {
        // The whole list is saved each time, even when it is empty.
        UserDataSaveUtil.putWalletGoodsList(packageList)

        if (packageList.size > 0) {
            // The transaction-id list is seeded only while the stored one is empty, so ids already
            // saved are never replaced by a later package load.
            if (UserDataSaveUtil.getSpTransactionIDList().size == 0) {
                //Sp Purchase Set transactionId
                val spTransactionIDList: MutableList<SpTransactionId> = mutableListOf()
                for (item in packageList) {
                    // One entry per package, keyed by the package's no; a list of four packages
                    // stores four entries.
                    spTransactionIDList.add(SpTransactionId("", item.no))
                }
                UserDataSaveUtil.putSpTransactionIDList(spTransactionIDList)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The observer is bound to the fragment's own lifecycle rather than its view's lifecycle;
        // on success it fills both balance texts.
        requestConsumeViewModel.walletMsg.observe(this) { resultState ->
            parseState(resultState, { walletMsgResult ->
                requireView().findViewById<TextView>(R.id.tv_wallet_remaindercoin).text =
                    walletMsgResult?.remainderCoin.toString() //剩余金额
                requireView().findViewById<TextView>(R.id.tv_wallet_count).text =
                    walletMsgResult?.count.toString() //收益金币
                // Each successful wallet load also asks the rest of the app, through the shared
                // event model, to refresh member info.
                eventViewModel.refreshMemberInfo.value = true
            })
        }

        requestConsumeViewModel.payPackageResult.observe(this) { resultState ->
            parseState(resultState, { payPackageResult ->
                val newList: MutableList<PackageListItem> = mutableListOf()
                payPackageResult?.packageList?.let {
                    for (item in it) {
                        // Prices are overwritten by package size before display and storage; a
                        // package with packageNum 698 reaches the grid, the googlePay map and the
                        // saved list with callPrice 25.00, while unlisted sizes keep the server
                        // price.
                        if (item.packageNum == 210) item.callPrice = 7.50
                        if (item.packageNum == 698) item.callPrice = 25.00
                        if (item.packageNum == 1160) item.callPrice = 40.00
                        if (item.packageNum == 1888) item.callPrice = 64.00
                        newList.add(item)
                    }
                }
                // setNewInstance replaces the grid's whole list, so a reload after a recharge
                // shows only the newest packages.
                pageAgeAdapter.setNewInstance(newList)
                // Called after the adapter update, so the saved list matches the grid exactly,
                // overridden prices included.
                initWalletGoodsList(newList)
            })
        }

        //帐号充值成功后打开成功提示
        eventViewModel.googleRefresh.observeInFragment(this, Observer {
            // The pair's first value toggles the loading overlay; its second value, when true,
            // means a recharge succeeded.
            requireView().findViewById<View>(R.id.ll_loading).visibility = if (it.first) View.VISIBLE else View.GONE

            if (it.second) {
                // Reloads both balances and the package list, then opens the success popup with
                // localized tip and button text.
                requestConsumeViewModel.requireWalletMsg()
                requestConsumeViewModel.requirePayPackageList(5, 4)
                RechargeSuccessWindow(requireContext())
                    .setTips(appViewModel.language.value?.universal?.rechargeSuccessTips)
                    .setButtonText(appViewModel.language.value?.universal?.rechargeSuccessButton)
                    .showPopupWindow()
            }
        })

        //刷新钱包数据
        eventViewModel.updateWallet.observeInFragment(this, Observer {
            // Only an explicit true triggers a reload, and it refreshes balances alone; the
            // package list is left as it is.
            if (it == true) {
                requestConsumeViewModel.requireWalletMsg()
            }
        })
    }

    override fun initViewEvent() {
        // All five views route to onClick, which tells them apart by view id.
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(::onClick)
        requireView().findViewById<TitleBar>(R.id.title_bar).rightView.click(::onClick)
        requireView().findViewById<TextView>(R.id.tv_wallet_withdraw).click(::onClick)
        requireView().findViewById<TextView>(R.id.tv_wallet_detail_txt).click(::onClick)
        requireView().findViewById<LinearLayout>(R.id.ll_loading).click(::onClick)
    }

    override fun onClick(p0: View?) {
        // Each branch looks its view up again and compares ids; the first matching id wins, and a
        // null view matches none.
        when (p0?.id) {
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> {
                nav().navigateUp()
            }

            requireView().findViewById<TitleBar>(R.id.title_bar).rightView.id -> {
                // Builds a one-to-one chat with the customer-service account whose name, number
                // and avatar come from BaseDataSaveUtil, then passes it to the chat screen as a
                // serializable "CHAT_INFO" argument.
                val chatInfo = ChatInfo()
                chatInfo.chatName = BaseDataSaveUtil.customerName
                chatInfo.type = TIMConversationType.C2C // 设置会话类型
                chatInfo.id = BaseDataSaveUtil.customerNo // 设置对方的ID
                chatInfo.isService = true
                chatInfo.friendAvatar = BaseDataSaveUtil.customerAvatar
                nav().navigateAction(R.id.action_to_tim_chat_fragment, Bundle().apply {
                    putSerializable("CHAT_INFO", chatInfo)
                })
            }

            requireView().findViewById<TextView>(R.id.tv_wallet_withdraw).id -> {
                nav().navigateAction(R.id.action_to_withdraw_fragment)
            }

            requireView().findViewById<TextView>(R.id.tv_wallet_detail_txt).id -> {
                nav().navigateAction(R.id.action_to_wallet_consume_fragment)
            }

            // Taps on the loading overlay reach this branch and do nothing.
            requireView().findViewById<LinearLayout>(R.id.ll_loading).id -> {
            }
        }
    }

    /**
     * Sends the given event with wallet_apper_type under the given key, only when the stored
     * gender value is 1; otherwise the bundle is built and discarded.
     */
    private fun walletFirebaseAppear(event: String, key: String) {
        val bundle = Bundle()
        if (UserDataSaveUtil.getGender() == 1) {
            bundle.putString(key, wallet_apper_type)
            FirebaseEventManger.event(event, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun layoutId(): Int = R.layout.fragment_wallet//设置XML文件

    /**
     * Returning true marks this fragment for lazy loading, which is why setup and the first
     * requests live in lazyLoadData.
     */
    override fun needLazyLoad(): Boolean = true
}
