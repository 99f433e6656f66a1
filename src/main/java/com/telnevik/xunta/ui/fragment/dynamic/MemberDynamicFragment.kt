/*
 * Shows one member's posts in a paged list with pull-to-refresh, load-more, likes, comment
 * navigation, a report sheet and per-post translation. Fragment arguments fill the view model with
 * the member's identifiers. loadDynamicData asks RequestDynamicViewModel for a page keyed by
 * mLastDateTime, and the observer in createObserver either replaces the list (page 1, after
 * overlaying cached translations from the DAO) or appends to it. A translate click first looks for
 * a cached DynamicTranslateEntity and otherwise calls TranslateUtils; both paths post a
 * TranslateTextEvent, which the translateDynamicID observer routes into updateTranslateText. The
 * fields pageIndex, likePosition and translatePosition carry state from click handlers to the
 * asynchronous results that read them.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.dao.DynamicTranslateDao
import com.telnevik.xunta.dao.DynamicTranslateDataBase
import com.telnevik.xunta.dao.DynamicTranslateEntity
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemChangeCallback
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.mine.MainDynamicViewModel
import com.telnevik.xunta.viewmodel.net.RequestDynamicViewModel
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.demo.translate.TranslationData
import com.tencent.qcloud.tim.demo.utils.TranslateUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson

/**
 * Fragment bound to MainDynamicViewModel that also handles its own title-bar clicks through
 * View.OnClickListener.
 */
class MemberDynamicFragment : BaseFragment<MainDynamicViewModel>(), View.OnClickListener {
    /**
     * Paging cursor taken from each successful response and sent with the next request; refresh
     * resets it to null so the first page is fetched again.
     */
    private var mLastDateTime: Long? = null
    lateinit var dynamicItemAdapter: DynamicItemAdapter

    val requestDynamicViewModel: RequestDynamicViewModel by viewModels()
    /**
     * Only decides whether a response replaces the list (1) or is appended; load-more increments
     * it and refresh resets it, while the request itself is keyed by mLastDateTime.
     */
    private var pageIndex = 1

    /**
     * Adapter index of the row whose like request is in flight, read back by the dynamicLikeResult
     * observer when the response arrives.
     */
    private var likePosition = 0

    private lateinit var loadService: LoadService<*>

    var dynamicTranslateDao: DynamicTranslateDao? = null

    /**
     * Filled on the IO dispatcher with every stored translation on each translate click; here it
     * is only written to the log.
     */
    private var dynamicTranslateList: ArrayList<DynamicTranslateEntity>? = null

    private var translatePosition: Int = -1      //翻译条目位置

    var isInTranslation: Boolean = false    //是否正在翻译某条目

