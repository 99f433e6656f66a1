/*
 * Shows an anchor's profile page and lets the user start a video call with that anchor. The anchor
 * id comes from the arguments. When the page is lazily loaded, the profile is requested through
 * RequestAnchorDataViewModel, and its result fills the name, ID, location, introduction, price and
 * album banner. The video button works only when anchorCallAllow (set from the profile) is true
 * and appViewModel.isCalling is not true. Tapping it asks for camera permission and sends an
 * invite, whose result is either posted on EventBus or turned into a dialog, a toast or a jump to
 * the wallet. initView has to run before any error callback uses loadService, and lazyLoadData has
 * to set mViewPager before the profile result builds the banner.
 */
package com.telnevik.xunta.ui.fragment.home.anchor

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.zhpan.circleviewpager.adapter.BannerAdapter
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.ui.adapter.userdetail.BannerViewHolder
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.telnevik.xunta.viewmodel.anchor.AnchorInfoViewModel
import com.telnevik.xunta.viewmodel.net.RequestAnchorDataViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.center.SimpleCenterTipsWindow
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.utils.BannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The view model type parameter is AnchorInfoViewModel, but all network work goes through a
 * separate RequestAnchorDataViewModel scoped to this fragment by viewModels().
 */
class AnchorInfoFragment : BaseFragment<AnchorInfoViewModel>(){
    /*一些参数*/
    internal var anchorUid = 0
    /**
     * Starts false, so tapping video does nothing until a profile arrives with onlineStatus 1 and
     * callStatus 0; setVideoCallAllow also reads it to pick the button colour.
     */
    var anchorCallAllow = false
    /**
     * Filled from the profile's albums in order; the same list backs the banner and is handed to
     * the media viewer.
     */
    var memberAlbumVOList: MutableList<FilePath> = ArrayList()
    /**
     * Assigned in lazyLoadData from the activity's view hierarchy, so initMemberAlbum depends on
     * that having run first.
     */
    internal lateinit var mViewPager: BannerViewPager<FilePath, BannerViewHolder>
    override fun layoutId(): Int = R.layout.fragment_anchor_info
    /*外部网络请求 viewmode*/
    private val requestAnchorDataViewModel: RequestAnchorDataViewModel by viewModels()
    /**
     * Wraps view_container; set up in initView and switched to LoadEmptyCallback when the profile
     * request fails.
     */
    internal lateinit var loadService: LoadService<*>

    /**
     * Returns true so BaseFragment treats this page as lazily loaded; the profile request is made
     * in lazyLoadData.
     */
    override fun needLazyLoad(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {

        /*接受前一个页面数据*/
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, and without arguments the field
            // keeps its initial 0, so in both cases the request is made for id 0.
            anchorUid = it.getInt("ANCHOR_ID")
        }

        // Shown as success right away, so the layout stays visible until an error swaps in the
        // empty callback.
        loadService = LoadSir.getDefault().register(
            requireView().findViewById<View>(R.id.view_container)
        )
        loadService.showSuccess()
    }

    override fun lazyLoadData() {
        //初始化相册轮播
        mViewPager = requireActivity().findViewById(R.id.bannerview)
        super.lazyLoadData()
        //请求主播信息
        requireAnchorInfo(anchorUid)
    }

    /**
     * Labels are taken from the language snapshot at the moment this runs; nothing here updates
     * them if appViewModel.language changes later.
     */
    override fun initViewText() {
        (requireView().findViewById(R.id.tv_user_detail_brief_title) as HtmlTextView).text =
            (appViewModel.language.value?.universal?.jianjie + "：")
        (requireView().findViewById(R.id.tv_chat) as TextView).text =
            appViewModel.language.value?.universal?.privateChat
        (requireView().findViewById(R.id.tv_video) as TextView).text =
            appViewModel.language.value?.universal?.videos
        (requireView().findViewById(R.id.tv_voice) as TextView).text =
            appViewModel.language.value?.universal?.voicePage
    }

