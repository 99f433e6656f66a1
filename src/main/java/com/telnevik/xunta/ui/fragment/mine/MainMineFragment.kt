/*
 * Builds the user's own "mine" tab: a profile header, the user's posted dynamics with likes and
 * paging, a photo album grid and a label cloud, with layout and labels switched on
 * UserDataSaveUtil.gender. initView creates the adapters and sends the first profile request,
 * lazyLoadData fetches the first page of dynamics and the album, and onResume, pull-to-refresh and
 * events from eventViewModel send those requests again. Each network result comes back as LiveData
 * in createObserver, where parseState passes it to a separate success or error observer object
 * constructed with this fragment. dynamicItemAdapter is lateinit and is set only in initView, so
 * onPause, initViewEvent and the list observers depend on initView having run first.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.XunTaApplication
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.ext.toast
import com.telnevik.xunta.helper.PermissionHelper
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemChangeCallback
import com.telnevik.xunta.ui.adapter.mind.MainMineAlbumAdapter
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelShowAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestDynamicViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.spannable.SpannableTagClickListener
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.ChipsLayoutManager
import kotlinx.android.synthetic.main.fragment_main_mine.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MainMineFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {

    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    private val requestDynamicViewModel: RequestDynamicViewModel by viewModels()

    /**
     * Wraps rv_mind_dynamic_list in a LoadSir load service and is put into the DataLoadCallback
     * state as soon as it is registered in initView.
     */
    lateinit var loadSir: LoadService<*>

    var dy: Int = 0

    override fun layoutId(): Int {
        return R.layout.fragment_main_mine
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio the dynamic list is playing when the page leaves the foreground; this
        // throws if dynamicItemAdapter has not yet been assigned in initView.
        dynamicItemAdapter.setAudioPlayStop()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The album grid, four columns wide, is attached only for gender other than 1, which
        // matches loadMindAlbum only requesting album data for that same case.
        if (UserDataSaveUtil.gender != 1) {
            rv_mind_album.layoutManager = GridLayoutManager(context, 4)
            rv_mind_album.adapter = albumItemAdapter
        }

        rv_mind_dynamic_list.layoutManager = LinearLayoutManager(context)
        // Created here rather than at declaration because it needs the shared eventViewModel and
        // appViewModel; every later read of this lateinit field assumes this line has run.
        dynamicItemAdapter = DynamicItemAdapter("TYPE_MINE", eventViewModel, appViewModel)
        // The setDiffNewData calls in the like and comment observers depend on this diff callback
        // to update only the rows that changed.
        dynamicItemAdapter.setDiffCallback(DynamicItemChangeCallback())
        rv_mind_dynamic_list.adapter = dynamicItemAdapter

        // 设置默认头像
        GlideUtil.loadImage(
            iv_mind_avatar,
            if (UserDataSaveUtil.gender == 1) R.mipmap.icon_avatar_male
            else R.mipmap.icon_avatar_female
        )

        dynamicItemAdapter.setOnItemClickListener { _, _, position: Int ->
            nav().navigateAction(
                R.id.action_to_dynamic_detail_fragment, Bundle().apply {
                    // A dynamic with a null id is sent as 0, the same fallback the like handler
                    // uses.
                    putInt("DYNAMIC_ID", dynamicItemAdapter.data[position].id ?: 0)
                }
            )
        }

        // Only views registered here reach the child click listener below, so the like container
        // has to be listed before it can respond.
        dynamicItemAdapter.addChildClickViewIds(R.id.ll_dynamic_like_container)
        dynamicItemAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_dynamic_like_container -> {
                    // The tapped row is stored before the request is sent, because the like
                    // response carries no row index of its own.
                    dynamicLikePosition = position
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点赞点击")
                    // An already liked dynamic only shows the haveLikeTip toast; any other dynamic
                    // goes through requireDynamicLike, which drops id 0.
                    if (dynamicItemAdapter.data[position].hasLike) {
                        ToastUtils.toastCenter(
                            appViewModel.language.value?.universal?.haveLikeTip
                        )
                    } else {
                        requireDynamicLike(dynamicItemAdapter.data[position].id ?: 0)
                    }
                }
                else -> {
                }
            }
        }

        // Album cells take one of three paths: an empty "none" slot opens the picker, index 2
        // opens the full album once there are more than three entries, and any other filled cell
        // opens the media viewer.
        albumItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener

            (item as? FilePath)?.let {

                // 没文件，可以添加
                if ((it.attachType ?: 0) == "none" && albumItemAdapter.listSize < 9) {
                    // The picker is limited to the space left under nine: listSize 0 gives 9, and
                    // listSize 3 gives 9 - 3 = 6.
                    PictureSelectorHelper.startSelector(
                        fragment = this,
                        selectionModel = "MODE_GALLERY",
                        pictureMimeType = PictureMimeType.ofAll(),
                        enableCrop = false,
                        enableCircle = false,
                        maxSelectNum = if (albumItemAdapter.listSize - 1 < 0) 9 else 9 - albumItemAdapter.listSize,
                        listener = AlbumSelectListener(this))
                } else {
                    // 打开相册模块
                    if (position == 2 && albumItemAdapter.listSize > 3) {
                        nav().navigateAction(
                            R.id.action_to_mine_album_fragment,
                            Bundle().apply {
                                putString("TYPE_MIND_ALBUM", "ALBUM_TYPE_MIND")
                            }
                        )


                        // 点击事件
                        val renameTabEventBundle = Bundle().apply {
                            // The analytics event carries only the tap time, in epoch
                            // milliseconds.
                            putLong("click_time", System.currentTimeMillis())
                        }
                        XunTaApplication.mFirebaseAnalytics.logEvent(
                            "click_event",
                            renameTabEventBundle
                        )
                    }
                    // 可以浏览大图
                    else if ((it.attachType ?: 0) != "none") {
                        // The viewer receives the tapped index along with the adapter's picture
                        // list, so it opens on the same item that was tapped in the grid.
                        nav().navigateAction(
                            R.id.action_to_media_viewer_fragment, Bundle().apply {
                                putInt("MEDIA_POSITION", position)
                                putParcelableArrayList(
                                    "MEDIA_DATA",
                                    albumItemAdapter.getPictureList() as ArrayList<out Parcelable>
                                )
                                putString("TYPE_VIEWER", "TYPE_MIND")
                            }
                        )
                    }
                    // 已达上限，不能添加
                    else {
                        // This branch is reached only for a "none" slot when listSize is already 9
                        // or more, so the toast reports the album limit.
                        appViewModel.language.value?.universal?.albumUpperLimit.toast()
                    }
                }
                return@setOnItemClickListener
            }
        }

        loadSir = LoadSir.getDefault().register(rv_mind_dynamic_list)
        loadSir.showCallback(DataLoadCallback::class.java)

        // Lays out the personal labels as wrapping chips, using orientation value 1 and with
        // scrolling turned on.
        rv_personal_label.layoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(true)
            .setOrientation(1)
            .build()
        rv_personal_label.adapter = personalLabelAdapter

        // The profile is requested as soon as the views are ready, before lazyLoadData fetches
        // dynamics and the album.
        requireUserProfile()

        // 配置自定义刷新头
        context?.let {
            // The custom header is installed only when a context is available; without one,
            // refreshLayout keeps its default header.
            val refreshHeader = RefreshHeader(it)
            refreshLayout.setRefreshHeader(refreshHeader)
        }

        // Pull-to-refresh sends only the profile request again; dynamics and the album are not
        // reloaded by this gesture.
        refreshLayout.setOnRefreshListener {
            setLayoutRefresh()
        }
    }

    /**
     * Deferred loading of the first page of the user's dynamics, followed by the album for gender
     * other than 1.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        requireMyDynamic()
        loadMindAlbum()
    }

    override fun onResume() {
        super.onResume()
        // Profile and album are requested again on resume only when clickEnable(5000L) returns
        // true.
        if (clickEnable(5000L)) {
            requireUserProfile()
            loadMindAlbum()
        }

        // Adjusts the title bar using the settings icon each time the page resumes.
        TitleBarUtil.fitTitleBar(mActivity, iv_mind_setting)
    }

    override fun initViewText() {
        // Gender 1 gives three operator columns with the album and identity entry hidden; any
        // other gender gives four columns with both shown and the album title set.
        if (UserDataSaveUtil.gender == 1) {
            ll_mind_operator.weightSum = 3f
            ll_layout_mind_task.visibility = View.VISIBLE
            clayout_my_album.visibility = View.GONE
            ll_mind_identity.visibility = View.GONE
        } else {
            ll_mind_operator.weightSum = 4f
            ll_layout_mind_task.visibility = View.VISIBLE
            clayout_my_album.visibility = View.VISIBLE
            tv_mind_album_text.text = appViewModel.language.value?.universal?.mindAlbum
            ll_mind_identity.visibility = View.VISIBLE
        }

        tv_mind_dynamic_text.text = appViewModel.language.value?.universal?.mineDynamic
        tv_mind_like.text = appViewModel.language.value?.universal?.like
        tv_mind_task.text = appViewModel.language.value?.universal?.myVisitor
        // 0 until the profile gives the visitor count, which a later refresh of the labels keeps.
        if (tv_mind_task_count.text.isNullOrEmpty()) tv_mind_task_count.text = "0"

        // The same identity text view reads vip for gender 1 and certificationCenter otherwise,
        // matching the routes chosen in onClick.
        tv_mind_identity.text = if (UserDataSaveUtil.gender == 1) {
            appViewModel.language.value?.universal?.vip
        } else {
            appViewModel.language.value?.universal?.certificationCenter
        }

        tv_mind_wallet.text = appViewModel.language.value?.universal?.wallet

        cl_mind_info_container.setBackgroundResource(
            if (UserDataSaveUtil.gender == 1) R.mipmap.img_man_mind_bg
            else R.mipmap.img_woman_mind_bg
        )

        // Vip 状态
        iv_mind_identity.setImageResource(
            if (UserDataSaveUtil.gender == 1) R.mipmap.icon_vip_logo
            else R.mipmap.icon_vip_authentication
        )

        // The empty-list hint joins releaseDynamics and releaseNow with a full-width comma, and
        // makes the releaseNow part a clickable tag in colour 6f55ff at size 12; the non-null
        // assertion throws if the language data is missing.
        val messageSpan = SpannableUtil.getColorSizeSpanWithClickListener(
            originString = "${appViewModel.language.value?.universal?.releaseDynamics}，${appViewModel.language.value?.universal?.releaseNow}",
            color = resources.getColor(R.color.color_6f55ff),
            bigSize = true,
            textSize = 12,
            tagClickListener = object : SpannableTagClickListener {
                override fun tagClickListener(tag: String) {
                    // The listener is given the tapped tag text, so matching it against releaseNow
                    // decides whether to open the new-dynamic screen.
                    if (tag == appViewModel.language.value?.universal?.releaseNow) {
                        nav().navigateAction(R.id.action_to_new_dynamic_fragment)
                    }
                }
            },
            appViewModel.language.value?.universal?.releaseNow!!
        )
        tv_dynamic_empty_tip.text = messageSpan
        tv_dynamic_empty_tip.movementMethod = LinkMovementMethod.getInstance() //方法必须调用，要不点击事件不响应
        tv_dynamic_empty_tip.isFocusable = false //去除光标
        tv_dynamic_empty_tip.setHighlightColor(Color.TRANSPARENT) //去除点击后背景高亮
        // The listener returns false, so touches are not consumed here and still reach the default
        // handling that LinkMovementMethod relies on.
        tv_dynamic_empty_tip.setOnTouchListener { _, _ -> false }
    }

    override fun initViewEvent() {
        // Every header entry sends its taps to the single onClick below, which tells them apart by
        // view id.
        iv_mind_avatar.click(::onClick)
        ll_mind_like.click(::onClick)
        ll_mind_wallet.click(::onClick)
        ll_mind_identity.click(::onClick)
        ll_mind_task.click(::onClick)
        ll_mind_wallet.click(::onClick)
        iv_mind_setting.click(::onClick)
        tv_become_vip.click(::onClick)
        clayout_my_vip.click(::onClick)
        // Scrolling to the end of the list loads the next page, using the time cursor kept in
        // mViewModel.
        dynamicItemAdapter.loadMoreModule.setOnLoadMoreListener { requireMyDynamicLoadMore() }
    }

    /**
     * Index of the row whose like button was tapped last; it is written in the child click handler
     * and defaults to 0.
     */
    var dynamicLikePosition: Int = 0

    lateinit var dynamicItemAdapter: DynamicItemAdapter

    // 设置刷新布局
    private fun setLayoutRefresh() {
        // Refreshing means only requesting the profile again; the location and burn-after-read
        // requests happen inside requireUserProfile.
        requireUserProfile()
    }

    private fun loadMindAlbum() {
        // Only gender other than 1 has an album, so no album request is sent for gender 1.
        if (UserDataSaveUtil.gender != 1) {
            requestMemberInfoViewModel.requireMindAlbum()
        }
    }

    private fun requireMyDynamic() {
        // Clearing the cursor makes the next request start from the newest dynamics instead of
        // continuing the current page.
        mViewModel.myLastDateTime = null
        requestDynamicViewModel.requestMyDynamicRequire(UserDataSaveUtil.userID)
    }

    private fun requireMyDynamicLoadMore() {
        // Passes the current mViewModel.myLastDateTime as the paging cursor, so the result follows
        // on from what is already listed.
        requestDynamicViewModel.requestMyDynamicRequire(UserDataSaveUtil.userID, mViewModel.myLastDateTime)
    }

    /**
     * Public so code outside this fragment can also ask for the balance; inside, it is called when
     * homePageChanged reports 3.
     */
    fun requireBeansAmount() {
        requestMemberInfoViewModel.requireBeansAmount()
    }

    override fun createObserver() {

        // 关于语言设置页刷新
        appViewModel.language.observeInFragment(this) {
            // A language change sets every label again, requests the profile again and reloads the
            // first page of dynamics, since the list text depends on the language.
            initViewText()
            setLayoutRefresh()
            requireMyDynamic()
        }

        eventViewModel.refreshMemberInfo.observeInFragment(this) {
            setLayoutRefresh()
            loadMindAlbum()
        }

        eventViewModel.refreshAlbum.observeInFragment(this) {
            loadMindAlbum()
        }

        eventViewModel.refreshInfoDynamic.observeInFragment(this) {
            requireMyDynamic()
        }

        requestDynamicViewModel.dynamicLikeResult.observe(this) { dynamicLikeResult ->
            parseState(dynamicLikeResult, DynamicLikeObserver(this), DynamicLikeErrorObserver(this))
        }

        eventViewModel.likeDynamicID.observeInFragment(this) {

            // Every row whose id equals the liked id is marked liked, and the adapter's returned
            // list is sent through the diff update.
            dynamicItemAdapter.data.forEachIndexed { index, item ->
                if (item.id == it) {
                    dynamicItemAdapter.setDiffNewData(dynamicItemAdapter.setDynamicLike(index))
                }
            }
        }

        requestDynamicViewModel.myDynamicResult.observe(this) { myDynamicResult ->
            parseState(myDynamicResult, MyDynamicListObserver(this), MyDynamicListErrorObserver(this))
        }
        // 男版不再显示
        requestMemberInfoViewModel.mindAlbumResult.observe(this) { mindAlbumResult ->
            val list = arrayListOf<FilePath>()
            parseState(mindAlbumResult, AlbumObserver(list, this), AlbumErrorObserver(this, list))
        }

        requestMemberInfoViewModel.selfMemberInfoResult.observe(this) { state ->
            parseState(state, MainMineProfileObserver(this), MainMineErrorHandler(this))

        }
        // 观察发布成功
        eventViewModel.publishDynamicSuccess.observeInFragment(this) {
            // Only a true value reloads the dynamics from the first page.
            if (it) requireMyDynamic()
        }

        requestMemberInfoViewModel.uploadAvatarResult.observe(this) { resultState ->
            parseState(resultState, AvatarUploadObserver(this), AvatarUploadErrorObserver(this))
        }

        eventViewModel.commentDynamicID.observeInFragment(this) {

            dynamicItemAdapter.data.forEachIndexed { index, item ->

                if (item.id == it.dynamicID) {
                    dynamicItemAdapter.setDiffNewData(
                        dynamicItemAdapter.setDynamicComment(
                            index, it.commentCount
                        )
                    )
                }
            }
        }

        requestMemberInfoViewModel.memberBeansAmount.observe(this) { beansAmountResult ->
            parseState(beansAmountResult, {
                // A successful balance response only sets the labels again; a failure is ignored.
                initViewText()
            }, {
            })
        }

        eventViewModel.homePageChanged.observeInFragment(this) { connect ->
            if (connect == 3) {
                requireBeansAmount()
            }
        }

        // 观察举报按钮
        eventViewModel.reportWindow.observeInFragment(this) {
            // Builds the report sheet from two choices, anonymous report and cancel, each using
            // its label as both text and key; the non-null assertions throw if the language data
            // is missing.
            val list = mutableListOf<SelectedBean>()
            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    R.mipmap.icon_user_detail_facebook,
                    false
                )
            )
            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.cancel!!,
                    appViewModel.language.value?.universal?.cancel!!,
                    R.mipmap.icon_user_detail_facebook,
                    false
                )
            )
            // The sheet is shown only while the fragment is attached to an activity, and
            // ReportSelectedListener handles the user's choice.
            activity?.let { activity ->
                BottomOperatorWindow.showBottomOperatorWindow(
                    activity,
                    null,
                    null,
                    list, true, ReportSelectedListener(this@MainMineFragment)
                )
            }
        }
    }

    private fun requireUserProfile() {
        context?.let {
            // With GPS on and location permission granted, the refusal counter is reset to 0 and
            // the saved latitude, longitude and city are sent; otherwise the profile is requested
            // without location.
            if (OperatorManager.isGPSOpen(it) && PermissionHelper.isGrantLocationPermission()) {
                BaseDataSaveUtil.locationPermissionRefuseTimes = 0
                requestMemberInfoViewModel.userProfileRequire(
                    BaseDataSaveUtil.latitude,
                    BaseDataSaveUtil.longitude,
                    BaseDataSaveUtil.city
                )
            } else {
                requestMemberInfoViewModel.userProfileRequire()
            }

            // 请求阅后即焚消息数
            requestMemberInfoViewModel.requireBurnedAfterReadCount()

        }
    }

    /**
     * Built on first access by AlbumItemAdapterFactory, so the click listener in initView and the
     * gender-dependent grid setup share one instance.
     */
    val albumItemAdapter: MainMineAlbumAdapter by lazy(AlbumItemAdapterFactory())

    /**
     * Built lazily by its provider on first access, which is when initView attaches it to
     * rv_personal_label.
     */
    val personalLabelAdapter: PersonalLabelShowAdapter by lazy(MainMinePersonalLabelAdapterProvider())

    /******************************************************
     ***************** 点击事件 *********************
     ******************************************************/

    override fun onClick(v: View?) {
        // Views are matched by their ids, so each header entry needs a distinct id for its branch
        // to be reached.
        when (v?.id) {
            iv_mind_setting.id -> {
                nav().navigateAction(R.id.action_to_setting_fragment)
            }
            ll_mind_identity.id, tv_become_vip.id, clayout_my_vip.id -> {
                // Gender 1 opens the member centre and any other gender opens the female
                // verification centre; identity, become-VIP and VIP card taps all share this
                // route.
                if (UserDataSaveUtil.gender == 1) {
                    nav().navigateAction(R.id.action_to_member_centre_fragment)
                } else {
                    nav().navigateAction(R.id.action_to_female_verification_center_fragment)
                }
            }
            ll_mind_task.id -> {
                nav().navigateAction(R.id.action_to_common_list_fragment, Bundle().apply {
                    // The visitor and favorite entries open the same list screen, told apart only
                    // by the COMMON_LIST_TYPE value.
                    putString("COMMON_LIST_TYPE", "COMMON_LIST_TYPE_VISTOR")
                })
            }
            ll_mind_like.id -> {
                nav().navigateAction(R.id.action_to_common_list_fragment, Bundle().apply {
                    putString("COMMON_LIST_TYPE", "COMMON_LIST_TYPE_FAVORITE")
                })
            }
            ll_mind_wallet.id -> {
                nav().navigateAction(R.id.action_to_wallet_fragment, Bundle().apply {
                    // The wallet screen is opened with wallet_type "4".
                    putString("wallet_type", "4")
                })
            }
            iv_mind_avatar.id -> {
                onAvatarClick()
            }
        }
    }

    private fun requireDynamicLike(dynamicId: Int) {
        // Id 0 is the fallback for a missing dynamic id, so no like request is sent for it.
        if (dynamicId == 0) return

        requestDynamicViewModel.requestDynamicLike(dynamicId)
    }

    private fun onAvatarClick() {
        // The avatar picker allows one image only, with cropping to a circle turned on.
        PictureSelectorHelper.startSelector(
            fragment = this,
            selectionModel = "MODE_GALLERY",
            pictureMimeType = PictureMimeType.ofImage(),
            isSingle = true,
            enableCircle = true,
            enableCrop = true,
            maxSelectNum = 1,
            listener = object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    Log.e("Header-Selector-Result", "onResult: ${result?.size}")
                    // Takes the first selected item, resolves its path and sends it for the Base64
                    // avatar upload; nothing is sent if the result or the path is null.
                    result?.get(0)?.let { media -> PictureSelectorHelper.getPath(media) }?.let {
                        requestMemberInfoViewModel.requireUpdateAvatarBase64ByImage(it)
                    }
                }

                // Cancelling the picker leaves the avatar unchanged.
                override fun onCancel() {

                }
            })
    }
}
