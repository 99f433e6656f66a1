/*
 * Shows another member's profile page. The first lazy load reads the target number from the
 * arguments, wires the click handlers, sets the call buttons' state and asks the member-info view
 * model for the member state and the detail. For gender 2 it also asks for the call settings. Each
 * result comes back through a LiveData observer registered in createObserver, and parseState hands
 * it to a success or error handler object. Taps go through one onClick that dispatches on view id.
 * The chat path runs checkUnlockedState, then a lock-state request, then unLockChat or
 * showUnlockChatWindow, then updateUnlockDataByCoin. The isCalling observer keeps the voice and
 * video buttons in step with call state.
 */
package com.telnevik.xunta.ui.fragment.home

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.zhpan.circleviewpager.adapter.BannerAdapter
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.consum.Result
import com.telnevik.xunta.model.home.HomeListEntity
import com.telnevik.xunta.model.member.UserDetailData
import com.telnevik.xunta.model.member.UserDetailResult
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelShowAdapter
import com.telnevik.xunta.ui.adapter.userdetail.BannerViewHolder
import com.telnevik.xunta.ui.adapter.userdetail.SocialAccountAdapter
import com.telnevik.xunta.ui.popup.PopupThemeConfirm
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.telnevik.xunta.viewmodel.net.RequestCallViewModel
import com.telnevik.xunta.viewmodel.net.RequestConsumeViewModel
import com.telnevik.xunta.viewmodel.net.RequestHomeListDateViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.garrerex.window.CenterTipWindow
import com.garrerex.window.LoadingWindow
import com.garrerex.window.listener.CenterTipsWindowListener
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.CenterUserDetailWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.ChipsLayoutManager
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_user_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Implements View.OnClickListener so that one onClick can be passed as ::onClick to every click
 * binding in setViewEvent and to the call-button helpers.
 */
class UserDetailFragment : BaseFragment<MainViewModel>(), View.OnClickListener {
    /**
     * Set from the IS_CHAT_TO_DETAIL argument in lazyLoadData. When true, startToChat pops back to
     * the existing chat instead of opening a new chat screen on top of this page.
     */
    private var isFromChat = false

    // 是否允许语音拨打
    var allowAudioCall = 0

    // 是否允许视频拨打
    var allowVideoCall = 0
    override fun layoutId(): Int {
        return R.layout.fragment_user_detail

    }

    /**
     * Left empty because needLazyLoad returns true. All view setup, listeners and requests are
     * done in lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun needLazyLoad(): Boolean {
        return true
    }

    /**
     * Each delegate creates its view model scoped to this fragment, so a request and the observer
     * of its result in createObserver share the same instance.
     */
    val requestHomeListDataViewModel by viewModels<RequestHomeListDateViewModel>()
    val requestMemberInfoViewModel by viewModels<RequestMemberInfoViewModel>()
    val requestConsumeViewModel by viewModels<RequestConsumeViewModel>()
    val requestCallViewModel by viewModels<RequestCallViewModel>()

    var tagList = mutableListOf<String>()
    /**
     * Passed to CenterUserDetailWindow on a social-account tap. For gender 1 it is shown as it
     * already is; for the other gender it is cleared and rebuilt from the loaded detail on every
     * tap.
     */
    var socialAccountList = mutableListOf<SelectedBean>()

    // 顶部更多操作选项
    var topMoreList = mutableListOf<SelectedBean>()

    /**
     * The viewed member's number. It is used for the state check, the collect and block requests,
     * the call invites and the chat unlock check.
     */
    var targetNo = ""

    // 查看对象的 member id
    var memberId: Int? = 0

    // 是否是手动触发解锁
    var isManualUnlockSocial: Boolean = false

    // 社交账号值
    var socialAccountVaue: String? = null

    private var memberNo: String = ""

    // 语音资料 id
    private var attachId: Long = 0

    // 是否是点击聊天开启解锁
    var isChat: Boolean = false
    /**
     * A single instance reused for every voice playback. setAudioPlayAndStop overwrites its fields
     * and posts it again to syncVoickNum, so observers receive the same object each time.
     */
    private var homeListEntity = HomeListEntity()
    /**
     * Shared with homeListEntity as its voiceInfo; only attachId is updated before each post.
     */
    private var filePath = FilePath()

    /**
     * Looked up from the activity in lazyLoadData and stays null before then. initAblumView skips
     * the banner setup while it is null.
     */
    private var mViewPager: BannerViewPager<FilePath, BannerViewHolder>? = null