    override fun initViewEvent() {
        /*发起视频沟通*/
        requireView().findViewById<LinearLayout>(R.id.ll_video).click {
            // Taps are ignored only while isCalling is exactly true; a null value does not block.
            if (appViewModel.isCalling.value == true) return@click
            // When the anchor is not callable, the tap does nothing and shows no message.
            if (anchorCallAllow) {
                //请求视频权限
                VideoCallCheck.requestVideoPermission(this) { isAllGranted ->
                    //设备没有摄像头时不处理
                    if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == false) {
                        return@requestVideoPermission
                    }
                    if (isAllGranted) {
                        // The invite outcome arrives through anchorCalDataResult, which
                        // createObserver observes.
                        requireAnchorInvite(anchorUid)
                    } else {
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.voice?.denialPermission)
                    }
                }
            }
        }

        /*点击返回*/
        requireView().findViewById<ImageView>(R.id.iv_back).click {
            nav().navigateUp()
        }

        requireView().findViewById<ImageView>(R.id.iv_more).let {
            it.click {
                // A detached fragment has no activity, so the click returns without showing the
                // menu. Both text arguments of each SelectedBean are the same localized string,
                // and the listener compares the chosen item's tag against those strings.
                BottomOperatorWindow.showBottomOperatorWindow(this.activity?:return@click,
                    itemList = mutableListOf(
                        SelectedBean(
                            appViewModel.language.value?.universal?.moreOperations!!,
                            appViewModel.language.value?.universal?.moreOperations!!,
                            R.mipmap.icon_user_detail_social_account,
                            false
                        ),
                        SelectedBean(
                            appViewModel.language.value?.universal?.block!!,
                            appViewModel.language.value?.universal?.block!!,
                            R.mipmap.icon_user_detail_whatsapp,
                            true
                        ),
                        SelectedBean(
                            appViewModel.language.value?.universal?.reportAnonymously!!,
                            appViewModel.language.value?.universal?.reportAnonymously!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        ),
                        SelectedBean(
                            appViewModel.language.value?.universal?.cancel!!,
                            appViewModel.language.value?.universal?.cancel!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        )
                    ),
                    isUserDetail = true,
                    selectedListener = object : SelectedListener {
                        override fun itemSelectedListener(vararg item: SelectedBean) {
                            if (item[0] != null) {
                                // Only the first selected item is examined. The block and
                                // removeBlock branches are empty, reportAnonymously shows a
                                // centered tip, and cancel or moreOperations match no branch.
                                when (item[0]?.tag) {
                                    //拉黑、取消拉黑：无操作
                                    appViewModel.language.value?.universal?.block!! -> {
                                    }

                                    appViewModel.language.value?.universal?.removeBlock!! -> {
                                    }

                                    appViewModel.language.value?.universal?.reportAnonymously!! -> {
                                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.reportTips)
                                    }
                                }
                            }
                        }

                        override fun onDismissListener() {

                        }
                    }
                )
            }
        }
    }

    override fun createObserver() {
        /*获取主播信息后*/
        requestAnchorDataViewModel.anchorInfoResult.observe(this) {
            // parseState sends the wrapped result either to the success lambda or to the error
            // lambda.
            parseState(it, { info ->
                //初始化相册数据
                info?.albums?.let {
                    // initMemberAlbum is called once per album entry, after that entry is handled,
                    // including entries that are null or convert to null. For example, three
                    // albums queue three banner setups.
                    for (i in it) {
                        i?.translateToFilePath()?.let { path ->
                            memberAlbumVOList.add(path)
                        }
                        this.initMemberAlbum()
                    }
                }
                (requireView().findViewById(R.id.tv_user_detail_name) as HtmlTextView).text =
                    info?.name
                (requireView().findViewById(R.id.tv_user_detail_user_id) as HtmlTextView).text =
                    "ID:${info?.anchorUid}"

                // Both country and city must be non-null and non-empty. They are joined with no
                // separator (country "A" and city "B" show "AB"), and only then do the location
                // icon and text become visible.
                if (info?.country != null && info.city != null) {
                    if (!TextUtils.isEmpty(info.country) && !TextUtils.isEmpty(info.city)) {
                        (requireView().findViewById(R.id.tv_user_detail_city) as HtmlTextView).text =
                            "${info.country}${info.city}"
                        requireView().findViewById<ImageView>(R.id.iv_user_detail_location).visibility =
                            View.VISIBLE
                        requireView().findViewById<HtmlTextView>(R.id.tv_user_detail_city).visibility =
                            View.VISIBLE
                    }

                }
                // The introduction and its title stay hidden unless the introduction is non-empty.
                if (info?.introduction != null && !TextUtils.isEmpty(info.introduction)) {
                    (requireView().findViewById(R.id.tv_user_detail_brief_content) as HtmlTextView).text =
                        info.introduction

                    requireView().findViewById<HtmlTextView>(R.id.tv_user_detail_brief_content).visibility =
                        View.VISIBLE
                    requireView().findViewById<HtmlTextView>(R.id.tv_user_detail_brief_title).visibility =
                        View.VISIBLE
                }


                (requireView().findViewById(R.id.tv_video_call_consumption_bean) as TextView).text =
                    "${info?.videoCallPrice} ${appViewModel.language.value?.universal?.douPerMinute}"
                // A null info gives false, because null == 1 is false. Online status 1 with call
                // status 2 also gives false, which leads to a grey button and ignored taps.
                anchorCallAllow =
                    info?.onlineStatus == 1
                    && info?.callStatus == 0
                setVideoCallAllow(anchorCallAllow)
            },
                {
                    //加载错误
                    loadService.showCallback(LoadEmptyCallback::class.java)
                }
            )
        }
        /*获取到邀请信息*/
        requestAnchorDataViewModel.anchorCalDataResult.observe(this) {
            parseState(it,
                {
                    // On success, the invite data is posted as an Event tagged TAG_ANCHOR_INVITED;
                    // the actual call is handled by whatever subscribes on EventBus, not by this
                    // fragment.
                    EventBus.getDefault().post(Event("TAG_ANCHOR_INVITED", it))
                },

                {
                    // errorMsg is compared with code strings. 110713 opens a dialog with only a
                    // confirm button, whose click does nothing. 110710 shows a toast and then
                    // opens the wallet with wallet_type "3". Any other code becomes a centered
                    // toast. The dialog and the toast get their text from ErrorUtil.getErrorTips
                    // using the current errorTips table.
                    if (it.errorMsg == "110713") {

                        // context is null when the fragment is not attached, and then no dialog is
                        // shown.
                        context?.let { it1 ->
                            SimpleCenterTipsWindow(it1)
                                .setTitle(
                                    ErrorUtil.getErrorTips(
                                        it.errorMsg,
                                        appViewModel.language.value?.errorTips
                                    )
                                )
                                .setConfirm(
                                    appViewModel.language.value?.universal?.queding
                                )
                                .setConfirmClick {
                                }
                                .showPopupWindow()
                        }

                    } else if (it.errorMsg == "110710") {
                        errorMessageToast(it.errorMsg)

                        nav().navigateAction(
                            R.id.action_to_wallet_fragment,
                            Bundle().apply {
                                putString("wallet_type", "3")
                            }
                        )


                    } else {
                        ToastUtils.toastCenter(
                            ErrorUtil.getErrorTips(
                                it.errorMsg,
                                appViewModel.language.value?.errorTips
                            )
                        )
                    }


                }

            )
        }

        appViewModel.isCalling.observeInFragment(this) {
            // Called with anchorCallAllow, so on every isCalling change the colour follows both
            // the calling state and anchorCallAllow.
            setVideoCallAllow(anchorCallAllow)
        }

    }


    /**
     * 修改进入私信视频按钮
     * @param allow Boolean
     */
    internal fun setVideoCallAllow(allow: Boolean = true) {
        // Purple only when allow is true and isCalling is exactly false. With allow true and
        // isCalling still null, the button is grey. Only the background changes; whether a tap is
        // ignored is decided separately in the ll_video listener.
        if (allow && appViewModel.isCalling.value == false) {
            requireView().findViewById<LinearLayout>(R.id.ll_video).apply {
                setBackgroundResource(R.drawable.bg_button_6f55ff)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_video).apply {
                setBackgroundResource(R.drawable.bg_button_c1c1c1)
            }
        }

    }

    /*相册*/
    internal fun initMemberAlbum() {
        // Dispatchers.Main posts the block instead of running it inline. Setups queued from the
        // album loop therefore run after the loop ends, and each one sees the complete
        // memberAlbumVOList.
        GlobalScope.launch(Dispatchers.Main) {
            // The settings below configure the banner, and the create call at the end of apply
            // binds it to memberAlbumVOList.
            mViewPager.apply {
                setCanLoop(true)
                setAutoPlay(false)
                setIndicatorMargin(0, 0, 0, 20)
                setIndicatorSliderGap(resources.getDimension(R.dimen.dp_10).toInt())
                setRoundRect(60)
                setIndicatorSlideMode(2)
                setIndicatorSliderRadius(12, 12)
                // The callback only logs the selected position; it does not affect navigation or
                // data.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        BannerUtils.log("position:$position")
                    }
                })
                val bannerAdapter = BannerAdapter(requireContext())
                // A tap on a banner item opens the media viewer instead of acting inside the
                // banner.
                bannerAdapter.mOnSubViewClickListener = (object :
                    BannerViewHolder.OnSubViewClickListener {
                    override fun onViewClick(view: View, position: Int) {
                        nav().navigateAction(R.id.action_to_media_viewer_fragment, Bundle().apply {
                            // The cast succeeds because the field is initialised as an ArrayList;
                            // the viewer receives the whole album and the tapped index.
                            putParcelableArrayList("MEDIA_DATA", memberAlbumVOList as ArrayList<FilePath>)
                            putInt("MEDIA_POSITION", position)
                            putBoolean("IS_SELF_MESSAGE", true)
                            putString("TYPE_VIEWER", "TYPE_NORMAL")
                        })
                    }

                })
                setAdapter(bannerAdapter)
                setIndicatorSliderColor(
                    ContextCompat.getColor(requireActivity(), R.color.color_66FFFFFF),
                    ContextCompat.getColor(requireActivity(), R.color.white)
                )
            }.create(memberAlbumVOList)
        }
    }

    /**
     * 请求主播信息请求
     * @param anchorID Int
     */
    private fun requireAnchorInfo(anchorID: Int) {
        // The result comes back through anchorInfoResult, which createObserver observes.
        requestAnchorDataViewModel.requireAnchorInfo(anchorID)
    }

    internal fun requireAnchorInvite(anchorID: Int) {
        // The anchor id is sent as a string in targetAnchorUid.
        requestAnchorDataViewModel.requireAnchorInvite(targetAnchorUid = anchorID.toString())
    }

}
