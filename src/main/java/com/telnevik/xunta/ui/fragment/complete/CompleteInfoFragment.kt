/*
 * Collects a member's profile (avatar, nickname, resident cities, personal labels, social accounts
 * and introduction), either to finish registration or, when completeType is "TYPE_MODIFY_PROFILE",
 * to edit an existing profile. initView reads the arguments and wires the three lists. initData
 * and lazyLoadData start the push binding, label list, random nickname and arraigned requests.
 * initViewEvent attaches listeners and then either prefills the form from
 * appViewModel.selfMemberInfo or, for registration, loads a cached photo and asks for a city by
 * IP, while createObserver hands each view-model result to a dedicated observer class. Form values
 * live in mViewModel's observable fields and in the two chip adapters, and checkCompleteInfo reads
 * them all on submit before calling requireMemberBaseInfo (edit) or requireCompleteInfo
 * (registration, followed by Adjust and Firebase events).
 */
package com.telnevik.xunta.ui.fragment.complete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.third.firebase.FirebaseEventManger
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.helper.code.VerificationAndLoginType
import com.telnevik.xunta.listener.CompleteInfoListener
import com.telnevik.xunta.model.label.PersonalLabel
import com.telnevik.xunta.model.label.PersonalLabelItem
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.ui.activity.CompleteInfoActivity
import com.telnevik.xunta.ui.adapter.complete.SocialAccountListAdapter
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelSelectedAdapter
import com.telnevik.xunta.ui.adapter.resident.ResidentCitySelectedAdapter
import com.telnevik.xunta.viewmodel.login.CompleteInfoViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.window.InputSocialAccountWindow
import com.telnevik.xunta.window.PersonalLabelSelectWindow
import com.garrerex.window.LoadingWindow
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideBitmapResourceLoadListener
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.ChipsLayoutManager
import kotlinx.android.synthetic.main.fragment_complete_info.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * @description: 完善资料
 */
class CompleteInfoFragment : BaseFragment<CompleteInfoViewModel>(), View.OnClickListener {

    /**
     * Created with viewModels(), so it is scoped to this fragment; every network request made here
     * goes through it, and createObserver subscribes to its result streams.
     */
    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    /**
     * initView overwrites this default with UserDataSaveUtil.getGender(). It drives which sections
     * show, which requests are made and which checks apply. eventApper also treats -1 as "skip the
     * gender event".
     */
    var gender = 1//gender 1：男 2：女
    /**
     * Empty in the registration flow. Only the exact string "TYPE_MODIFY_PROFILE" turns on edit
     * behaviour. Any other non-empty value still fits the title bar in initView, but every other
     * branch then follows the registration path.
     */
    var completeType = ""//完善资料类型
    /**
     * Read from the arguments and used only by eventApper to choose the analytics event
     * parameters. While it is empty, eventApper sends nothing.
     */
    var loginType = ""//登录类型

    /**
     * eventApper compares its type argument against this value; any other string, not only
     * REGISTER_APPER_FAIL, goes to the failure branch.
     */
    val REGISTER_APPER_SUCESS = "sucess"
    val REGISTER_APPER_FAIL = "faile"

    /**
     * At submit this is forwarded to requireCompleteInfo only when the nickname field still equals
     * it exactly; if the user edited the nickname, an empty string is sent instead.
     */
    var randomNickName: String? = null

    /**
     * Built on first access. If context is null at that moment, the lazy value is stored as null,
     * and every later `?.` call on it is skipped. The three slots show the Facebook, Line and
     * Instagram logos, each with a 60-character filter, and confirming the window is handled by
     * SocialAccountObserver.
     */
    private val inputSocialAccountWindow by lazy {
        context?.let {
            InputSocialAccountWindow(it)
                .setTitle(appViewModel.language.value?.universal?.shejiaozhanghao)
                .setConfirm(appViewModel.language.value?.universal?.queding)
                .setSocialAccountOneLogo(R.mipmap.icon_kind_facebook2)
                .setSocialAccountTwoLogo(R.mipmap.icon_kind_line2)
                .setSocialAccountThreeLogo(R.mipmap.icon_kind_ig)
                .setHint(appViewModel.language.value?.universal?.socialAccountHint)
                .setEditTextOneInputCharacterLengthWithSpaceFilter(60)
                .setEditTextTwoInputSpaceAndCharacterLengthFilters(60)
                .setEditTextThreeInputCharacterLengthWithSymbolFilter(60)
                .setConfirmClick(SocialAccountObserver(this@CompleteInfoFragment))
        }
    }

    /**
     * Same lazy rule as the social window: it is null if first touched without a context. Saving
     * in the window replaces both selectedPersonalLabelList, which is read at submit, and the chip
     * adapter's data with the returned labels.
     */
    private val selectPersonalLabelWindow: PersonalLabelSelectWindow? by lazy {
        context?.let {
            PersonalLabelSelectWindow(it).setTitle(appViewModel.language.value?.universal?.personalLabel)
                .setConfirm(appViewModel.language.value?.universal?.save) { labels ->
                    selectedPersonalLabelList = labels
                    // Keeps the chips on screen in step with selectedPersonalLabelList;
                    // fillLabelWindowSelected later reads this adapter's data to re-mark
                    // selections.
                    personalLabelAdapter.setNewInstance(labels)
                }
        }
    }

