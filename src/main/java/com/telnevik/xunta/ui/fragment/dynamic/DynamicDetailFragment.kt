/*
 * Shows one dynamic post with its comment list, loaded by the DYNAMIC_ID argument, and lets the
 * user like, translate, report or delete it, and post comments or replies. Requests go through
 * requestDynamicViewModel, and the LiveData results are handled in createObserver. A successful
 * comment triggers a fresh detail request. The reply target lives in three mViewModel fields:
 * targetAssociateComment, targetDynamicMemberId and targetDynamicMemberGender. Tapping a comment
 * sets them; sending, or leaving an empty input, resets them to 0/null/null. A translation comes
 * either from the DAO cache or from TranslateUtils, and is always posted to
 * eventViewModel.translateDynamicID, whose observer updates the row and stores the entity.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.dao.DynamicTranslateDao
import com.telnevik.xunta.dao.DynamicTranslateDataBase
import com.telnevik.xunta.dao.DynamicTranslateEntity
import com.telnevik.xunta.listener.CommentChildClickListener
import com.telnevik.xunta.model.ComentInfoRes
import com.telnevik.xunta.model.CommentRes
import com.telnevik.xunta.model.DynamicInfoRes
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import com.telnevik.xunta.ui.adapter.dynamic.DynamicCommentAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemAdapter
import com.telnevik.xunta.ui.adapter.dynamic.DynamicItemChangeCallback
import com.telnevik.xunta.ui.third.load.LoadEmptyCallback
import com.telnevik.xunta.viewmodel.mine.MainDynamicViewModel
import com.telnevik.xunta.viewmodel.net.RequestDynamicViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garrerex.window.listener.SelectedListener
import com.garrerex.window.model.SelectedBean
import com.garrerex.window.userdetail.BottomOperatorWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.tencent.qcloud.tim.demo.translate.TranslationData
import com.tencent.qcloud.tim.demo.utils.TranslateUtils
import kotlinx.android.synthetic.main.fragment_dynamic_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Locale

/**
 * likePosition and translatePosition carry the tapped row from the click to the asynchronous
 * result, so a second tap before the result arrives redirects that result to the newer row.
 */
class DynamicDetailFragment : BaseFragment<MainDynamicViewModel>(), View.OnClickListener {
    val requestDynamicViewModel: RequestDynamicViewModel by viewModels()
    /**
     * Created lazily on first access; the "TYPE_USER" mode string is passed through unchanged to
     * the adapter.
     */
    val dynamicItemAdapter: DynamicItemAdapter by lazy {
        DynamicItemAdapter("TYPE_USER", eventViewModel, appViewModel)
    }
    lateinit var dynamicCommentAdapter: DynamicCommentAdapter
    /**
     * Stays 0 when the argument is missing; lazyLoadData then shows the empty callback instead of
     * requesting anything.
     */
    var dynamicId = 0
    /**
     * Read by the like-result observer to choose which row to mark as liked.
     */
    var likePosition = 0
    var dynamicType: String? = null
    var startCommentCount = -1
    /**
     * Stays -1 until the first translate tap; translateTextByGoogle indexes the adapter data with
     * it, so it must run only after that tap has set it.
     */
    var translatePosition = -1
    /**
     * Set to true just before the detail is re-requested after a successful comment, so it is
     * already true when that detail result arrives.
     */
    var isCommentRefresh = false
    /**
     * Set to true when a translation starts, and back to false when the translate event arrives or
     * the request fails.
     */
    var isInTranslation = false

    //翻译文本数据库
    var dynamicTranslateDao: DynamicTranslateDao? = null
    var dynamicTranslateList: ArrayList<DynamicTranslateEntity>? = null
    lateinit var loadService: LoadService<*>
    override fun layoutId(): Int = R.layout.fragment_dynamic_detail
    override fun needLazyLoad(): Boolean = true

