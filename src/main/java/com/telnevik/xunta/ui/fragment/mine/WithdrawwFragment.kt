/*
 * Shows a withdrawal form for the signed-in member: it labels the views with strings from the app
 * language, loads the payout methods and the current account details, and enables the withdraw
 * button only when the account, password, code and amount pass its checks. Four Boolean flags are
 * set by text watchers and by the payout-method picker, and isAllBoolean reads them after each
 * change to switch the button on or off. Network results arrive through the
 * RequestConsumeViewModel observers: the method list fills withdrawwWayList for the picker, and
 * the account message fills the fields and sets rate and count. Pressing the button converts the
 * amount with rate and opens a confirmation window, and the request is sent only when the user
 * confirms there.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.viewmodel.mine.WithdrawViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.listener.WithdrawListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.model.WithdrawwWindowBean
import com.garrerex.window.withdraw.ToWithdrawWindow
import com.garrerex.window.withdraw.WithdrawWayWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.setSpaceAndCharacterAndNumberLengthFilter
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_withdraw.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 提现Fragment
 */
class WithdrawwFragment : BaseFragment<WithdrawViewModel>(), View.OnClickListener {
    var AccountBoolean: Boolean = false//是否输入有效账号
    var PsdBoolean: Boolean = false//是否输入有效密码
    var CodeBoolean: Boolean = false//是否输入有效认证码
    var PriceBoolean: Boolean = false//取现金额是否有效
    /**
     * Holds the balance divided by rate once the account message loads, and is overwritten with
     * the typed amount times rate when the withdraw button is pressed; the price watcher compares
     * it against 20 in both states.
     */
    var count: Long =0L
    /**
     * Conversion factor taken from the account message; it divides the loaded balance and
     * multiplies the amount that is sent.
     */
    var rate: Long =0L

    private val requestConsumeViewModel : RequestConsumeViewModel by viewModels()
    var  withdrawwWayList :MutableList<SelectedBean> = arrayListOf()
    var withdrawwLabel=""
    var CASH_TYPE = 1
    var COIN_TYPE = 2
    /**
     * Nothing in this class changes type, so every withdrawal request sends COIN_TYPE, which is 2.
     */
    var type = COIN_TYPE
    /**
     * Payout method codes, compared with the value or tag of the method entries; accountType holds
     * one of them, or an empty string if a picked item has no tag.
     */
    var TYPE_GCASH = "12"
    var TYPE_BANK = "13"
    var TYPE_WALLET = "14"
    var TYPE_TRUEMONEY = "15"
    var accountType = TYPE_TRUEMONEY
    var inputCount: String =""//用户输入得钱
    lateinit var languageType: String
    /**
     * One bean is reused for every confirmation window; each button press overwrites all the
     * fields it shows.
     */
    var withdrawwWinBean = WithdrawwWindowBean()

    override fun layoutId(): Int {
       return R.layout.fragment_withdraw
    }