    /**
     * Stops both the adapter's audio state and the shared MediaHelper player, so playback does not
     * continue after the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        dynamicItemAdapter.setAudioPlayStop()
        MediaHelper.setStopPlay()
    }

    /**
     * A hide transaction does not call onPause, so playback is stopped here as well; only
     * MediaHelper is stopped, not the adapter's audio state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MediaHelper.setStopPlay()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_member_dynamic

    override fun initView(savedInstanceState: Bundle?) {
        // The DAO stays null when there is no context; every later DAO call uses ?. so
        // translations are then neither read nor stored.
        dynamicTranslateDao = context?.let { DynamicTranslateDataBase.getInstance(it) }?.dynamicTranslateDao()

        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById<View>(R.id.title_bar))

        // Bundle.getInt returns 0 for a missing key, so a missing MEMBER_GENDER falls through to
        // the "mine" title in initViewText.
        arguments?.let {
            mViewModel.memberId = it.getInt("MEMBER_ID")
            mViewModel.memberNo = it.getString("MEMBER_NO")
            mViewModel.memberGender = it.getInt("MEMBER_GENDER")
        }

        requireView().findViewById<RecyclerView>(R.id.rv_member_dynamic_list).layoutManager = LinearLayoutManager(context)
        // The adapter must exist before setLayoutRefresh and setLoadMore, because setLoadMore
        // configures its loadMoreModule.
        dynamicItemAdapter = DynamicItemAdapter("TYPE_USER", eventViewModel, appViewModel)
        dynamicItemAdapter.setDiffCallback(DynamicItemChangeCallback())
        requireView().findViewById<RecyclerView>(R.id.rv_member_dynamic_list).adapter = dynamicItemAdapter
        setLayoutRefresh()
        setLoadMore()
        // LoadSir wraps the RecyclerView and shows the loading callback until the first response
        // calls showSuccess or switches to the empty callback.
        loadService = LoadSir.getDefault().register(view?.findViewById<RecyclerView>(R.id.rv_member_dynamic_list))
        loadService.showCallback(DataLoadCallback::class.java)
        loadDynamicData()
    }

    override fun initViewText() {
        // Gender 1 selects the "his" title, 2 the "her" title, and any other value the "mine"
        // title, all from the loaded language table.
        if (mViewModel.memberGender == 1) {
            requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.hisDynamic
        }
        else if (mViewModel.memberGender == 2) {
            requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.herDynamic
        }
        else {
            requireView().findViewById<TitleBar>(R.id.title_bar).titleView.text = appViewModel.language.value?.universal?.mineDynamic
        }
    }

    override fun initViewEvent() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.click(this::onClick)
        // Child views only reach setOnItemChildClickListener once their ids are registered here.
        dynamicItemAdapter.addChildClickViewIds(
            R.id.ll_dynamic_translate_container,
            R.id.iv_dynamic_avatar, R.id.ll_dynamic_like_container,
            R.id.ll_dynamic_comment_container, R.id.iv_dynamic_more
        )
        dynamicItemAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_dynamic_translate_container -> {
                    // The coroutine and translateTextByGoogle read this field rather than the
                    // captured position, so it must be set before the launch.
                    translatePosition = position
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点击翻译")
                    // Rows that are already translated ignore the click; hasTranslate comes either
                    // from the page-1 cache overlay or from setTranslateText.
                    if (!(dynamicItemAdapter.data[translatePosition]).hasTranslate) {
                        isInTranslation = true
                        lifecycleScope.launch {
                            var haveTranslate: DynamicTranslateEntity? = null
                            // Both DAO queries run on Dispatchers.IO, and the result is handed
                            // back to the lifecycleScope coroutine on the main thread.
                            withContext(Dispatchers.IO) { //子线程查询数据库
                                dynamicTranslateList = dynamicTranslateDao?.getAllData() as ArrayList<DynamicTranslateEntity>?

                                Log.e("Header-Dynamic-Click", "DynamicTranslateDao：${dynamicTranslateList.toJson()}")

                                haveTranslate = dynamicItemAdapter.data[translatePosition].id?.let { dynamicTranslateDao?.getDataByID(it) }
                            }
                            // A cached entity is re-posted without calling the translation
                            // service; a miss calls translateTextByGoogle. Both paths end in the
                            // translateDynamicID observer.
                            if (haveTranslate != null)    //若是有旧的字符串
                                lifecycleScope.launch(Dispatchers.Main) {   //回到主线程
                                    eventViewModel.translateDynamicID.postValue(
                                        TranslateTextEvent(
                                            haveTranslate!!, false
                                        )
                                    )
                                }
                            else     //没有旧字符串，需要新翻译
                                lifecycleScope.launch(Dispatchers.Main) {
                                    translateTextByGoogle()
                                }
                        }
                    }
                }
                // A tap on the avatar returns to the previous destination instead of opening a new
                // screen.
                R.id.iv_dynamic_avatar -> nav().navigateUp()
                R.id.ll_dynamic_like_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点赞点击")
                    likePosition = position
                    // An already liked row only shows a toast; a null id becomes 0, which
                    // requireDynamicLike drops.
                    if (dynamicItemAdapter.data[position].hasLike)
                        ToastUtils.toastCenter(appViewModel.language.value?.universal?.haveLikeTip)
                    else requireDynamicLike(dynamicItemAdapter.data[position].id ?: 0)
                }
                R.id.ll_dynamic_comment_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 评论点击")
                    nav().navigateAction(
                        R.id.action_to_dynamic_detail_fragment,
                        Bundle().apply { putInt("DYNAMIC_ID", dynamicItemAdapter.data[position].id ?: 0) }
                    )
                }
                // Only raises the flag; the reportWindow observer in createObserver builds and
                // shows the option sheet.
                R.id.iv_dynamic_more -> eventViewModel.reportWindow.value = true
            }
        }
        // A tap on the row body opens the same detail screen as the comment button, keyed by the
        // post id, with 0 when the id is null.
        dynamicItemAdapter.setOnItemClickListener { _, _, position ->
            nav().navigateAction(
                R.id.action_to_dynamic_detail_fragment,
                Bundle().apply { putInt("DYNAMIC_ID", dynamicItemAdapter.data[position].id ?: 0) }
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the title bar's left view is wired to this listener, so any other id does
            // nothing.
            requireView().findViewById<TitleBar>(R.id.title_bar).leftView.id -> nav().navigateUp()
        }
    }

    override fun createObserver() {
        //获取会员动态
        requestDynamicViewModel.memberDynamicItemResult.observe(this) { response ->
            parseState(response, { data ->
                setRefreshFinish()
                loadService.showSuccess()
                mLastDateTime = data.lastDateTime
                // Page 1 replaces all rows, so current playback is stopped first; an empty or null
                // list switches to the empty callback.
                if (pageIndex == 1) {
                    MediaHelper.setStopPlay()
                    if (data.list.isNullOrEmpty()) loadService.showCallback(LoadEmptyCallback::class.java) else {
                        // For each post with a stored translation, the content is swapped for
                        // newString and hasTranslate is set before setNewInstance runs on the main
                        // thread. For example, with three posts where only the second has a cached
                        // row, only the second shows translated text.
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                data.list?.forEachIndexed { index, dataDynamicItem ->
                                    val dynamicTranslate =
                                        dataDynamicItem.id?.let { dynamicTranslateDao?.getDataByID(it) }   //获取到数据
                                    if (dynamicTranslate != null) {
                                        dataDynamicItem.content = dynamicTranslate.newString
                                        dataDynamicItem.hasTranslate = true
                                        data.list[index] = dataDynamicItem
                                    }
                                }
                            }
                            dynamicItemAdapter.setNewInstance(data.list)
                        }
                    }
                } else data.list?.let { dynamicItemAdapter.addData(it) }
                // A non-empty page lets paging continue; an empty page calls loadMoreEnd(true),
                // which in this adapter library ends paging and hides the load-more footer.
                if (!data.list.isNullOrEmpty()) dynamicItemAdapter.loadMoreModule.loadMoreComplete()
                else dynamicItemAdapter.loadMoreModule.loadMoreEnd(true)
            }, {
                // On failure of the first page the empty view is shown, and load-more is marked
                // failed, so the user can retry.
                setRefreshFinish()
                if (pageIndex == 1) loadService.showCallback(LoadEmptyCallback::class.java)
                dynamicItemAdapter.loadMoreModule.loadMoreFail()
                // The server message is mapped through ErrorUtil against the language table's
                // error tips before it is shown.
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
            })
        }

        //点赞
        requestDynamicViewModel.dynamicLikeResult.observe(this) { response ->
            parseState(response, {
                // setDynamicLike returns the updated list, which setDiffNewData applies through
                // DynamicItemChangeCallback. The liked id is then broadcast on likeDynamicID so
                // other observers can update.
                dynamicItemAdapter.setDynamicLike(likePosition).let {
                    dynamicItemAdapter.setDiffNewData(it)
                    eventViewModel.likeDynamicID.value = it?.get(likePosition)?.id
                }
            }, {
                ToastUtils.toastCenter(ErrorUtil.getErrorTips(it.errorMsg, appViewModel.language.value?.errorTips))
            })
        }

        //自己点赞事件
        eventViewModel.likeDynamicID.observeInFragment(this) {
            // Marks as liked every row whose id matches the broadcast id, whichever screen sent
            // it.
            dynamicItemAdapter.data.forEachIndexed { index, dynamicInfoRes ->
                if (dynamicInfoRes.id == it) dynamicItemAdapter.setDynamicLike(index).let { newData ->
                    dynamicItemAdapter.setDiffNewData(newData)
                }
            }
        }

        //自己评论更改事件
        eventViewModel.commentDynamicID.observeInFragment(this) {
            // Copies the broadcast commentCount into every row whose id matches the event's
            // dynamicID.
            dynamicItemAdapter.data.forEachIndexed { index, dynamicInfoRes ->
                if (dynamicInfoRes.id == it.dynamicID) dynamicItemAdapter.setDynamicComment(index, it.commentCount).let { newData ->
                    dynamicItemAdapter.setDiffNewData(newData)
                }
            }
        }

        //翻译事件回调
        eventViewModel.translateDynamicID.observeInFragment(this) {
            // Clears the in-progress flag, then updates each row whose non-null id equals the
            // entity's dynamicID; rows with a null id are skipped.
            isInTranslation = false
            dynamicItemAdapter.data.forEachIndexed { index, dynamicInfoRes ->
                if (dynamicInfoRes.id != null && dynamicInfoRes.id!! == it.dynamicTranslateEntity.dynamicID)     //判断是不是同一条
                    updateTranslateText(index, it.dynamicTranslateEntity)
            }
        }

        //举报事件
        eventViewModel.reportWindow.observeInFragment(this) {
            // Builds three options whose label also serves as the tag; the !! calls require the
            // language table to be loaded, or they throw.
            var list: ArrayList<SelectedBean> = ArrayList()
            list.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.moreOperations!!,
                    appViewModel.language.value?.universal?.moreOperations!!,
                    R.mipmap.icon_user_detail_social_account,
                    false
                )
            )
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

            activity?.let {
                BottomOperatorWindow.showBottomOperatorWindow(it, null, null, list, true, object : SelectedListener {
                    override fun itemSelectedListener(vararg item: SelectedBean) {
                        Log.e("来了","咦1")
                        // Only a selection whose tag equals the reportAnonymously text shows the
                        // report toast; the other options do nothing here.
                        item[0]?.let {
                            if (it.tag == appViewModel.language.value?.universal?.reportAnonymously!!) ToastUtils.toastCenter(appViewModel.language.value?.universal?.reportTips)
                        }
                    }

                    override fun onDismissListener() {

                    }
                }, false)
            }
        }
    }

    /**
     * 设置刷新組件
     */
    private fun setLayoutRefresh() {
        context?.let {
            // The custom header is set only while a context is available; the refresh listener is
            // attached in either case.
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setRefreshHeader(RefreshHeader(it))
        }
        // Resets both paging values so the next response takes the page-1 branch and replaces the
        // list.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            pageIndex = 1
            mLastDateTime = null
            loadDynamicData()
        }
    }

    /**
     * 刷新结束
     */
    private fun setRefreshFinish() {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh()
    }

    /**
     * 设置载入更多
     */
    private fun setLoadMore() {
        // With preLoadNumber 3, the adapter requests the next page when the list is scrolled
        // within three items of its end.
        dynamicItemAdapter.loadMoreModule.preLoadNumber = 3
        dynamicItemAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the response takes the append branch.
            pageIndex++
            loadDynamicData()
        }
    }

    /**
     * 获取个人动态
     */
    private fun loadDynamicData() {
        // Nothing is requested while memberNo is null, although the request itself uses memberId
        // and the date cursor.
        if (mViewModel.memberNo != null) requestDynamicViewModel.requireMemberDynamicList(mLastDateTime, mViewModel.memberId)
    }

    /**
     * 点赞
     */
    private fun requireDynamicLike(dynamicId: Int) {
        // An id of 0 stands for a row without an id, so no like request is sent for it.
        if (dynamicId == 0) return
        requestDynamicViewModel.requestDynamicLike(dynamicId)
    }

    /**
     * google翻译接口翻译
     */
    private fun translateTextByGoogle() {
        val oldText = dynamicItemAdapter.data[translatePosition].content
        val dynamicId = dynamicItemAdapter.data[translatePosition].id
        // Built from the default locale as language plus country; for example, language "zh" and
        // country "CN" give "zh_CN".
        val targetLanguage = Locale.getDefault().language + "_" + Locale.getDefault().country
        Log.e("Header-Dynamic-Click", "点击翻译 语言：${targetLanguage}")
        // When the post has no content, no translation request is made.
        oldText?.let {
            TranslateUtils.translateText(requireContext(), it, targetLanguage, object : TranslateUtils.TranslationTextCallback {
                override fun onSuccess(data: TranslationData.Data) {
                    Log.e("Header-Dynamic-Click", "翻译成功json：${data.translations.toJson()}")
                    // Only the first translation in the response is used; the !! calls below throw
                    // when the id, the translated text or the translation is null.
                    val translation = data.translations?.getOrNull(0)
                    val newText = translation?.translatedText
                    val entity = DynamicTranslateEntity()
                    entity.dynamicID = dynamicId!!
                    entity.isTranslate = true
                    entity.oldString = oldText
                    entity.newString = newText!!
                    entity.oldLanguage = targetLanguage
                    entity.newLanguage = translation!!.detectedSourceLanguage
                    val newList = ArrayList<DynamicTranslateEntity>()
                    newList.add(entity)
                    // postValue delivers the event on the main thread whatever thread runs this
                    // callback, and the observer then updates the row and stores the entity.
                    eventViewModel.translateDynamicID.postValue(TranslateTextEvent(entity, false))
                }

                // On failure the in-progress flag is cleared and a localized failure toast is
                // shown.
                override fun onFailed(msg: String) {
                    isInTranslation = false
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.dynamicTranslateFaild)
                    Log.e("Header-Dynamic-Click", "翻译错误日志：$msg")
                    // 翻译失败，处理错误
                }
            })
        }
    }

    /**
     * 更新翻译文本
     */
    private fun updateTranslateText(index: Int, translateListItem: DynamicTranslateEntity) {
        // isTranslate chooses the displayed text: newString when true, otherwise oldString. The
        // updated list is applied through the diff callback.
        dynamicItemAdapter.setTranslateText(index, translateListItem.isTranslate, if (translateListItem.isTranslate) translateListItem.newString else translateListItem.oldString).let {
            dynamicItemAdapter.setDiffNewData(it)
        }


        // Runs after the row is updated and stores the entity only when no row with the same
        // dynamicID exists, so a translation that came from the cache is not inserted again.
        lifecycleScope.launch(Dispatchers.IO) {
            // 从数据库中获取具有相同 ID 的数据
            val existingData = dynamicTranslateDao?.getDataByID(translateListItem.dynamicID)
            if (existingData == null) {
                // 如果数据库中不存在相同 ID 的数据，则插入新数据
                dynamicTranslateDao?.insert(translateListItem)
                Log.e("DynamicTranslateDao", "insert：${translateListItem.toJson()}")
            }
        }
    }
}