    /**
     * Stops audio both in the adapter and in the shared MediaHelper, so playback does not continue
     * while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        dynamicItemAdapter.setAudioPlayStop()
        MediaHelper.setStopPlay()
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarUtil.fitTitleBar(mActivity, title_bar)
        // The DAO is fetched once here and reused by both the translate cache lookup and the
        // insert in updateTranslateText.
        dynamicTranslateDao = context?.let { DynamicTranslateDataBase.getInstance(it)?.dynamicTranslateDao() }
    }

    /**
     * Arguments and adapters are set up here rather than in initView because needLazyLoad returns
     * true and loading is deferred.
     */
    override fun lazyLoadData() {
        arguments?.let {
            dynamicId = it.getInt("DYNAMIC_ID")
            dynamicType = it.getString("MESSAGE_TYPE", null)
        }
        Log.e("Header-Get-Dynamic-ID", "initView dynamicId: $dynamicId")
        rv_dynamic_container.layoutManager = LinearLayoutManager(context)
        dynamicItemAdapter.setDiffCallback(DynamicItemChangeCallback())
        rv_dynamic_container.adapter = dynamicItemAdapter
        rv_dynamic_comment_container.layoutManager = LinearLayoutManager(context)
        dynamicCommentAdapter =
            DynamicCommentAdapter(R.layout.item_dynamic_comment_detail, commentChildClickListener)
        rv_dynamic_comment_container.adapter = dynamicCommentAdapter
        // Registers the container and shows success immediately, so the list is visible while the
        // detail request is still running; only a zero id switches to the empty view.
        loadService = LoadSir.getDefault().register(rl_dynamic_container)
        loadService.showSuccess()
        if (dynamicId != 0)
            requireDynamicDetail(dynamicId)
        else
            loadService.showCallback(LoadEmptyCallback::class.java)
        super.lazyLoadData()
    }

    override fun initViewText() {
        title_bar.titleView.text = appViewModel.language.value?.universal?.trends
        edt_comment_enter.hint = appViewModel.language.value?.universal?.commentaryMsg
        tv_dynamic_comment_send.text = appViewModel.language.value?.universal?.send
    }

    /**
     * Detaches the focus listener installed in initViewEvent, so later focus changes no longer
     * clear the reply target.
     */
    override fun onStop() {
        super.onStop()
        edt_comment_enter.onFocusChangeListener = null
    }