    /**
     * The localized copySuccess text is read once, on first access; a later language change does
     * not reach an adapter that already exists.
     */
    val mSocialAdapter by lazy {
        SocialAccountAdapter(
            appViewModel.language.value?.universal?.copySuccess
                ?: ""
        )
    }
    /**
     * One lazily built popup shared by pushIsRead and showUnlockChatWindow. Each caller starts
     * with builder() before setting its own texts and clicks.
     */
    val mPopupConfirm by lazy { PopupThemeConfirm(requireContext()) }
    /**
     * Order matters here. The banner view and click listeners are set before the call-button
     * state, so the enable or disable helpers have the last word on ll_voice and ll_video. The
     * requests go out only after the labels and lists exist.
     */
    override fun lazyLoadData() {
        // The banner is searched in the activity's view hierarchy, not through the fragment's
        // synthetic view accessors.
        mViewPager = requireActivity().findViewById(R.id.user_detail_bannerview)
        setViewEvent()
        targetNo = arguments?.getString("targetNo").toString()


        // 检查是否从聊天跳转过来的
        isFromChat = arguments?.getBoolean("IS_CHAT_TO_DETAIL", false) ?: false

        tv_user_detail_resident_city.text =
            appViewModel.language.value?.universal?.changzhucity

        tv_user_detail_brief_title.text =
            appViewModel.language.value?.universal?.jianjie

        // Runs after setViewEvent, so the setOnClickListener calls in these helpers are the last
        // to set a listener on ll_voice and ll_video. A disabled button gets a null listener and
        // ignores taps. Re-enabling attaches the 2000 ms throttled handler again.
        if (appViewModel.isCalling.value == true || appViewModel.isCloseAudioCall) {
            // 如果当前在通话中  就是不允许（拨打）
            setNotAllowAudioCall()
            setNotAllowVideoCall()
        } else {
            // 如果当前不在通话中，则就是允许拨打
            setAllowAudioCall()
            setAllowVideoCall()
        }

        // Sent before the detail request. Its result reaches the userStateResult observer, which
        // dismisses loading on both outcomes.
        requireCheckMemberState(targetNo)
        initUI()
        // Shows loading and requests the detail. The userDetailResult observer dismisses loading
        // when the result arrives.
        onRequest()
        super.lazyLoadData()

        // Only gender 2 fetches its own call-cost settings. The results go to VoiceCallCostSaver
        // and VideoCallCostSaver in createObserver.
        if (UserDataSaveUtil.gender == 2) {
            requireMemberAudioCallSetting()
            requireMemberVideoCallSetting()
        }
    }

    /**
     * Adds a LoadingWindow on top of the base behaviour, and only while the fragment is attached
     * to an activity.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        activity?.let {
            LoadingWindow.showLoadingWindow(it, message, false)
        }
    }

    /**
     * Hides the LoadingWindow even if this fragment did not show it, because every observer calls
     * this after parsing its result.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingWindow.loadingHide()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the top bar is fitted again whenever the page comes back to the
        // front.
        TitleBarUtil.fitTitleBar(mActivity as Activity, rl_top)
    }

    /**
     * Stops playback only if the detail's voice flag says it is playing, then clears the flag.
     * This runs before super so the loaded detail is still read through mViewModel.
     */
    override fun onDestroyView() {
        if (mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus == true) {
            MediaHelper.setStopPlay()
            mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus = false
        }
        super.onDestroyView()
    }

    /**
     * Fills the localized labels, sets up the label chips list, builds the top menu entries and
     * picks the bottom buttons by the stored gender.
     */
    private fun initUI() {
        tv_chat_female.text = appViewModel.language.value?.universal?.privateChat ?: ""
        tv_chat.text = appViewModel.language.value?.universal?.privateChat ?: ""
        tv_video.text = appViewModel.language.value?.universal?.videos ?: ""
        tv_voice.text = appViewModel.language.value?.universal?.voicePage ?: ""
        tv_caption_label.text =
            appViewModel.language.value?.universal?.personalLabelForTa

        // A horizontal chips layout with scrolling enabled, so the labels wrap like tags instead
        // of forming a single row.
        rv_personal_label_list.layoutManager =
            ChipsLayoutManager.newBuilder(context).setScrollingEnabled(true)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build()

        rv_personal_label_list.adapter = personalLabelAdapter


        // Appends four entries in a fixed order: more operations, block, report anonymously and
        // cancel. Each uses the same localized text for both text fields, and only the block entry
        // has its flag set true. initUI is called only from lazyLoadData, so the list is filled
        // once per load.
        topMoreList.add(
            SelectedBean(
                appViewModel.language.value?.universal?.moreOperations ?: "",
                appViewModel.language.value?.universal?.moreOperations ?: "",
                R.mipmap.icon_user_detail_social_account, false
            )
        )
        topMoreList.add(
            SelectedBean(
                appViewModel.language.value?.universal?.block ?: "",
                appViewModel.language.value?.universal?.block ?: "",
                R.mipmap.icon_user_detail_whatsapp, true
            )
        )
        topMoreList.add(
            SelectedBean(
                appViewModel.language.value?.universal?.reportAnonymously ?: "",
                appViewModel.language.value?.universal?.reportAnonymously ?: "",
                R.mipmap.icon_user_detail_facebook, false
            )
        )
        topMoreList.add(
            SelectedBean(
                appViewModel.language.value?.universal?.cancel ?: "",
                appViewModel.language.value?.universal?.cancel ?: "",
                R.mipmap.icon_user_detail_facebook, false
            )
        )

        // Gender 1 sees only the tv_chat_female button. Any other value sees tv_chat plus the
        // video and voice call buttons.
        if (UserDataSaveUtil.gender == 1) {
            tv_chat_female.visibility = View.VISIBLE // 展示私聊按钮
            tv_chat.visibility = View.GONE
            ll_video.visibility = View.GONE
            ll_voice.visibility = View.GONE
        } else {
            tv_chat_female.visibility = View.GONE
            tv_chat.visibility = View.VISIBLE
            ll_video.visibility = View.VISIBLE
            ll_voice.visibility = View.VISIBLE
        }
    }