    /**
     * Holds the chosen labels shown as chips and is the source of the selection state restored
     * each time the label window opens.
     */
    val personalLabelAdapter by lazy { PersonalLabelSelectedAdapter(R.layout.item_personal_label) }

    private val socialAccountListAdapter by lazy { SocialAccountListAdapter(R.layout.item_input_social_account) }

    /**
     * Read at submit: a custom label contributes its name, and every other label contributes its
     * value to a comma-joined code string. In edit mode an empty list blocks submission.
     */
    var selectedPersonalLabelList = mutableListOf<PersonalLabel>()
    /**
     * Shared by the introduction input filter and the "n/100" counter text.
     */
    var introductionLimitedSize = 100
    var areaCode = ""
    lateinit var edtSocialAccountInput: EditText
    /**
     * Passed to fillLabelWindowSelected each time the label container is tapped, so the window is
     * rebuilt from this list on every open.
     */
    var personalLabelListOrigin = mutableListOf<PersonalLabelItem>()
    /**
     * Pairs of logo resource and account text for the read-only social account list;
     * setSocialAccountData rebuilds it.
     */
    private var socialAccountList: MutableList<Pair<Int, String>>? = null
    /**
     * Only built by fillModifyInfo from the stored profile.
     */
    var residentCityList: MutableList<City>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_complete_info
    }

    /**
     * Assigned in initView, so initView has to run before createObserver's city observer,
     * fillModifyInfo or onClick touch it.
     */
    lateinit var residentCitySelectedAdapter: ResidentCitySelectedAdapter

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key yields "", which keeps the registration path.
            completeType = it.getString("TYPE_MODIFY_PROFILE", "")
            loginType = it.getString(VerificationAndLoginType.LOGIN_TYPE, "")
        }
        // The title bar is fitted only for a non-empty completeType.
        if (completeType.isNotEmpty()) {
            TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
        }
        rv_resident_list.layoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(true) //是否可以滚动
            .setOrientation(1) //设置滚动的方向
            .build()
        // The adapter passes an Int to this callback; only the value 0 makes the "please choose"
        // tip visible again, and other values leave it as it is.
        residentCitySelectedAdapter = ResidentCitySelectedAdapter(R.layout.item_selected_city) {
            if (it == 0)
                edt_select_resident_tip?.visibility = View.VISIBLE
        }
        // Tapping the container or any chip opens the city picker with the currently selected
        // cities. createObserver's residentCityList observer is what replaces the chips when that
        // list changes.
        cl_resident_city_container.setOnClickListener {
            activity?.let { UIHelper.intentToSelectResidentCity(it, residentCitySelectedAdapter.data) }
        }
        residentCitySelectedAdapter.addChildClickViewIds(R.id.iv_delete)
        residentCitySelectedAdapter.setOnItemClickListener { adapter, view, position ->
            activity?.let { UIHelper.intentToSelectResidentCity(it, residentCitySelectedAdapter.data) }
        }
        rv_resident_list.adapter = residentCitySelectedAdapter
        rv_personal_label_list.layoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(true) //是否可以滚动
            .setOrientation(1) //设置滚动的方向
            .build()
        rv_personal_label_list.adapter = personalLabelAdapter
        // Personal labels are edited only in the profile-edit flow; registration submits fixed
        // label codes instead (see the requireCompleteInfo call).
        if (completeType != "TYPE_MODIFY_PROFILE") {
            cl_personal_label_container.visibility = View.GONE
        }
        rv_social_account_input.layoutManager = LinearLayoutManager(context)
        rv_social_account_input.adapter = socialAccountListAdapter

        // Later gender checks in this file read this field, although a few places call
        // UserDataSaveUtil.getGender() again directly.
        gender = UserDataSaveUtil.getGender()
    }

    /**
     * In registration, gender 2 never gets a random nickname, so the refresh button is hidden; in
     * edit mode fillModifyInfo hides it for everyone. The push token binding is requested on every
     * call.
     */
    override fun initData() {
        if (completeType != "TYPE_MODIFY_PROFILE") {
            if (gender == 2) {
                ll_random_nick.visibility = View.GONE
            }
        }
        Log.e("Header-FCM-PUSH", "CompleteInfoFragment/deviceBindForPush")
        requestMemberInfoViewModel.deviceBindForPush(BaseDataSaveUtil.pushToken)
    }

    /**
     * The "show" event is fired only for registration. The label list is requested for the current
     * gender. A random nickname is requested only in registration and only when gender is not 2,
     * which matches the hidden button in initData.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (completeType != "TYPE_MODIFY_PROFILE") {
            FirebaseEventManger.event("V101_Dataimprovement_show")
        }
        requestMemberInfoViewModel.requirePersonalLabelList(gender)
        if (completeType != "TYPE_MODIFY_PROFILE") {
            if (gender != 2)
                requestMemberInfoViewModel.requireRandomNick(gender)
        }
        requireArraigned()
    }

    /**
     * The list is cleared and refilled on each call, so repeated calls do not duplicate rows. Only
     * Facebook, Line and Instagram are listed, in that order; WhatsApp and Telegram values are
     * never shown here.
     */
    fun setSocialAccountData() {
        if (socialAccountList == null) {
            socialAccountList = mutableListOf()
        }
        socialAccountList?.clear()
        if (mViewModel.facebookAccount.get().isNullOrEmpty().not())
            socialAccountList?.add(Pair(R.mipmap.icon_kind_facebook2, mViewModel.facebookAccount.get()!!))
        if (mViewModel.lineAccount.get().isNullOrBlank().not())
            socialAccountList?.add(Pair(R.mipmap.icon_kind_line2, mViewModel.lineAccount.get()!!))
        if (mViewModel.instagramAccount.get().isNullOrBlank().not())
            socialAccountList?.add(Pair(R.mipmap.icon_kind_ig, mViewModel.instagramAccount.get()!!))
        socialAccountListAdapter.setNewInstance(socialAccountList)
        socialAccountListAdapter.notifyDataSetChanged()
    }

    /**
     * 资料填充
     */
    private fun fillModifyInfo() {
        // The block is dispatched to the main thread rather than run inline, so it runs after
        // initViewEvent returns and its TextWatchers are already attached. The nickname and
        // introduction setText calls therefore also go through those watchers.
        GlobalScope.launch(Dispatchers.Main) {
            //头像
            GlideUtil.loadImage(
                iv_avatar,
                if (UserDataSaveUtil.getGender() == 1) R.mipmap.icon_avatar_male else R.mipmap.icon_avatar_female,
                appViewModel.selfMemberInfo.value?.iconPath
            )
            //昵称
            edt_nickname_input.setText(appViewModel.selfMemberInfo.value?.name)
            // An existing profile already has a name, so the random-nickname button is not offered
            // in edit mode.
            ll_random_nick.visibility = View.GONE
            // The watcher has already stored the text; this sets the value straight from the
            // profile as well.
            mViewModel.nickName.set(appViewModel.selfMemberInfo.value?.name)
            //Whatsapp
            mViewModel.whatsappAccount.set(appViewModel.selfMemberInfo.value?.whatsApp)
            //Facebook
            mViewModel.facebookAccount.set(appViewModel.selfMemberInfo.value?.facebook)
            //Line
            mViewModel.lineAccount.set(appViewModel.selfMemberInfo.value?.line)
            //Telegram
            mViewModel.telegramAccount.set(appViewModel.selfMemberInfo.value?.telegram)
            //Instagram
            mViewModel.instagramAccount.set(appViewModel.selfMemberInfo.value?.instagram)
            // Prefills the social window with the stored accounts so that it opens showing them;
            // when the window is null, the whole chain is skipped.
            inputSocialAccountWindow?.setSocialAccountOneContent(mViewModel.facebookAccount.get())
                ?.setSocialAccountTwoContent(mViewModel.lineAccount.get())
                ?.setSocialAccountThreeContent(mViewModel.instagramAccount.get())
            // Called after the three account fields are set, so the list reflects the profile
            // values.
            setSocialAccountData()
            //自我介绍
            edt_introduction_input.setText(appViewModel.selfMemberInfo.value?.memberExtendVO?.introduction)
            mViewModel.introduction.set(appViewModel.selfMemberInfo.value?.memberExtendVO?.introduction)
            //常驻城市
            edt_select_resident_tip.visibility = View.GONE
            // The three profile strings are parallel lists. For example, residentCityId "5,6",
            // residentCityIdV2 "12,34" and residentCity "A/B" give City(id=5, cityId=12, name="A")
            // and City(id=6, cityId=34, name="B"). id uses toIntOrNull, so a non-numeric entry
            // becomes null.
            val residentCityIdList = appViewModel.selfMemberInfo.value?.memberExtendVO?.residentCityId?.split(",")
            val residentCityIdV2List =
                appViewModel.selfMemberInfo.value?.memberExtendVO?.residentCityIdV2?.split(",")
            val residentCityNameList = appViewModel.selfMemberInfo.value?.memberExtendVO?.residentCity?.split("/")
            // Cities are rebuilt only when the V2 id count matches the name count; otherwise the
            // adapter keeps what it had. If both strings are null, null equals null, so the
            // adapter is given an empty list.
            if (residentCityIdV2List?.size == residentCityNameList?.size) {
                residentCityList = mutableListOf()
                residentCityIdV2List?.forEachIndexed { index, s ->
                    residentCityList?.add(
                        City(
                            id = residentCityIdList?.get(index)?.toIntOrNull(),
                            cityId = Integer.parseInt(s),
                            name = residentCityNameList?.get(index),
                            selected = true
                        )
                    )
                }
                // Submission reads residentCitySelectedAdapter.data, so these cities are sent
                // unchanged unless the user edits them.
                residentCitySelectedAdapter.setNewInstance(residentCityList)
            }

            //个人标签
            if (appViewModel.selfMemberInfo.value?.memberExtendVO?.labelList == null) {
                // The label tip depends only on whether labelList is null; an empty list still
                // hides it.
                edt_select_personal_label_tip.visibility = View.VISIBLE
            } else {
                edt_select_personal_label_tip.visibility = View.GONE
            }
        }
    }


    /**
     * The message is ignored; a LoadingWindow is shown over the host activity. It is skipped when
     * the fragment is detached.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let { LoadingWindow.showLoadingWindow(it, "", false) }
    }

    /**
     * checkCompleteInfo and the completion callback call this on every exit path, so the window
     * opened by the submit click is always closed.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    /**
     * Hides any LoadingWindow still open when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * The title chooses between the edit text and the complete-info text using the same
     * completeType literal as the rest of the file.
     */
    override fun initViewText() {
        if (completeType == "TYPE_MODIFY_PROFILE") {
            title_bar.titleView.text =
                appViewModel.language.value?.universal?.bianjiziliao
        } else {
            title_bar.titleView.text =
                appViewModel.language.value?.universal?.wanshanziliao
        }
        tv_avatar_tips_text.text =
            appViewModel.language.value?.universal?.zhaopianquerentishi
        tv_nick_name_text.text =
            appViewModel.language.value?.universal?.nicheng
        // Stored gender 1 sees the "interest city" label; any other value sees "resident city".
        tv_resident_city_text.text = if (UserDataSaveUtil.getGender() == 1)
            appViewModel.language.value?.universal?.interestcity
        else
            appViewModel.language.value?.universal?.changzhucity

        tv_social_account_text.text =
            appViewModel.language.value?.universal?.shejiaozhanghao
        tv_please_select_social_text.text =
            appViewModel.language.value?.universal?.qingxuanze
        tv_introduction_text.text =
            appViewModel.language.value?.universal?.jianjie
        tv_complete_info_finish.text =
            appViewModel.language.value?.universal?.save
        tv_please_select_label_text.text =
            appViewModel.language.value?.universal?.qingxuanze
        tv_personal_label.text =
            appViewModel.language.value?.universal?.personalLabel
        tv_refresh.text =
            appViewModel.language.value?.universal?.changeNewOne

    }

    /**
     * Every clickable view goes through onClick, which dispatches on the view id.
     */
    override fun initViewEvent() {
        title_bar.rightView.click(::onClick)
        title_bar.leftView.click(::onClick)
        tv_complete_info_finish.click(::onClick)
        iv_avatar_mask.click(::onClick)
        edt_select_resident_tip.click(::onClick)
        ll_personal_label_container.click(::onClick)
        ll_social_account_container.click(::onClick)
        ll_random_nick.click(::onClick)
        // If the text starts with whitespace, the field is reset to its trimmed form and the
        // method returns. The setText call fires the watcher again, and that second pass stores
        // the trimmed value. For example, " Amy " becomes "Amy", and nickName is then set to
        // "Amy". Text that does not start with whitespace is stored as typed.
        edt_nickname_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = String.format("%s", s)
                if (content.isNotEmpty()) {
                    //去掉开头的空白
                    if (content[0].toString().isBlank()) {
                        val s = content.trim()
                        edt_nickname_input.setText(s)
                        return
                    }
                }
                mViewModel.nickName.set(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Caps the nickname with InputFilterUtil's character-length filter at 20.
        edt_nickname_input.filters = arrayOf(InputFilterUtil.getCharacterLengthFilter(20))
        // Gaining focus restores the normal underline, clearing the error background that
        // checkCompleteInfo sets for an empty nickname.
        edt_nickname_input.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                edt_nickname_input.background = resources.getDrawable(R.drawable.bg_edit_bottom_stroke)
        }
        if (completeType == "TYPE_MODIFY_PROFILE") {
            fillModifyInfo()
        } else {
            //如果是男性且有缓存的头像地址，则自动展示该头像
            val photoUrl = CacheUtil.getPhotoUrl()
            // For gender 1 with a cached photo URL, the image is loaded as a bitmap. On success it
            // is uploaded as base64, so that photo becomes the avatar without a gallery pick. On
            // failure the male placeholder is shown.
            if (gender == 1 && photoUrl.isNullOrEmpty().not()) {
                GlideUtil.loadImageWithBitmap(iv_avatar, CacheUtil.getPhotoUrl(),
                    R.mipmap.icon_avatar_male,
                    R.mipmap.icon_avatar_male, object : GlideBitmapResourceLoadListener {
                        override fun onResourceLoadSuccess(resource: Bitmap) {
                            Log.e("onResourceLoad", "bitmap转换成功：${resource}")
                            requestMemberInfoViewModel.requireUpdateAvatarBase64ByBitmap(resource)
                        }

                        override fun onResourceLoadFailure(errorDrawable: Drawable?) {
                            Log.e("onResourceLoad", "bitmap转换失败：drawable${errorDrawable}")
                            GlideUtil.loadImage(
                                iv_avatar,
                                R.mipmap.icon_avatar_male
                            )
                        }
                    })
            } else {
                // With no cached photo, or for any gender other than 1, only the gender
                // placeholder is shown, and nothing is uploaded.
                GlideUtil.loadImage(
                    iv_avatar, if (gender == 1) {
                        R.mipmap.icon_avatar_male
                    } else {
                        R.mipmap.icon_avatar_female
                    }
                )
            }
            // If languageType has no value, toString gives "null". The city lookup is sent with an
            // empty first argument, and CityResultObserver handles the result.
            val languageType = appViewModel.languageType.value.toString()
            requestMemberInfoViewModel.requireGetCityByIp("", languageType)
            Log.e("注册完善资料", "ip地址:${NetworkUtil.getLocalIpAddress()} + 语言包:${languageType}")
        }

        // Gender 1 does not fill in an introduction or social accounts; every other value shows
        // both sections.
        if (gender == 1) {
            cl_introduction_container.visibility = View.GONE
            cl_social_account_container.visibility = View.GONE
        } else {
            cl_introduction_container.visibility = View.VISIBLE
            cl_social_account_container.visibility = View.VISIBLE
        }
        // In registration, both tips start visible; the city observer and the label window hide
        // them once a choice exists.
        if (completeType != "TYPE_MODIFY_PROFILE") {
            edt_select_resident_tip.visibility = View.VISIBLE
            edt_select_personal_label_tip.visibility = View.VISIBLE
        }

        edt_select_resident_tip.text =
            appViewModel.language.value?.universal?.pleaseChooseResidentCity
        edt_select_personal_label_tip.hint =
            appViewModel.language.value?.universal?.pleaseChoosePersonalLabel
        // The initial counter uses the plain length, while the watcher below counts each Chinese
        // character twice.
        tv_count_of_introduction_size.text =
            "${edt_introduction_input.text.length}/$introductionLimitedSize"
        edt_introduction_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel.introduction.set(s.toString())
                //中文字符按两个字符计数
                val chineseCount = OperatorManager.countChineseCharacter(s.toString())
                s?.let {
                    // For example, "你好ab" has chineseCount 2, so 2*2 + (4-2) = 6 and the counter
                    // shows "6/100".
                    val introductionNumber = chineseCount * 2 + (s.toString().length - chineseCount)
                    tv_count_of_introduction_size.text =
                        "$introductionNumber/$introductionLimitedSize"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        edt_introduction_input.filters =
            arrayOf(InputFilterUtil.getCharacterLengthFilter(introductionLimitedSize))
        // Hides the required-field star for stored gender 1, matching checkCompleteInfo, which
        // demands a social account only for gender 2.
        if (UserDataSaveUtil.getGender() == 1) {
            tv_social_account_star.visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each result stream is unwrapped by parseState into success and error handlers held in
        // separate observer classes that receive this fragment.
        requestMemberInfoViewModel.uploadAvatarResult.observe(this) { avatarResult ->
            parseState(avatarResult, AvatarUploadObserver(this), AvatarUploadErrorObserver(this))
        }
        // A non-empty list replaces the chips with a new mutable copy and hides the tip. An empty
        // list shows the tip but leaves the current chips untouched.
        appViewModel.residentCityList.observeInFragment(this) {
            if (it.isNotEmpty()) {
                residentCitySelectedAdapter.setNewInstance(it.toMutableList())
                edt_select_resident_tip.visibility = View.GONE
            } else {
                edt_select_resident_tip.visibility = View.VISIBLE
            }
        }
        requestMemberInfoViewModel.updateMemberBaseInfoResult.observe(this) { resultState ->
            parseState(resultState, ModifyProfileSuccessObserver(this), ModifyProfileErrorObserver(this))
        }
        // Errors from the label request are ignored, so personalLabelListOrigin keeps its previous
        // content.
        requestMemberInfoViewModel.personalLabelListResult.observe(this) { result ->
            parseState(result, PersonalLabelListObserver(this), {
            })
        }
        // Both outcomes of the arraigned request are ignored here; requireArraigned is only
        // triggered.
        appViewModel.arraignedResult.observe(this) { arraignedResult ->
            parseState(arraignedResult, {
            }, {
            })
        }
        requestMemberInfoViewModel.randomNickResult.observe(this) { nickResult ->
            parseState(nickResult, RandomNickObserver(this))
        }
        requestMemberInfoViewModel.getCityByIpResult.observe(this) { cityResult ->
            parseState(cityResult, CityResultObserver(this))
        }
    }

    /**
     * 填充标签
     */
    fun fillLabelWindowSelected(personalLabelList: MutableList<PersonalLabelItem>) {
        // Labels from the server list are marked 1 when the adapter's chips contain an equal label
        // and 0 otherwise, but only while the adapter holds chips; with no chips, earlier states
        // stay as they were. The name of the last custom chip found becomes segwayText, the
        // prefilled "other" input.
        var segwayText = ""
        //先将以选的标签做遍历 然后修改personalLabelList的selectedState
        if (personalLabelAdapter.data != null) {
            if (personalLabelAdapter.data.size != 0) {
                personalLabelList?.forEach {
                    it.labels?.forEach { label ->
                        if (personalLabelAdapter.data?.contains(label) == true) {
                            label.selectedState = 1
                            return@forEach
                        } else {
                            label.selectedState = 0
                        }
                    }
                }
                personalLabelAdapter.data?.forEach {
                    if (it.isCustom) {
                        segwayText = it.name ?: ""
                        return@forEach
                    }
                }
            }
        }
        // Each module code feeds one window section, using a count argument of 3, or 1 for "age".
        // Only gender 1 gets the "like" section and the custom "other" input on "character". A
        // missing language string shows as "null：".
        personalLabelList?.forEach {
            if (it.moduleCode == "character") {
                if (gender == 1) {
                    selectPersonalLabelWindow?.setLabelOne(
                        (appViewModel.language.value?.universal?.yourCharacter ?: "null") + "：",
                        appViewModel.language.value?.universal?.atLeastChooseAndMostChoose,
                        it.labels, 3, true, (appViewModel.language.value?.universal?.other ?: "null") + "：",
                        appViewModel.language.value?.universal?.pleaseInputFiveCharacter, segwayText
                    )
                } else {
                    selectPersonalLabelWindow?.setLabelTwo(
                        (appViewModel.language.value?.universal?.yourCharacter ?: "null") + "：",
                        appViewModel.language.value?.universal?.atLeastChooseAndMostChoose, it.labels, 3
                    )
                }
            } else if (it.moduleCode == "like") {
                if (gender == 1) {
                    selectPersonalLabelWindow?.setLabelTwo(
                        (appViewModel.language.value?.universal?.youLikedTa ?: "null") + "：",
                        appViewModel.language.value?.universal?.atLeastChooseAndMostChoose, it.labels, 3
                    )
                }
            } else if (it.moduleCode == "predilection") {
                selectPersonalLabelWindow?.setLabelThree(
                    (appViewModel.language.value?.universal?.youExpectedObject ?: "null") + "：",
                    appViewModel.language.value?.universal?.atLeastChooseAndMostChoose, it.labels, 3
                )
            } else if (it.moduleCode == "age") {
                selectPersonalLabelWindow?.setLabelOne(
                    (appViewModel.language.value?.universal?.areYou ?: "null") + "：",
                    appViewModel.language.value?.universal?.atLeastChooseOne, it.labels, 1
                )
            }
        }
    }

    /**
     * Each branch matches the clicked view's id against the fixed views registered in
     * initViewEvent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                // In registration inside CompleteInfoActivity, back returns to the sex chooser;
                // otherwise it pops the navigation stack.
                if (completeType.isEmpty() && activity is CompleteInfoActivity)
                    (activity as CompleteInfoActivity).changeChooseSexFragment()
                else
                    nav().navigateUp()
            }
            title_bar.rightView.id -> {
                activity?.let { UIHelper.intentToContactService(it, null, null) }
            }
            iv_avatar_mask.id -> {
                selectAvatar()
            }
            edt_select_resident_tip.id -> {
                activity?.let { UIHelper.intentToSelectResidentCity(it, residentCitySelectedAdapter.data) }
            }
            ll_personal_label_container.id -> {
                fillLabelWindowSelected(personalLabelListOrigin)
                selectPersonalLabelWindow?.showPopupWindow()
            }
            ll_social_account_container.id -> {
                inputSocialAccountWindow?.setSocialAccountOneContent(mViewModel.facebookAccount.get())
                    ?.setSocialAccountTwoContent(mViewModel.lineAccount.get())
                    ?.setSocialAccountThreeContent(mViewModel.instagramAccount.get())
                    ?.showPopupWindow()
            }
            tv_complete_info_finish.id -> {
                if (completeType != "TYPE_MODIFY_PROFILE") {
                    FirebaseEventManger.event("V101_Dataimprovement_click")
                }
                // The loading window is opened before validation, and every failed check in
                // checkCompleteInfo closes it again.
                showLoading()
                checkCompleteInfo()
            }
            ll_random_nick.id -> {
                requestMemberInfoViewModel.requireRandomNick(gender)
            }
        }
    }

    /**
     * 检查是否允许提交数据
     */
    private fun checkCompleteInfo() {
        //判断头像
        if (!UserDataSaveUtil.getAvatar() && !mViewModel.hasAvatarUpload.get()) {
            // An avatar is required at registration only for gender 2; the avatar counts if it is
            // stored for the user or uploaded in this screen.
            if (completeType != "TYPE_MODIFY_PROFILE" && gender == 2) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.pleaseUploadAvatar)
                dismissLoading()
                return
            }
        }
        //判断是否编辑了个人资料，但是没有修改个人头像的情况
        if (completeType == "TYPE_MODIFY_PROFILE") {
            // When editing, a profile without an iconPath must upload a new avatar before saving.
            if (appViewModel.selfMemberInfo.value?.iconPath.isNullOrEmpty() && !mViewModel.hasAvatarUpload.get()) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.pleaseUploadAvatar)
                dismissLoading()
                return
            }
        }
        //判断昵称
        if (mViewModel.nickName.get().isNullOrEmpty()) {
            // An empty nickname shows no toast; the only feedback is the error background, which
            // focusing the field clears.
            edt_nickname_input.background =
                resources.getDrawable(R.drawable.bg_edit_error)
            dismissLoading()
            return
        }
        if (mViewModel.nickName.get().isNullOrEmpty().not()) {
            //数字校验
            if (TextUtils.isDigitsOnly(mViewModel.nickName.get())) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.pureNumberException)
                dismissLoading()
                return
            }
        }
        //判断常驻城市
        if (residentCitySelectedAdapter.data.size == 0) {
            // At least one resident city is needed; the toast reuses the resident-city label text.
            ToastUtils.toastCenter(appViewModel.language.value?.universal?.changzhucity)
            dismissLoading()
            return
        }
        //判断社交账号
        if (mViewModel.facebookAccount.get().isNullOrEmpty()
            && mViewModel.lineAccount.get().isNullOrEmpty()
            && mViewModel.instagramAccount.get().isNullOrEmpty()
        ) {
            // Only Facebook, Line and Instagram are checked here, and only stored gender 2 must
            // have one of them.
            if (UserDataSaveUtil.getGender() == 2) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.writeSocialAccount)
                dismissLoading()
                return
            }
        }
        //判断个人标签
        if (completeType == "TYPE_MODIFY_PROFILE") {
            // Labels are required only when editing, because registration hides the label section.
            if (selectedPersonalLabelList.isEmpty()) {
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.writeLabel)
                dismissLoading()
                return
            }
        }

        // The City.id values are sent, not cityId; a City with a null id becomes the string
        // "null".
        val residentCityCodeList = mutableListOf<String>()
        residentCitySelectedAdapter.data.forEach {
            residentCityCodeList.add(it.id.toString())
        }
        var parameterLabelCodeList = ""
        var customAvatar = ""

        // A custom label's name goes to customAvatar, which is sent as its own argument; every
        // other label appends its value plus a comma, for example "3,7,".
        selectedPersonalLabelList.forEach {
            if (it.isCustom) {
                customAvatar = it.name.toString()
            } else {
                parameterLabelCodeList += (it.value.toString() + ",")
            }
        }
        // Edit mode rebuilds the city and label values locally and returns after
        // requireMemberBaseInfo, so requireCompleteInfo runs only for registration. Text fields
        // default to "", except Instagram, which may be passed as null.
        if (completeType == "TYPE_MODIFY_PROFILE") {
            val parameterResidentCityIdList = mutableListOf<String>()
            residentCitySelectedAdapter.data.forEach {
                parameterResidentCityIdList.add(it.id.toString())
            }
            var parameterLabelCodeList = ""
            var customAvatar = ""

            selectedPersonalLabelList.forEach {
                if (it.isCustom) {
                    customAvatar = it.name.toString()
                } else {
                    parameterLabelCodeList += (it.value.toString() + ",")
                }
            }
            val parameterName = mViewModel.nickName.get()
            val parameterFacebook = mViewModel.facebookAccount.get() ?: ""
            val parameterLine = mViewModel.lineAccount.get() ?: ""
            val parameterWhatsapp = mViewModel.whatsappAccount.get() ?: ""
            val parameterTelegram = mViewModel.telegramAccount.get() ?: ""
            val parameterIntroduction = mViewModel.introduction.get() ?: ""
            val parameterInstagram = mViewModel.instagramAccount.get()
            //去掉标签编码末尾的逗号
            requestMemberInfoViewModel.requireMemberBaseInfo(
                parameterName, parameterResidentCityIdList,
                parameterFacebook, parameterLine, parameterWhatsapp, parameterTelegram, parameterIntroduction,
                parameterLabelCodeList.removeSuffix(","), customAvatar,
                parameterInstagram
            )
            return
        }
        // The nickname is non-null here because the empty check above has passed, and it is
        // trimmed before sending. Registration sends a fixed label code string chosen by gender
        // instead of the selected labels.
        requestMemberInfoViewModel.requireCompleteInfo(
            mViewModel.iconId.get(),
            mViewModel.nickName.get()!!.trim(),
            gender.toString(),
            residentCityCodeList,
            mViewModel.facebookAccount.get(),
            mViewModel.lineAccount.get(),
            mViewModel.whatsappAccount.get(),
            mViewModel.telegramAccount.get(),
            mViewModel.instagramAccount.get(),
            mViewModel.introduction.get(),
            if (gender == 2) "1,5,12" else "21,29",
            customAvatar,
            if (mViewModel.nickName.get() == randomNickName) {
                // The random nickname is passed only when it is still the exact value in the
                // nickname field.
                randomNickName
            } else {
                ""
            },
            object : CompleteInfoListener {
                // Runs once requireCompleteInfo reports back. The loading window is closed first;
                // a failure shows the error and fires the fail event.
                override fun onCompleteInfoListener(success: Boolean, error: String) {
                    dismissLoading()
                    if (!success) {
                        error?.let {
                            errorMessageToast(it)
                            eventApper(gender, REGISTER_APPER_FAIL)
                        }
                    }
                    //adjust事件 完善资料
                    if (gender == 1) {
                        Log.e("Adjust男士：", "ADJUST_EVENT_TOKEN_MAN")
                        val adjustEventRegisterMan = AdjustEvent("ADJUST_EVENT_TOKEN_MAN")
                        adjustEventRegisterMan.setCallbackId("ADJUST_EVENT_TOKEN_MAN")
                        adjustEventRegisterMan.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                        adjustEventRegisterMan.addCallbackParameter("event", "sign_up_man")
                        Adjust.trackEvent(adjustEventRegisterMan)
                    } else {
                        Log.e("Adjust女士：", "ADJUST_EVENT_TOKEN_WOMAN")
                        val adjustEventRegisterWoman = AdjustEvent("ADJUST_EVENT_TOKEN_WOMAN")
                        adjustEventRegisterWoman.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                        adjustEventRegisterWoman.addCallbackParameter("event", "sign_up_girl")
                        adjustEventRegisterWoman.setCallbackId("ADJUST_EVENT_TOKEN_WOMAN")
                        Adjust.trackEvent(adjustEventRegisterWoman)
                    }
                    // Every callback also tracks the common sign-up event in Adjust and logs
                    // "xunta_sign_up" to Firebase Analytics.
                    val gppCompletePersonData = AdjustEvent("ADJUST_EVENT_TOKEN_SIGN_UP")
                    gppCompletePersonData.setCallbackId("ADJUST_EVENT_TOKEN_SIGN_UP")
                    gppCompletePersonData.addCallbackParameter("UserId", UserDataSaveUtil.getUserNo().toString())
                    gppCompletePersonData.addCallbackParameter("event", "xunta_sign_up")
                    Adjust.trackEvent(gppCompletePersonData)
                    Log.e(
                        "完善资料的埋点", "xunta_sign_up---${System.currentTimeMillis()}"
                    )
                    val bundle = Bundle()
                    // The transaction id is the current time in milliseconds, and the method
                    // parameter is always "google".
                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, System.currentTimeMillis().toString())
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "google")
                    XunTaApplication.mFirebaseAnalytics.logEvent(
                        "xunta_sign_up", bundle
                    )
                    eventApper(gender, REGISTER_APPER_SUCESS)
                }
            }
        )
    }

    /**
     * 选择头像
     */
    private fun selectAvatar() {
        // Opens the gallery for one image with cropping. The first result's path is uploaded as
        // base64, and its outcome arrives at AvatarUploadObserver through uploadAvatarResult.
        // Cancelling does nothing.
        PictureSelectorHelper.startSelector(null, this,
            "MODE_GALLERY",
            PictureMimeType.ofImage(),
            isSingle = true,
            enableCrop = true,
            listener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    result?.get(0)?.let { PictureSelectorHelper.getPath(it) }?.let {
                        requestMemberInfoViewModel.requireUpdateAvatarBase64ByImage(it)
                    }
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * 请求认证信息
     */
    private fun requireArraigned() {
        // Delegates to the shared app view model; createObserver ignores its result.
        appViewModel.requireArraigned()
    }

    /**
     * 用户注册/登录后推送埋点
     * REGISTER_APPER_SUCESS："sucess",成功
     * REGISTER_APPER_FAIL："faile"，失败
     */
    private fun eventApper(gender: Int?, type: String) {
        // For success, the login type picks the register/login event parameters: phone or password
        // give type1/type3, Google gives type2/type2, and Facebook gives type3/type3. Gender
        // events follow, unless gender is -1. Other login types send only the gender event, and an
        // empty loginType sends nothing.
        if (type == REGISTER_APPER_SUCESS) {
            if (loginType.isNotEmpty()) {
                if (loginType == VerificationAndLoginType.PHONE_AUTH_LOGIN || loginType == VerificationAndLoginType.PASSWORD_LOGIN) {
                    FirebaseEventManger.event(
                        "V101_register_success",
                        "register_type1"
                    )
                    FirebaseEventManger.event(
                        "V101_login_success",
                        "login_type3"
                    )
                } else if (loginType == VerificationAndLoginType.GOOGLE_LOGIN) {
                    FirebaseEventManger.event("V101_register_success", "register_type2")
                    FirebaseEventManger.event("V101_login_success", "login_type2")
                } else if (loginType == VerificationAndLoginType.FaceBook_LOGIN) {
                    FirebaseEventManger.event("V101_register_success", "register_type3")
                    FirebaseEventManger.event("V101_login_success", "login_type3")
                }
                if (gender == -1) return
                if (gender == 1) {
                    FirebaseEventManger.event("V101_register_man", "register_Gender")
                } else {
                    FirebaseEventManger.event("V101_register_female", "register_Gender")
                }
            }
        } else {
            // The failure branch sends only the register-fail event, with the same type mapping,
            // and no gender event.
            if (loginType.isNotEmpty()) {
                if (loginType == VerificationAndLoginType.PHONE_AUTH_LOGIN || loginType == VerificationAndLoginType.PASSWORD_LOGIN) {
                    FirebaseEventManger.event(
                        "V101_register_fail",
                        "register_type1"
                    )
                } else if (loginType == VerificationAndLoginType.GOOGLE_LOGIN) {
                    FirebaseEventManger.event("V101_register_fail", "register_type2")
                } else if (loginType == VerificationAndLoginType.FaceBook_LOGIN) {
                    FirebaseEventManger.event("V101_register_fail", "register_type3")
                }
            }
        }
    }
}