    override fun initViewEvent() {
        title_bar.leftView.click(::onClick)
        ll_comment_enter.click(::onClick)
        tv_dynamic_comment_send.click(::onClick)
        // Caps comment input with the filter built from 100.
        edt_comment_enter.filters = arrayOf(InputFilterUtil.getInputLengthFilter(100))
        // Leaving the field while it is blank drops any reply target and restores the default
        // hint. Leaving with text keeps the target, so a half-typed reply still goes to the same
        // comment.
        edt_comment_enter.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                edt_comment_enter.text.let {
                    if (it.isNullOrBlank()) {
                        mViewModel.targetAssociateComment = 0
                        mViewModel.targetDynamicMemberId = null
                        mViewModel.targetDynamicMemberGender = null
                        edt_comment_enter.hint = appViewModel.language.value?.universal?.commentaryMsg
                    }
                }
            }
        }
        // Only these child views trigger the child click listener below.
        dynamicItemAdapter.addChildClickViewIds(
            R.id.ll_dynamic_translate_container,
            R.id.iv_dynamic_avatar,
            R.id.ll_dynamic_like_container,
            R.id.ll_dynamic_comment_container,
            R.id.iv_dynamic_more
        )
        dynamicItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_dynamic_translate_container -> {
                    translatePosition = position
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点击翻译")
                    // Rows already marked hasTranslate are ignored, so repeat taps do nothing. The
                    // cache lookup runs on IO and the branch resumes on the main thread; a null id
                    // looks up 0.
                    if (!dynamicItemAdapter.data[translatePosition].hasTranslate) {
                        isInTranslation = true
                        lifecycleScope.launch {
                            // 已有缓存的译文时直接使用，否则请求翻译
                            var translateEntity: DynamicTranslateEntity? = null
                            withContext(Dispatchers.IO) {
                                translateEntity = dynamicTranslateDao?.getDataByID(
                                    dynamicItemAdapter.data[translatePosition].id ?: 0
                                )
                            }
                            // A cache hit takes the same event path as a fresh translation, so the
                            // row update and store logic lives in one observer.
                            translateEntity?.let {
                                eventViewModel.translateDynamicID.postValue(TranslateTextEvent(it, false))
                            } ?: translateTextByGoogle()
                        }
                    }
                }

                R.id.iv_dynamic_avatar -> {
                    // Opens the user detail only when the author is not the current user (by
                    // memberNo) and the genders differ; a null gender counts as different. A
                    // same-gender author shows a toast instead. The user's own post with a
                    // differing gender does neither.
                    if (dynamicItemAdapter.data[position].memberNo != UserDataSaveUtil.getUserNo()
                        && !((dynamicItemAdapter.data[position].gender != null) && (dynamicItemAdapter.data[position].gender == UserDataSaveUtil.getGender()))
                    )
                        nav().navigateAction(
                            R.id.action_to_user_detail_fragment, Bundle().apply {
                                putString("targetNo", dynamicItemAdapter.data[position].memberNo)
                            })
                    if ((dynamicItemAdapter.data[position].gender != null) &&
                        (dynamicItemAdapter.data[position].gender == UserDataSaveUtil.getGender())
                    ) {
                        val uiMsg = appViewModel.language.value?.universal?.unViewSame
                        ToastUtils.toastCenter(uiMsg)
                    }
                }

                R.id.ll_dynamic_like_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 点赞点击")
                    likePosition = position
                    // An already-liked row gets a toast and no request; a null id becomes 0, which
                    // requireDynamicLike drops.
                    if (dynamicItemAdapter.data[position].hasLike) {
                        val uiMsg = appViewModel.language.value?.universal?.haveLikeTip
                        ToastUtils.toastCenter(uiMsg)
                    } else {
                        requireDynamicLike(dynamicItemAdapter.data[position].id ?: 0)
                    }
                }

                // Tapping the comment area only logs; replying starts from the input bar.
                R.id.ll_dynamic_comment_container -> {
                    Log.e("Header-Dynamic-Click", "initViewEvent: 评论点击")
                }

                R.id.iv_dynamic_more -> {
                    // Ownership here compares memberId with the user ID, while the avatar branch
                    // compares memberNo with the user number. The !! calls throw if the language
                    // data has not loaded.
                    val bean = adapter.getItem(position) as DynamicInfoRes
                    val isOwn = bean.memberId == UserDataSaveUtil.getUserID()
                    val dataList = ArrayList<SelectedBean>()
                    dataList.add(
                        SelectedBean(
                            appViewModel.language.value?.universal?.moreOperations!!,
                            appViewModel.language.value?.universal?.moreOperations!!,
                            R.mipmap.icon_user_detail_social_account, false
                        )
                    )
                    // The second entry is deletion for the user's own post and anonymous reporting
                    // otherwise, with the same text used for both constructor slots.
                    dataList.add(
                        SelectedBean(
                            if (isOwn) appViewModel.language.value?.universal?.deleteInfo!! else appViewModel.language.value?.universal?.reportAnonymously!!,
                            if (isOwn) appViewModel.language.value?.universal?.deleteInfo!! else appViewModel.language.value?.universal?.reportAnonymously!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        )
                    )

                    dataList.add(
                        SelectedBean(
                            appViewModel.language.value?.universal?.cancel!!,
                            appViewModel.language.value?.universal?.cancel!!,
                            R.mipmap.icon_user_detail_facebook,
                            false
                        )
                    )
                    activity?.let {
                        // Index 1 deletes the user's own dynamic or reports anyone else's.
                        BottomOperatorWindow.showBottomOperatorWindow(
                            it, null, null, dataList, true, DynamicDetailSelectedListener(this, bean)
                        )
                    }
                }
            }
        }
        // Only taps on the avatar and the parent comment text reach the listener below, and only
        // the text tap is handled.
        dynamicCommentAdapter.addChildClickViewIds(R.id.iv_comment_avatar, R.id.tv_comment_parent_content)
        dynamicCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_comment_parent_content -> {
                    val bean: ComentInfoRes? = dynamicCommentAdapter.data[position]
                    Log.e("Header-Comment-Log", "initViewEvent: ${bean?.content}")
                    // Tapping one's own comment leaves the current reply target unchanged.
                    if (bean?.senderId == UserDataSaveUtil.getUserID())
                        return@setOnItemChildClickListener
                    // Each field is overwritten only when the comment supplies a value, so a null
                    // sender id or gender keeps whatever an earlier tap stored.
                    bean?.id?.let { mViewModel.targetAssociateComment = it }
                    bean?.senderId?.let { mViewModel.targetDynamicMemberId = it }
                    bean?.senderGender?.let { mViewModel.targetDynamicMemberGender = it }
                    // This hint takes its prefix from CacheUtil's language, while the default hint
                    // comes from appViewModel.
                    edt_comment_enter.hint = "${CacheUtil.getLanguage()?.universal?.replyMessage}${bean?.senderName}"
                    KeyboardUtils.showSoftInput(edt_comment_enter)
                }
            }
        }
        edt_comment_enter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit is mirrored into mViewModel.commentContent, which
            // requirePublishDynamicComment sends. The send button appears for any non-empty text,
            // including whitespace.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.commentContent = s?.toString()
                if (s.toString().isNotEmpty())
                    tv_dynamic_comment_send.visibility = View.VISIBLE
                else
                    tv_dynamic_comment_send.visibility = View.GONE
            }
        })
    }

    /**
     * Handles taps on nested replies. Unlike the parent-comment handler, it does not skip the
     * user's own comments; requirePublishDynamicComment rejects a self target at send time
     * instead.
     */
    private val commentChildClickListener = object : CommentChildClickListener {
        override fun onCommentItemClick(radiaCommentDetailDTO: CommentRes, commentId: Int) {
            Log.e("Header-Comment-Log", "onCommentItemClick: ${radiaCommentDetailDTO.content}")
            mViewModel.targetAssociateComment = commentId
            radiaCommentDetailDTO.senderId?.let { mViewModel.targetDynamicMemberId = it }
            radiaCommentDetailDTO.senderGender?.let { mViewModel.targetDynamicMemberGender = it }
            // The hint shows who is being replied to; the reply target itself is kept only in
            // mViewModel.
            edt_comment_enter.hint = "${CacheUtil.getLanguage()?.universal?.replyMessage}${radiaCommentDetailDTO.senderName}"
            edt_comment_enter.findFocus()
            KeyboardUtils.showSoftInput(edt_comment_enter)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                nav().navigateUp()
            }

            ll_comment_enter.id -> {

            }

            tv_dynamic_comment_send.id -> {
                if (dynamicItemAdapter.data.size >= 0) {
                    // Blocks same-gender commenting. With a reply target, it compares the target's
                    // gender, for example user gender A against target gender A, which is
                    // rejected. Without one, it compares the post author at index 0; the toast
                    // depends on whether that author is the user.
                    if (dynamicItemAdapter.data.size > 0 && (mViewModel.targetDynamicMemberGender != null)
                        && (UserDataSaveUtil.getGender() == mViewModel.targetDynamicMemberGender)
                    ) {
                        if (mViewModel.targetDynamicMemberId != UserDataSaveUtil.getUserID())
                            ToastUtils.toastCenter(appViewModel.language.value?.universal?.unCommentSame)
                        else
                            ToastUtils.toastCenter(appViewModel.language.value?.universal?.unCommentOwnTrends)
                        return
                    } else if (dynamicItemAdapter.data.size > 0 && mViewModel.targetDynamicMemberGender == null
                        && (UserDataSaveUtil.getGender() == dynamicItemAdapter.data.getOrNull(0)?.gender)
                    ) {
                        if (dynamicItemAdapter.data.getOrNull(0)?.memberId == UserDataSaveUtil.getUserID())
                            ToastUtils.toastCenter(appViewModel.language.value?.universal?.unCommentOwnTrends)
                        else
                            ToastUtils.toastCenter(appViewModel.language.value?.universal?.unCommentSame)
                        return
                    }
                    // With no reply target, the comment is addressed to the post author from
                    // mViewModel.dynamicDetail.
                    if (mViewModel.targetDynamicMemberId == null) {
                        mViewModel.dynamicDetail?.memberId?.let {
                            mViewModel.targetDynamicMemberId = it
                        }
                    }
                    // The request reads commentContent before setText("") clears the input, whose
                    // watcher then overwrites commentContent. The input and target are reset even
                    // when the request is refused or later fails.
                    requirePublishDynamicComment(mViewModel.targetDynamicMemberId, mViewModel.targetAssociateComment)
                    edt_comment_enter.setText("")
                    mViewModel.targetAssociateComment = 0
                    mViewModel.targetDynamicMemberId = null
                    mViewModel.targetDynamicMemberGender = null
                    KeyboardUtils.hideSoftInput(edt_comment_enter)
                }
            }
        }
    }

    override fun createObserver() {
        requestDynamicViewModel.dynamicSingleItemResult.observe(this) { dynamicSingleItemResult ->
            // The detail list always holds exactly this one dynamic, which is why the send
            // checks read index 0; the comments go to their own list.
            parseState(dynamicSingleItemResult, DynamicDetailSingleObserver(this), DynamicDetailErrorObserver(this))
        }
        // Relies on likePosition still pointing at the row whose like request succeeded. The
        // adapter returns the updated list, which is diffed in.
        requestDynamicViewModel.dynamicLikeResult.observe(this) { dynamicLikeResult ->
            parseState(dynamicLikeResult, {
                dynamicItemAdapter.setDynamicLike(likePosition).let { setList ->
                    dynamicItemAdapter.setDiffNewData(setList)
                }
            }, {
                ToastUtils.toastCenter(it.errorMsg)
            })
        }
        // A like made elsewhere arrives here by id, and every row with that id is updated.
        eventViewModel.likeDynamicID.observeInFragment(this) {
            //收到点赞的动态ID时，更新对应条目的点赞状态
            dynamicItemAdapter.data.forEachIndexed { index, data ->
                if (data.id == it) {
                    dynamicItemAdapter.setDynamicLike(index).let { setList ->
                        dynamicItemAdapter.setDiffNewData(setList)
                    }
                }
            }
        }

        // A successful comment reloads the whole detail to refresh the comments; a failure only
        // toasts the server message.
        requestDynamicViewModel.dynamicCommentResult.observe(this) { result ->
            parseState(result, {
                isCommentRefresh = true
                requireDynamicDetail(dynamicId)
            }, {
                ToastUtils.toastCenter(it.errorMsg)
            })
        }
        // Cache hits and fresh translations both land here. Every row whose id matches the entity
        // is updated, and each match also schedules a store.
        eventViewModel.translateDynamicID.observeInFragment(this) { translate->
            isInTranslation = false
            dynamicItemAdapter.data.forEachIndexed { index, data ->
                if (data.id == translate.dynamicTranslateEntity.dynamicID
                ) {
                    updateTranslateText(index, translate.dynamicTranslateEntity)
                }
            }
        }
        // Unlike the more menu, this window never offers deletion; the second entry is always
        // anonymous reporting.
        eventViewModel.reportWindow.observeInFragment(this) {
            val dataList = ArrayList<SelectedBean>()
            dataList.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.moreOperations!!,
                    appViewModel.language.value?.universal?.moreOperations!!,
                    R.mipmap.icon_user_detail_social_account, false
                )
            )
            dataList.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    appViewModel.language.value?.universal?.reportAnonymously!!,
                    R.mipmap.icon_user_detail_facebook, false
                )
            )
            dataList.add(
                SelectedBean(
                    appViewModel.language.value?.universal?.cancel!!,
                    appViewModel.language.value?.universal?.cancel!!,
                    R.mipmap.icon_user_detail_facebook, false
                )
            )
            activity?.let {
                // 第二项为匿名举报
                BottomOperatorWindow.showBottomOperatorWindow(
                    it, null, null, dataList, true, DynamicDetailReportListener(this)
                )
            }

        }
    }

    /**
     * 获取动态详情
     */
    fun requireDynamicDetail(dynamicId: Int) {
        // Called from lazyLoadData and again after each successful comment.
        requestDynamicViewModel.requireDynamicDetail(dynamicId)
    }

    /**
     * 请求点赞
     */
    private fun requireDynamicLike(dynamicId: Int) {
        // An id of 0 marks a row without an id, so no like request is sent.
        if (dynamicId == 0)
            return
        requestDynamicViewModel.requestDynamicLike(dynamicId)
    }

    /**
     * 请求评论
     */
    private fun requirePublishDynamicComment(targetDynamicMemberId: Int? = null, radioCommentDetailId: Int = 0) {
        // Refuses a target equal to the current user, which can happen when the post author from
        // dynamicDetail is the user. A null target passes through.
        if (targetDynamicMemberId != null && (targetDynamicMemberId == UserDataSaveUtil.getUserID())) {
            ToastUtils.toastCenter(appViewModel.language.value?.universal?.cannotCommentYourself)
            return
        }
        // The request uses the fragment's dynamicId as a Long. radioCommentDetailId stays 0 unless
        // a comment was tapped.
        requestDynamicViewModel.requirePublishDynamicComment(
            dynamicId.toLong(),
            UserDataSaveUtil.getUserID(),
            targetDynamicMemberId, mViewModel.commentContent, radioCommentDetailId
        )
    }

    /**
     * 动态内容翻译
     */
    internal fun translateTextByGoogle() {
        // Uses the row chosen by the last translate tap. The target language is the default
        // locale's language and country, for example "en" and "US" giving "en_US".
        val oldText = dynamicItemAdapter.data[translatePosition].content
        val systemLanguage = Locale.getDefault().language + "_" + Locale.getDefault().country
        Log.e("Header-Dynamic-Click", "点击翻译 语言：$systemLanguage")
        // Null content sends no request, so neither callback runs.
        if (oldText != null) {
            TranslateUtils.translateText(
                requireContext(), oldText,
                systemLanguage, object : TranslateUtils.TranslationTextCallback {
                    override fun onSuccess(data: TranslationData.Data) {
                        Log.e("Header-Dynamic-Click", "翻译成功json：${data.translations.toJson()}")
                        // Only the first translation is used. If it is missing, the !! calls
                        // throw, so an entity is only built when a translated text exists.
                        val translation = data.translations?.getOrNull(0)
                        val translateText = translation?.translatedText
                        DynamicTranslateEntity().apply {
                            // The id comes from the row at translatePosition when the callback
                            // runs, not when the tap happened.
                            this.dynamicID = dynamicItemAdapter.data[translatePosition].id!!
                            this.isTranslate = true
                            this.oldString = oldText
                            this.newString = translateText!!
                            this.oldLanguage = translation!!.detectedSourceLanguage
                            this.newLanguage = systemLanguage
                        }.let {
                            ArrayList<DynamicTranslateEntity>().apply {
                                this.add(it)
                            }
                            // Posting to the event lets the translateDynamicID observer handle
                            // both the row update and storage, the same path the cache hit takes.
                            eventViewModel.translateDynamicID.postValue(TranslateTextEvent(it, false))
                        }
                    }

                    // Clears the in-progress flag and shows the localized failure text; the row
                    // stays untranslated.
                    override fun onFailed(msg: String) {
                        isInTranslation = false
                        val uiMsg = appViewModel.language.value?.universal?.dynamicTranslateFaild
                        ToastUtils.toastCenter(uiMsg)
                        Log.e("Header-Dynamic-Click", "翻译错误日志：$msg")
                    }
                })
        }
    }

    /**
     * 更新翻译内容
     */
    private fun updateTranslateText(index: Int, translateListItem: DynamicTranslateEntity) {
        // isTranslate chooses the text: true shows newString, false falls back to oldString. The
        // adapter returns the new list, which is diffed in.
        dynamicItemAdapter.setTranslateText(
            index,
            translateListItem.isTranslate, if (translateListItem.isTranslate) translateListItem.newString else
                translateListItem.oldString
        ).let {
            dynamicItemAdapter.setDiffNewData(it)
        }
        //在IO线程添加数据进入数据库
        lifecycleScope.launch(Dispatchers.IO) {
            // Inserts only when no entry exists for this dynamic, so cached entities replayed
            // through the event are not stored twice and the first stored translation for an id is
            // kept.
            if (dynamicTranslateDao?.getDataByID(translateListItem.dynamicID) == null) {
                dynamicTranslateDao?.insert(translateListItem)
                Log.e("DynamicTranslateDao", "insert：${translateListItem.toJson()}")
            }
        }
    }

}