    /**
     * Built on first access, which is the adapter assignment in initUI.
     */
    val personalLabelAdapter by lazy(PersonalLabelAdapterFactory)

    /**
     * Holds the latest album. It is cleared and refilled on each detail result, so the banner
     * never mixes pages from an older load.
     */
    var MemberAlbumVOList: MutableList<FilePath> = mutableListOf()
    /**
     * A non-empty album builds the banner pager. A null or empty album instead loads a default
     * photo into Iv_user and shows it. In both cases the album lock overlays are then set from
     * personalInfoStatus.
     */
    fun initAblumView(userDetailResult: UserDetailResult) {
        if (userDetailResult.memberDetail?.xuntaMemberAlbumVOList != null && (userDetailResult.memberDetail?.xuntaMemberAlbumVOList?.size
                ?: 0) > 0
        ) {
            MemberAlbumVOList.clear()
            MemberAlbumVOList.addAll(userDetailResult.memberDetail?.xuntaMemberAlbumVOList!!)
            // Keeps the voice id only when voiceInfo and its voiceId are both present; otherwise
            // attachId keeps its previous value.
            if (userDetailResult.memberDetail?.voiceInfo != null && userDetailResult.memberDetail?.voiceInfo?.voiceId != null) {
                attachId = userDetailResult.memberDetail?.voiceInfo?.voiceId ?: 0
            }
            // The pager setup is launched on the main dispatcher in GlobalScope rather than
            // running inline.
            GlobalScope.launch(Dispatchers.Main) {

                if (mViewPager != null) {
                    with(mViewPager!!) {
                        // Configures a looping pager that does not auto-play, with a rounded
                        // corner of 60 and indicator spacing taken from dp_10.
                        setCanLoop(true)
                        setAutoPlay(false)
                        setIndicatorMargin(0, 0, 0, 20)
                        setIndicatorSliderGap(resources.getDimension(R.dimen.dp_10).toInt())
                        setRoundRect(60)
                        setIndicatorSlideMode(2)
                        setIndicatorSliderRadius(12, 12)
                        // Registers a page-change callback that overrides no methods, so page
                        // changes trigger no extra work here.
                        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        })
                        setAdapter(
                            BannerAdapter(requireContext()).apply {
                                // Each banner adapter gets a MediaItemClickListener that holds
                                // this fragment, so taps on items inside a page reach the
                                // fragment.
                                mOnSubViewClickListener = MediaItemClickListener(this@UserDetailFragment)
                            }
                        )
                        setIndicatorSliderColor(
                            ContextCompat.getColor(requireActivity(), R.color.color_66FFFFFF),
                            ContextCompat.getColor(requireActivity(), R.color.white)
                        )
                        // Builds the pages from MemberAlbumVOList. The list is read as it stands
                        // when this coroutine runs.
                        create(MemberAlbumVOList)
                    }

                }
            }
        } else {

            // With no album, gender 2 loads photo_default_man and any other gender loads
            // photo_default_gril.
            GlideUtil.loadImage(
                Iv_user,
                if (UserDataSaveUtil.gender == 2) R.mipmap.photo_default_man else R.mipmap.photo_default_gril
            )
            Iv_user.visibility = View.VISIBLE
        }

        // 当资料是锁定状态的时候，才会出现锁
        if (userDetailResult.memberDetail?.personalInfoStatus != null) {
            if (userDetailResult.memberDetail?.personalInfoStatus == 2) {
                ll_user_detail_album_locked.visibility = View.VISIBLE
                ll_user_detail_album_paid_locked.visibility = View.VISIBLE
            } else if (userDetailResult.memberDetail?.personalInfoStatus == 3) {
                ll_user_detail_album_locked.visibility = View.VISIBLE
                tv_user_detail_watch_locked.visibility = View.VISIBLE
            } else {
                ll_user_detail_album_locked.visibility = View.GONE
            }
        }
    }


    /**
     * Called from lazyLoadData and again on every refreshUserDetailData event. It reads targetNo,
     * latitude and longitude straight from the arguments; Bundle.getLong returns 0 for a missing
     * key.
     */
    fun onRequest() {
        showLoading()

        requestMemberInfoViewModel.userDetailRequire(
            arguments?.getString("targetNo"),
            arguments?.getLong("latitude"),
            arguments?.getLong("longitude")
        )

    }

    /**
     * Each LiveData result is passed to parseState with a success handler and, for most of them,
     * an error handler. Most of these observers dismiss loading after parsing, whatever the
     * outcome.
     */
    override fun createObserver() {
        requestMemberInfoViewModel.userDetailResult.observe(this) { resultState ->
            parseState(resultState, UserDetailResultObserver(this), NavigateUpErrorHandler(this))
            dismissLoading()
        }
        requestHomeListDataViewModel.collectResult.observe(this) { resultState ->
            parseState(resultState, { it?.let(CollectResultHandler(this)::invoke) })
            dismissLoading()
        }

        requestHomeListDataViewModel.blackResult.observe(this) { resultState ->
            parseState(resultState, { it?.let(BlockResultHandler(this)::invoke) })
            dismissLoading()
        }

        requestMemberInfoViewModel.checkUserBlackResult.observe(this) { resultState ->
            parseState(resultState, CheckBlackMenuHandler(this)::invoke)
            dismissLoading()
        }
        eventViewModel.refreshUserDetailData.observeInFragment(this) {
            onRequest()
        }

        // No dismissLoading here. The unlock result is handled entirely by
        // UnlockSocialAccountHandler or UnlockBalanceErrorHandler.
        requestConsumeViewModel.unlockDataByCoin.observe(this) { resultState ->
            parseState(resultState, UnlockSocialAccountHandler(this)::invoke, UnlockBalanceErrorHandler(this)::invoke)
        }
        // A result whose pass is true goes to ConsumePassChatHandler. Anything else, a null result
        // included, goes to unLockChat with the inner result, which for gender 1 opens the unlock
        // popup.
        requestConsumeViewModel.consumeBehaviorResult.observe(this) { resultState ->
            parseState(resultState, {
                if (it?.pass == true) ConsumePassChatHandler(this)(it) else unLockChat(it?.result)
            }, ConsumeBehaviorErrorHandler(this)::invoke)
        }
        // isManualUnlockSocial is cleared on success and on error, so only the request started by
        // a social-account tap is treated as manual.
        requestConsumeViewModel.checkSocialAccountResult.observe(this) { resultState ->
            parseState(resultState, {
                ConsumeBehaviorObserver(this)(it)
                isManualUnlockSocial = false
            }, {
                SocialErrorToast(this)(it)
                isManualUnlockSocial = false
            })
        }
        requestMemberInfoViewModel.userStateResult.observe(this) { resultState ->
            parseState(resultState, {
                dismissLoading()
                FrozenStateObserver(this)(it)
            }, {
                dismissLoading()
                StateErrorToast(this)(it)
            })
        }
        // The cost savers and error handlers are passed as they are, not built with this fragment.
        requestMemberInfoViewModel.memberAudioCallSettingResult.observe(this) { resultState ->
            parseState(resultState, VoiceCallCostSaver, VoiceCallCostErrorHandler)
        }
        requestMemberInfoViewModel.memberVideoCallSettingResult.observe(this) { resultState ->
            parseState(resultState, VideoCallCostSaver, VideoCallCostErrorHandler)
        }
        // After updating a per-minute cost, the requester objects receive this fragment so they
        // can continue the call flow from here.
        requestMemberInfoViewModel.updateMemberAudioCallSettingResult.observe(this) { resultState ->
            parseState(resultState, AudioCallPermissionRequester(this), AudioCallErrorHandler(this))
        }
        requestMemberInfoViewModel.updateMemberVideoCallSettingResult.observe(this) { resultState ->
            parseState(resultState, VideoCallPermissionRequester(this), VideoCallErrorHandler(this))
        }
        requestCallViewModel.inviteVideoCallDataResult.observe(this) { resultState ->
            parseState(resultState, VideoInviteEventPoster, InviteCallErrorHandler(this))
        }
        requestCallViewModel.inviteAudioCallDataResult.observe(this) { resultState ->
            parseState(resultState, AudioInviteEventPoster, InviteCallErrorHandler(this))
        }

        // When a call ends, a button is re-enabled only if its allow flag is 1. With both flags at
        // their initial 0, ending a call leaves both buttons disabled. A call that starts disables
        // both buttons without checking any flag.
        appViewModel.isCalling.observeInFragment(this) {
            if (!it) {
                Log.e("Header-Call-Enable", "createObserver: 可以拨打了")
                if (allowAudioCall == 1) {
                    setAllowAudioCall()
                }
                if (allowVideoCall == 1) {
                    setAllowVideoCall()
                }
            } else {
                Log.e("Header-Call-Enable", "createObserver: 禁止拨打了")
                setNotAllowAudioCall()
                setNotAllowVideoCall()
            }
        }
    }

    /**
     * Shows the free-view popup only when remainderCount is known, below 3 and not 0, and the
     * detail is not read. For example, remainderCount 2 puts "2" in place of "*" in lookWomanTime
     * and keeps the continue button. A value of -1 uses lookWomanNotTime, hides that button, and
     * closing the popup navigates up. Values of 3 or more, 0, a null count or a read detail show
     * nothing.
     */
    fun pushIsRead(info: UserDetailData?) {
        if (info?.remainderCount != null && info.remainderCount!! < 3 && !info.read) {
            if (info.remainderCount == null || info.remainderCount != 0) {
                //剩余免费查看次数文案
                mPopupConfirm.builder()
                    .setTitle(
                        if (info.remainderCount!! < 0) {
                            appViewModel.language.value?.universal?.lookWomanNotTime ?: ""
                        } else {
                            appViewModel.language.value?.universal?.lookWomanTime?.replace(
                                "*", info.remainderCount.toString()
                            ) ?: ""
                        }
                    ).setHint(
                        appViewModel.language.value?.universal?.lookWomanHint ?: ""
                    ).setTopText(
                        appViewModel.language.value?.universal?.openMember ?: ""
                    ).setDownText(
                        appViewModel.language.value?.universal?.lookContinue ?: ""
                    )
                    .setDownThemeColor()
                    .isDownVisible(info.remainderCount!! > -1)
                    .setCloseClick {
                        // 没有剩余次数时关闭即返回
                        if (info.remainderCount!! < 0) {
                            // Leaving the page is the only way out when there are no views left,
                            // because outside taps and the back key are disabled below.
                            nav().navigateUp()
                        }
                    }.setTopClick {
                        //开通会员
                        nav().navigateUp()
                        // This page is popped first, so the member centre opens on top of the
                        // previous screen rather than on top of this profile.
                        nav().navigateAction(R.id.action_to_member_centre_fragment)
                    }.setOutSideDismiss(false)
                    .setBackPressEnable(false)
                    .showPopupWindow()
            }
        }
    }


    /**
     * Action buttons are throttled to one tap per 2000 ms to avoid duplicate requests. The more,
     * dynamic and back buttons use click's default interval.
     */
    private fun setViewEvent() {
        iv_more.click(::onClick)
        iv_user_detail_collect.click(::onClick, 2000L)
        tv_social_account_click.click(::onClick, 2000L)
        iv_user_detail_dynamic.click(::onClick)
        tv_chat.click(::onClick, 2000L)
        tv_chat_female.click(::onClick, 2000L)
        ll_video.click(::onClick, 2000L)
        ll_voice.click(::onClick, 2000L)
        iv_back.click(::onClick)
    }


    /**
     * Dispatches on the tapped view's id. Only one branch runs per tap, and a null view matches
     * none of them.
     */
    override fun onClick(v: View?) {
        if (v?.id == iv_more.id) {
            // Does not open the menu directly. It sends a block check, and CheckBlackMenuHandler
            // reacts to the result in createObserver.
            requireCheckUserBlack(targetNo)
        } else if (v?.id == iv_user_detail_collect.id) {
            // 点击收藏按钮
            showLoading()
            requestHomeListDataViewModel.requireCollect(targetNo )
        } else if (v?.id == tv_social_account_click.id) {
            // 用户信息界面，社交账号
            if (UserDataSaveUtil.gender == 1) {
                // For gender 1, a null value or the value "0" opens the window with
                // socialAccountList unchanged. Any other value marks the request as manual and
                // asks for the social-account rule of memberId.
                if (socialAccountVaue == null) {
                    activity?.let {
                        CenterUserDetailWindow.showCenterUserDetailWindow(
                            it,
                            appViewModel.language.value?.universal?.shejiaozhanghao,
                            appViewModel.language.value?.universal?.chatClaim
                                ?: "",
                            appViewModel.language.value?.universal?.copySuccess
                                ?: "",
                            socialAccountList,
                            SelectedItemLogger()
                        )
                    }
                } else if (!TextUtils.isEmpty(socialAccountVaue) && socialAccountVaue == "0") {
                    activity?.let {
                        CenterUserDetailWindow.showCenterUserDetailWindow(
                            it,
                            appViewModel.language.value?.universal?.shejiaozhanghao,
                            appViewModel.language.value?.universal?.chatClaim
                                ?: "",
                            appViewModel.language.value?.universal?.copySuccess
                                ?: "",
                            socialAccountList,
                            SelectedItemLogger()
                        )
                    }
                } else {
                    isManualUnlockSocial = true
                    // 请求查看社交账号规则
                    requireCheckSocialAccount(memberId.toString())
                }
            } else {
                // Rebuilds the list from the loaded detail. The facebook and line fields are each
                // added only when non-empty, and a value of "0" empties the list again. For
                // example, facebook set, line empty and a value of "1" show one entry.
                socialAccountList.clear()
                if (null != mViewModel.userDetailResult?.memberDetail?.facebook && !TextUtils.isEmpty(
                        mViewModel.userDetailResult?.memberDetail?.facebook
                    )
                ) {
                    socialAccountList.add(
                        SelectedBean(
                            mViewModel.userDetailResult?.memberDetail?.facebook ?: "",
                            "",
                            R.mipmap.icon_kind_facebook2, false
                        )
                    )
                }
                if (null != mViewModel.userDetailResult?.memberDetail?.line && !TextUtils.isEmpty(
                        mViewModel.userDetailResult?.memberDetail?.line
                    )
                ) {
                    socialAccountList.add(
                        SelectedBean(
                            mViewModel.userDetailResult?.memberDetail?.line ?: "",
                            "",
                            R.mipmap.icon_kind_line2, false
                        )
                    )
                }
                if (!TextUtils.isEmpty(socialAccountVaue) && socialAccountVaue == "0") {
                    socialAccountList.clear()
                }
                activity?.let {
                    CenterUserDetailWindow.showCenterUserDetailWindow(
                        it,
                        appViewModel.language.value?.universal?.shejiaozhanghao,
                        appViewModel.language.value?.universal?.chatClaim
                            ?: "",
                        appViewModel.language.value?.universal?.copySuccess
                            ?: "",
                        socialAccountList,
                        SelectedItemLogger()
                    )
                }
            }
        } else if (v?.id == iv_user_detail_dynamic.id) {
            // Opens the dynamics page only with a non-zero member id and a non-blank target
            // number. The detail must already be loaded, since its gender is read with !!.
            if (memberId != null && memberId != 0 && targetNo.isNotBlank()) {
                nav().navigateAction(
                    R.id.action_to_member_dynamic_fragment,
                    Bundle().apply {
                        putInt("MEMBER_ID", memberId!!)
                        putString("MEMBER_NO", targetNo)
                        putInt("MEMBER_GENDER", mViewModel.userDetailResult?.memberDetail?.gender!!)
                    })
            }
        } else if (v?.id == tv_chat.id || v?.id == tv_chat_female.id) {
            // 判断跳转私聊界面
            checkUnlockedState(targetNo)

        } else if (v?.id == ll_video.id) {
            // 判断跳转视频聊
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                eventViewModel.overlayPermissionRequest.value = true
                return
            }
            // Gender 2 handles three tags: invite, verification and setting a per-minute cost.
            // Other genders go through the male check, and only after a non-null context check;
            // that flow handles only the invite tag.
            if (UserDataSaveUtil.gender == 2) {
                VideoCallCheck.startVideoCallFemale(
                    this,
                    appViewModel
                ) { tag, any ->
                    when (tag) {
                        "TAG_GO_TO_VIDEO_CALL" -> {
                            requestCallViewModel.requireInviteVideoCall(targetNo)
                        }
                        "TAG_GO_TO_VERIFICATION" -> {
                            // Navigation is posted to the main dispatcher because the callback may
                            // not run on the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                            }
                        }
                        "TAG_BLOCK_SET_VIDEO_CALL_COINS_PER_MINUTES" -> {
                            // The cost arrives as a String and is parsed with toInt, which throws
                            // NumberFormatException for non-numeric text.
                            if (any is String) {
                                requireUpdateVideoCallCoinAmountSetting(any.toInt())
                            }
                        }
                    }
                }
            } else if (context != null) {
                VideoCallCheck.startVideoCallMale(
                    this,
                    appViewModel
                ) { tag, any ->
                    when (tag) {
                        "TAG_GO_TO_VIDEO_CALL" -> {
                            requestCallViewModel.requireInviteVideoCall(targetNo)
                        }
                    }
                }
            }
        } else if (v?.id == ll_voice.id) {
            // 判断跳转语音聊
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                eventViewModel.overlayPermissionRequest.value = true
                return
            }

            if (UserDataSaveUtil.gender == 2) {
                AudioCallCheck.startAudioCallFemale(
                    this,
                    appViewModel
                ) { tag, any ->
                    when (tag) {
                        "TAG_GO_TO_AUDIO_CALL" -> {
                            requestCallViewModel.requireInviteAudioCall(targetNo)
                        }
                        "TAG_GO_TO_VERIFICATION" -> {
                            GlobalScope.launch(Dispatchers.Main) {
                                nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                            }
                        }
                        "TAG_BLOCK_SET_COINS_PER_MINUTES" -> {
                            if (any is String) {
                                requireUpdateAudioCallCoinAmountSetting(any.toInt())
                            }
                        }
                    }
                }
            } else if (context != null) {
                AudioCallCheck.startAudioCallMale(
                    this,
                    appViewModel
                ) { tag, any ->
                    when (tag) {
                        "TAG_GO_TO_AUDIO_CALL" -> {
                            requestCallViewModel.requireInviteAudioCall(targetNo)
                        }
                    }
                }
            }
        } else if (v?.id == iv_back.id) {
            // Back leaves this page the same way the top-bar back button does.
            nav().navigateUp()
        }
    }


    /**
     * Coming from a chat, this pops back to that chat. Otherwise it opens a one-to-one (C2C) chat
     * built from the loaded detail's name, number and icon, flagged with IS_DETAIL_TO_CHAT.
     * Nothing happens while memberDetail is null.
     */
    fun startToChat() {

        if (isFromChat) {
            nav().navigateUp()
        } else {
            mViewModel.userDetailResult?.memberDetail?.let {
                nav().navigateAction(
                    R.id.action_to_tim_chat_fragment,
                    Bundle().apply {
                        putSerializable(
                            "CHAT_INFO",
                            ChatInfo().apply {
                                chatName = it.name
                                type = TIMConversationType.C2C
                                id = it.no
                                friendAvatar = it.iconPath
                            }
                        )
                        putBoolean("IS_DETAIL_TO_CHAT", true)
                    }
                )
            }

        }

    }

    /**
     * Records whether the unlock was started from the chat flow before sending the request, so the
     * later unlockDataByCoin result can be read with that context. showUnlockChatWindow passes
     * coin 0 to use a free chance and 100 to spend coins.
     */
    fun updateUnlockDataByCoin(targetId: Int, coin: Int, isChat: Boolean = false) {
        // 根据目标 id 和费用解锁
        this.isChat = isChat;
        requestConsumeViewModel.updateUnlockDataByCoin(targetId.toString(), coin)
    }

    /**
     * 检查屏蔽
     */
    private fun requireCheckUserBlack(memberNo: String) {
        requestMemberInfoViewModel.requireCheckUserBlack(memberNo)
    }

    /**
     * 检查状态
     */
    private fun requireCheckMemberState(memberNo: String) {
        requestMemberInfoViewModel.requireCheckMemberState(memberNo)
    }

    /**
     * 检查会话解锁状态
     */
    private fun requireCheckMemberLockState(memberNo: String) {
        requestConsumeViewModel.requireCheckChatUnlockState(memberNo)
    }

    /**
     * 请求查看社交账号规则
     */
    fun requireCheckSocialAccount(memberNo: String) {
        requestConsumeViewModel.requireCheckSocialAccount(memberNo)
    }

    /**
     * 解锁私聊
     *
     */
    private fun unLockChat(result: Result?) {
        // Gender 1 gets the unlock popup. Any other gender reruns checkUnlockedState, which for
        // gender 2 checks its own verification instead of payment.
        if (UserDataSaveUtil.gender == 1) {
            showUnlockChatWindow(result)
        } else {
            checkUnlockedState(targetNo)
        }
    }

    /**
     * 显示解锁私聊弹框
     */
    private fun showUnlockChatWindow(result: Result?) {
        // 是否有次数 , 收费
        if (result == null) return
        val targetMemberId = result.targetMemberId
        val price = result.price?.toInt()
        // With free chances, the top button unlocks with coin 0 and the down button spends 100.
        // The count replaces "X" in the top text, so 2 chances show "2".
        if ((result.remainderRightCount ?: 0) > 0) {
            // 有免费次数
            activity?.let { activity ->
                mPopupConfirm.builder()
                    .setTitle(
                        appViewModel.language.value?.universal?.useChanceToUnlockHint ?: ""
                    )
                    .setHint(
                        appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint
                            ?: ""
                    )
                    .setTopText(
                        (appViewModel.language.value?.universal?.useUnlockChatTopClick
                            ?: "").replace(
                            "X",
                            result.remainderRightCount.toString()
                        )
                    )
                    .setTopClick {
                        //用机会解锁
                        updateUnlockDataByCoin(result.targetMemberId ?: 0, 0, true)
                    }.setDownClick {
                        //消耗金币
                        updateUnlockDataByCoin(result.targetMemberId ?: 0, 100, true)
                    }.showPopupWindow()
            }
        } else {
            // With no chances and payMemberIsRecharge equal to 1, the top text gets "0" but the
            // top button is hidden, leaving only the 100-coin option. Otherwise the top button is
            // shown and leads to the member centre.
            mPopupConfirm.builder()
                .setTitle(
                    appViewModel.language.value?.universal?.useChanceToUnlockHint ?: ""
                )
                .setHint(
                    appViewModel.language.value?.universal?.useChanceToUnlockAccountAndChatHint
                        ?: ""
                )
                .setTopText(
                    if (result.payMemberIsRecharge == 1) (appViewModel.language.value?.universal?.useUnlockChatTopClick
                        ?: "").replace(
                        "X",
                        "0"
                    ) else appViewModel.language.value?.universal?.useUnlockChatTopClick1 ?: ""
                )
                .isTopVisible(result.payMemberIsRecharge != 1)
                .setDownThemeColor()
                .setDownText(
                    appViewModel.language.value?.universal?.useUnlockChatDownClick ?: ""
                )
                .setTopClick {
                    //购买会员
                    nav().navigateUp()
                    nav().navigateAction(R.id.action_to_member_centre_fragment)
                }
                .setDownClick {
                    //消耗金币
                    updateUnlockDataByCoin(result.targetMemberId ?: 0, 100, true)
                }.showPopupWindow()
        }
    }

    /**
     * 检查解锁状态
     */
    private fun checkUnlockedState(memberNo: String) {
        // Stores the target number before any branch. Gender 1 opens the chat at once if the
        // cached conversation is unlocked; otherwise it shows loading and asks the server. Gender
        // 2 chats only if its own member type is 2 or 3, else sees the certification prompt. Any
        // other gender value does nothing.
        UserDataSaveUtil.putTargetNo(memberNo)
        // 检查是否解锁
        when (UserDataSaveUtil.gender) {
            1 -> {
                // 检查是否付费
                if (ConversationDataSaveUtil.getConversationLockedState(memberNo)) {
                    startToChat()
                } else {

                    showLoading()
                    requireCheckMemberLockState(memberNo)

                }
            }
            2 -> {
                // 检查是否已认证
                if (appViewModel.selfMemberInfo.value?.type == 3 || appViewModel.selfMemberInfo.value?.type == 2) {
                    startToChat()
                } else {
                    showCertificationWindow()
                }
            }
        }

    }

    private fun showCompleteInfoWindow() {


        activity?.let {
            CenterTipWindow.showCenterTipsWindow(
                it,
                appViewModel.language.value?.universal?.chatAfterCompleteInfo,
                centerTipsWindowListener = object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        // The tag is compared with the same localized string passed as
                        // textConfirm, so only the confirm choice opens the profile editor in
                        // modify mode.
                        if (tag == appViewModel.language.value?.universal?.bianjiziliao) {
                            nav().navigateAction(
                                R.id.action_to_complete_info_fragment,
                                Bundle().apply {
                                    putString("TYPE_MODIFY_PROFILE", "TYPE_MODIFY_PROFILE")
                                }
                            )
                        }
                    }
                },
                textConfirm = appViewModel.language.value?.universal?.bianjiziliao,
                textCancel = appViewModel.language.value?.universal?.cancel
            )
        }
    }

    private fun showCertificationWindow() {
        activity?.let {
            CenterTipWindow.showCenterTipsWindow(
                it,
                appViewModel.language.value?.universal?.chatOnlyAfterAuthentication,
                centerTipsWindowListener = object : CenterTipsWindowListener {
                    override fun onCenterTipsListener(tag: String) {
                        if (tag == appViewModel.language.value?.universal?.goToAuthentication) {
                            // The 500 ms guard keeps repeated confirm taps from pushing the
                            // verification screen twice.
                            if (clickEnable(500L)) {
                                nav().navigateAction(
                                    R.id.action_to_female_verification_center_fragment
                                )
                            }
                        }
                    }
                },
                textConfirm = appViewModel.language.value?.universal?.goToAuthentication,
                textCancel = appViewModel.language.value?.universal?.cancel
            )
        }
    }


    /**
     * Toggles the profile voice by its play flag. A flag that is false starts playback; true or
     * null stops it, so a detail without voiceInfo takes the stop branch. Each start posts a sync
     * event and swaps both icons to their playing state.
     */
    fun setAudioPlayAndStop(userDetailResult: UserDetailResult) {

        if (mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus == false) {
            com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log.e(
                "同步播放了几次",
                "同步播放了几次"
            )
            // Fills the shared entity with this detail's voice id and member id before posting it
            // to syncVoickNum.
            filePath.attachId = userDetailResult.memberDetail?.voiceInfo?.voiceId
            homeListEntity.voiceInfo = filePath
            homeListEntity.memberId = userDetailResult.memberDetail?.id?.toInt() ?: 0
            eventViewModel.syncVoickNum.value = homeListEntity
            MediaHelper.playSound(mViewModel.userDetailResult?.memberDetail?.voiceInfo?.voicePath) {
                // 播放结束
                mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus = false
                // The completion callback can run after the view is gone, so both image views are
                // checked for null before their icons are reset.
                if (iv_user_detail_voice_play != null) {
                    GlideUtil.loadImage(
                        iv_user_detail_voice_play,
                        R.mipmap.icon_audio_control_play
                    )
                }

                if (iv_user_detail_voice_states != null) {
                    GlideUtil.loadImage(
                        iv_user_detail_voice_states,
                        R.mipmap.icon_audio_pause_state
                    )
                }
            }
            // The flag is set to true only after playSound is called. A later tap then takes the
            // stop branch.
            mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus = true
            GlideUtil.loadImage(
                iv_user_detail_voice_play,
                R.mipmap.icon_audio_control_stop
            )
            GlideUtil.loadImage(iv_user_detail_voice_states, R.drawable.icon_audio_play)
        } else {
            // Stops the shared MediaHelper player and restores both icons to their paused state.
            MediaHelper.setStopPlay()
            mViewModel.userDetailResult?.memberDetail?.voiceInfo?.isPlayStatus = false
            GlideUtil.loadImage(
                iv_user_detail_voice_play,
                R.mipmap.icon_audio_control_play
            )
            GlideUtil.loadImage(
                iv_user_detail_voice_states,
                R.mipmap.icon_audio_pause_state
            )
        }
    }


    private fun requireMemberAudioCallSetting() {
        /**
         * 通话语音配置
         */
        requestMemberInfoViewModel.requireMemberAudioCallSetting()
    }

    private fun requireMemberVideoCallSetting() {
        /**
         * 通话视频配置
         */
        requestMemberInfoViewModel.requireMemberVideoCallSetting()
    }

    /**
     * Sends the amount as the voice per-minute cost. The updateMemberAudioCallSettingResult
     * observer continues with AudioCallPermissionRequester on success.
     */
    private fun requireUpdateAudioCallCoinAmountSetting(amount: Int) {
        /**
         * 更新语音通话每分钟金币
         */
        requestMemberInfoViewModel.requireUpdateMemberAudioCallString(
            voiceCallCost = amount
        )
    }

    /**
     * Sends the amount as the video per-minute cost. The updateMemberVideoCallSettingResult
     * observer continues with VideoCallPermissionRequester on success.
     */
    private fun requireUpdateVideoCallCoinAmountSetting(amount: Int) {
        /**
         * 更新视频通话每分钟金币
         */
        requestMemberInfoViewModel.requireUpdateMemberVideoCallString(
            videoCallCost = amount
        )
    }

    /**
     * 语音可点击
     */
    fun setAllowAudioCall() {
        ll_voice.setBackgroundResource(R.drawable.bg_gradient_voice)
        // Reattaches the same 2000 ms throttled handler that setViewEvent uses, so enabling again
        // keeps the tap behaviour consistent.
        ll_voice.click(::onClick, 2000L)
    }

    /**
     * 语音不可点击
     */
    fun setNotAllowAudioCall() {
        ll_voice.setBackgroundResource(R.drawable.bg_button_c1c1c1)
        ll_voice.setOnClickListener(null)
    }

    /**
     * 视频可点击
     */
    fun setAllowVideoCall() {
        ll_video.setBackgroundResource(R.drawable.bg_gradient_video)
        // Mirrors setAllowAudioCall for the video button: the gradient background plus the
        // throttled handler.
        ll_video.click(::onClick, 2000L)
    }

    /**
     * 视频不可点击
     */
    fun setNotAllowVideoCall() {
        ll_video.setBackgroundResource(R.drawable.bg_button_c1c1c1)
        ll_video.setOnClickListener(null)
    }

    private fun initFragmentList() {

    }
}