    /**
     * Adjusts the title bar to the activity's status bar before any data is shown.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //初始化头部高度
        TitleBarUtil.fitTitleBar(
            mActivity as Activity,
            title_bar
        )
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Each label is built by joining two or three parts of the current language's universal
        // strings.
        title_bar.titleView.text = "${appViewModel.language.value?.universal?.withdrawMsg1}${appViewModel.language.value?.universal?.withdrawMsg2}"
        tv_withdraw_account_data.text =
            "${appViewModel.language.value?.universal?.withdrawAccount1}${appViewModel.language.value?.universal?.withdrawAccount2}"
        tv_withdraw_account_data_tips.text =
            "${appViewModel.language.value?.universal?.withdrawReason1}${appViewModel.language.value?.universal?.withdrawReason2}"
        tv_withdraw_way.text = "${appViewModel.language.value?.universal?.withdrawWay1}${appViewModel.language.value?.universal?.withdrawWay2}"
        tv_withdraw_account.text = appViewModel.language.value?.universal?.withdrawAccountName
        tv_withdraw_psd.text = "${appViewModel.language.value?.universal?.withdrawAccountpsd1}${appViewModel.language.value?.universal?.withdrawAccountpsd2}"
        tv_withdraw_code.text = "${appViewModel.language.value?.universal?.withdrawCode1}${appViewModel.language.value?.universal?.withdrawCode2}"
        tv_withdraw_price.text = "${appViewModel.language.value?.universal?.withdrawPric1}${appViewModel.language.value?.universal?.withdrawPric2}"
        tv_wothdraw_dollar.text= appViewModel.language.value?.universal?.dollar
        tv_withdraw_tips.text= "${appViewModel.language.value?.universal?.withdrawTips1}${appViewModel.language.value?.universal?.withdrawTips2}${appViewModel.language.value?.universal?.withdrawTips3}"
        tv_btn_withdraw.text= appViewModel.language.value?.universal?.withdrawalDou
        tv_withdraw_amount_tip.text= appViewModel.language.value?.universal?.withdrawAmountTip
        //输入长度
        edit_withdraw_account
            .setSpaceAndCharacterAndNumberLengthFilter(10)
        // Assigning filters replaces the whole array, so these three filters are the only ones on
        // the password field; the code field below gets the same set.
        edit_withdraw_psd.filters =
            arrayOf(
                InputFilterUtil.getCharacterLengthFilter(20),
                InputFilterUtil.getSymbolFilter(),
                InputFilterUtil.getEmotionFilter()
            )
        edit_withdraw_code.filters =
            arrayOf(
                InputFilterUtil.getCharacterLengthFilter(20),
                InputFilterUtil.getSymbolFilter(),
                InputFilterUtil.getEmotionFilter()
            )
        edit_withdraw_account
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // The account counts as valid from six characters on: "12345" leaves the flag
                // false, and "123456" sets it.
                override fun afterTextChanged(s: Editable) {
                    if (!TextUtils.isEmpty(s)) {
                        if (edit_withdraw_account.text.length >= 6) {
                            AccountBoolean = true
                        } else {
                            AccountBoolean = false
                        }
                    } else {
                        AccountBoolean = false
                    }
                    isAllBoolean()
                }

            })
        edit_withdraw_psd.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Any non-empty password counts as valid; for the TrueMoney method isAllBoolean forces
            // this flag to true anyway.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    PsdBoolean = true
                } else {
                    PsdBoolean = false
                }
                isAllBoolean()
            }

        })
        edit_withdraw_code.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Any non-empty code counts as valid; for the bank and TrueMoney methods isAllBoolean
            // forces this flag to true anyway.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    CodeBoolean = true
                } else {
                    CodeBoolean = false
                }
                isAllBoolean()
            }

        })
        // Last parsed amount; kept when the input is too long to parse
        var inputPrice = 0L
        edit_withdraw_price.addTextChangedListener(object
            :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    // Any 18-digit number is below the Long limit of about 9.22×10^18, so toLong
                    // cannot overflow here; longer text keeps the earlier inputPrice.
                    if (s.length<=18){
                        inputPrice =s.toString().toLong()
                    }
                    // Both the amount and count must be at least 20: with count 100, typing 15
                    // leaves the flag false, typing 30 sets it, and typing 300 is clamped to 250
                    // below and ends with the flag set.
                    PriceBoolean = inputPrice >= 20 && count >= 20
                    //输入的钱不能超过250
                    if (s.length > 18 || inputPrice > 250) {
                        // setText runs this watcher again with "250" before the next line runs.
                        // The next line then recomputes the flag from the clamped amount and the
                        // balance.
                        edit_withdraw_price.setText("250")
                        PriceBoolean = inputPrice >= 20 && count >= 20
                    }
                } else {
                    // An empty amount always disables the button.
                    PriceBoolean = false
                }
                isAllBoolean()
            }

        })
        // Without an avatar path, a male or female default picture is chosen by the saved gender
        // (1 means male); otherwise the path is loaded as a circular image.
        val iconPath = appViewModel.selfMemberInfo?.value?.iconPath
        if (iconPath.isNullOrEmpty()){
            GlideUtil.loadImage(iv_withdraw_icon,
                if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female)

        }else {
            GlideUtil.loadCircleImage(iv_withdraw_icon, iconPath)
        }
        tv_withdraw_name.text = appViewModel.selfMemberInfo?.value?.name
        // Both calls only start requests; their results are handled by the observers registered in
        // createObserver.
        requireWithdrawWay()
        requireWithdrawMsg()
    }

    /**
     * Recomputes the button state from the four flags; every watcher and the method picker call it
     * after changing a flag.
     */
    fun isAllBoolean() {
        // These overrides write the fields themselves, so the flags stay true after the check for
        // methods that have no code or password input.
        if (accountType == TYPE_BANK) {
            CodeBoolean = true
        }
        if (accountType == TYPE_TRUEMONEY) {
            CodeBoolean = true
            PsdBoolean = true
        }
        // The button is enabled and gets the active background only when all four flags are true;
        // any false flag disables it and gives it the grey background.
        if (AccountBoolean == true && PsdBoolean == true && CodeBoolean == true && PriceBoolean == true) {
            tv_btn_withdraw.background =
                    resources.getDrawable(R.drawable.bg_button_6f55ff)
            tv_btn_withdraw.isEnabled = true
        } else {
            tv_btn_withdraw.background =
                    resources.getDrawable(R.drawable.bg_semicircle_round_9e99b9)
            tv_btn_withdraw.isEnabled = false
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestConsumeViewModel.withdrawWayResult.observe(this){state->
            parseState(state,{
                // Only on the first non-empty result, while withdrawwWayList is still empty, is
                // the TrueMoney entry, if present, made the shown method; later results refill the
                // list without changing the user's choice.
                val withdrawWayResult =it
                //初始化得时候设置默认值
                if (withdrawwWayList.size <= 0 && withdrawWayResult!!.size > 0) {
                    withdrawWayResult.forEach{
                        if (it!=null&&!it.value.isNullOrEmpty()){
                            if (it.value ==TYPE_TRUEMONEY){
                                tv_withdraw_way_tips.text=it.label
                                accountType = TYPE_TRUEMONEY
                            }
                        }
                    }
                }
                // The list is rebuilt from scratch on each success, so repeated results never
                // duplicate entries.
                withdrawwWayList.clear()
                withdrawWayResult?.takeIf { withdrawWayResult.size > 0 }?.apply {
                    // Null entries become empty label and value, and index == 0 is passed as the
                    // fourth argument, so it is true only for the first entry.
                    withdrawWayResult.forEachIndexed { index, BASE_DataBaseType ->
                        withdrawwWayList.add(SelectedBean(BASE_DataBaseType?.label
                            ?: "", BASE_DataBaseType?.value ?: "", null, index == 0))
                    }
                }
            },{

            })
        }
        requestConsumeViewModel.withdrawWayMsg.observe(this){state->
            parseState(state,{
               it?.apply {
                   if (it?.info != null) {
                   // setText fires the account and code watchers, so loading stored details also
                   // updates AccountBoolean and CodeBoolean.
                   edit_withdraw_account.setText(it?.info?.accountNo
                    ?: "")
                   edit_withdraw_code.setText(it?.info?.accountCode
                    ?: "")
                   }
                   // rate and count are set before the price field is filled, so the price watcher
                   // fired by that setText already checks against the new balance.
                   this@WithdrawwFragment.rate =it.rate
                   // Integer division: a count of 1050 with rate 10 gives 105, which also becomes
                   // the prefilled amount; a result above 250 is clamped to 250 by the watcher.
                   this@WithdrawwFragment.count =it.count/it.rate
                   edit_withdraw_price.setText((it.count/it.rate).toString())
               }
            },{

            })
        }
        // On success the wallet update event is raised for other observers and the account message
        // is reloaded, which refills the fields and resets count to the balance.
        requestConsumeViewModel.toWithdrawReslut.observe(this){state->
            parseState(state,{
                ToastUtils.toastBottom(appViewModel.language.value?.universal?.WithdrawSucess3)
                eventViewModel.updateWallet.value=true
                requireWithdrawMsg()
            },{
                errorMessageToast(it.errorMsg)
            })
        }
    }

    override fun initViewEvent() {
        title_bar.leftView.click(this::onClick)
        rl_withdraw_way.click(this::onClick)
        tv_btn_withdraw.click(this::onClick)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                //返回上一层
                nav().navigateUp()
            }
            rl_withdraw_way.id -> {
                showWithdrawWayWindow(requireActivity())
            }
            tv_btn_withdraw.id -> {
//拉起window
                inputCount =edit_withdraw_price.text?.toString() ?: ""
                if (inputCount.isNotEmpty()) {
                    //首位不能为0
                    if (inputCount.getOrNull(0)!='0'){
                        // The same 18-digit guard as in the price watcher; longer text leaves
                        // count unchanged.
                        if (inputCount.length<=18){
                            // Example: amount "50" with rate 10 makes count 500; this also changes
                            // the value the price watcher compares against 20 until the next
                            // account message load.
                            count =inputCount.toLong()* rate
                        }
                        // If mActivity is null, no confirmation window is shown and no request is
                        // made.
                        mActivity?.let {
                            withdrawwWinBean.title="${appViewModel.language.value?.universal?.withdrawPric1}${appViewModel.language.value?.universal?.withdrawPric2}"//取款
                            withdrawwWinBean.accountTips="${appViewModel.language.value?.universal?.withdrawAccountName1}${appViewModel.language.value?.universal?.withdrawAccountName2}"//账号
                            withdrawwWinBean.account =edit_withdraw_account.text?.toString() ?: ""
                            withdrawwWinBean.psdTips="${appViewModel.language.value?.universal?.withdrawAccountpsd1}${appViewModel.language.value?.universal?.withdrawAccountpsd2}"//账号密码
                            withdrawwWinBean.codeTips="${appViewModel.language.value?.universal?.withdrawCode1}${appViewModel.language.value?.universal?.withdrawCode2}"//账号验证码
                            withdrawwWinBean.psd= edit_withdraw_psd.text?.toString() ?: ""
                            withdrawwWinBean.priceTips="${appViewModel.language.value?.universal?.withdrawPric1}${appViewModel.language.value?.universal?.withdrawPric2}"//取款数量
                            withdrawwWinBean.price=edit_withdraw_price.text?.toString() ?: ""
                            withdrawwWinBean.code =edit_withdraw_code.text?.toString() ?: ""
                            withdrawwWinBean.dollar=appViewModel.language.value?.universal?.dollar//$
                            withdrawwWinBean.toWithdraw="${appViewModel.language.value?.universal?.toWithdraw1}${appViewModel.language.value?.universal?.toWithdraw2}"//确认提现
                            withdrawwWinBean.cancel=appViewModel.language.value?.universal?.cancel//取消
                            withdrawwWinBean.type=accountType
                            withdrawwWinBean.wayTips=tv_withdraw_way.text.toString()
                            withdrawwWinBean.way=tv_withdraw_way_tips.text.toString()
                            // The window shows the collected labels and values; the request only
                            // starts from its onWithdraw callback.
                            ToWithdrawWindow.showToWithdrawWindow(it,withdrawwWinBean
                                , object : WithdrawListener {
                                    override fun onWithdraw(withdrawWindowBean: WithdrawwWindowBean) {
                                        // The request reads the account and code from the input
                                        // fields at confirm time, not from the returned bean; the
                                        // password goes into the window bean only and not into
                                        // this request, and accountName is always empty.
                                        requestConsumeViewModel.requireToWithdraw(type=type,accountType=accountType
                                            ,accountNo=edit_withdraw_account.text?.toString() ?: ""
                                            ,accountName=""
                                            ,accountCode = edit_withdraw_code.text?.toString() ?: ""
                                            ,count=count.toString()
                                           )
                                    }
                                })
                        }
                    } else {
                        ToastUtils.toastCenter(appViewModel.language.value?.errorTips?.error110503)
                        return
                    }
                }
            }
            else -> {
            }
        }
    }

    fun requireWithdrawWay(){
        requestConsumeViewModel.requireWithdrawWay()
    }

    fun requireWithdrawMsg(){
        // The method code is sent as a number, e.g. "15" becomes 15; an empty accountType becomes
        // null.
        requestConsumeViewModel.requireWithdrawMsg(accountType.toIntOrNull())
    }

    fun showWithdrawWayWindow(it: Activity) {
        // The window is built from mActivity, not from the passed activity, and lists the current
        // withdrawwWayList.
        mActivity?.let {
            WithdrawWayWindow.showWithdrawWayWindow(it,"${appViewModel.language.value?.universal?.withdrawWay1}${appViewModel.language.value?.universal?.withdrawWay2}",withdrawwWayList,object :
                SelectedListener {
                override fun itemSelectedListener(vararg item: SelectedBean) {
                    // The shown label falls back to the language's choose text, then to an empty
                    // string, when the item has no content.
                    withdrawwLabel = item[0]?.content?:appViewModel.language.value?.universal?.withdrawChoose?:""
                    tv_withdraw_way_tips.text = withdrawwLabel
                    // Changing accountType here changes which flag overrides isAllBoolean applies.
                    accountType = item[0]?.tag?:""
                    // Only the bank method shows the code row; its flag is taken from the field's
                    // current text before isAllBoolean runs.
                    if (item[0]?.tag == TYPE_BANK) {
                        ll_withdraw_code.visibility = View.VISIBLE
                        if (edit_withdraw_code.text != null) {
                            if (!TextUtils.isEmpty(edit_withdraw_code.text)) {
                                CodeBoolean = true
                            } else {
                                CodeBoolean = false
                            }
                        } else {
                            CodeBoolean = false
                        }
                        isAllBoolean()
                    } else {
                        // Other methods hide the code row and treat the code as valid.
                        ll_withdraw_code.visibility = View.GONE
                        CodeBoolean = true
                        isAllBoolean()
                    }
                    // The account message is reloaded for the new method, which refills the
                    // account, code and amount fields.
                    requireWithdrawMsg()
                }

                override fun onDismissListener() {
                }
            })
        }
    }
}
