/*
 * Shows the member's privileges screen with two collapsible lists, one for privileges and one for
 * virtual gifts. On lazy load it sets localized labels from appViewModel, builds both lists with
 * the same adapter type, and asks requestMemberInfoViewModel for the privilege list. The reply
 * reaches the privilegeResult observer registered in createObserver, which fills both lists,
 * writes summed counts into the two header texts and ends pull-to-refresh. Tapping a header text
 * shows or hides its list and swaps the arrow icon, and the title bar's left view navigates back.
 */
package com.telnevik.xunta.ui.fragment.mine.setting

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.setting.PrivilegeEntity
import com.telnevik.xunta.ui.adapter.mine.PrivilegeAdapter
import com.telnevik.xunta.viewmodel.main.MainMineViewModel
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.weight.refresh.RefreshHeader
import com.telnevik.xunta.R
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import kotlinx.android.synthetic.main.fragment_privilege.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/***
 * 我的特权页
 */

class PrivilegeFragment : BaseFragment<MainMineViewModel>(), View.OnClickListener {

    /**
     * Scoped to this fragment; requirePrivilegeList fills its privilegeResult, which
     * createObserver observes.
     */
    private val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()

    /**
     * Assigned in initUI; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var privilegeAdapter: PrivilegeAdapter
    /**
     * Same adapter class and item layout as privilegeAdapter, but it backs rv_gift.
     */
    lateinit var giftAdapter: PrivilegeAdapter


    override fun layoutId(): Int {
        return R.layout.fragment_privilege
    }

    override fun initView(savedInstanceState: Bundle?) {

        TitleBarUtil.fitTitleBar(mActivity, title_bar)

    }

    /**
     * The labels use safe calls, so if language has no value yet each label is set to null and
     * shows empty text.
     */
    override fun lazyLoadData() {
        title_bar.titleView.text =
            appViewModel.language.value?.universal?.myPrivilege

        tv_privilege_social.text =
            appViewModel.language.value?.universal?.socialAccountUnlock

        tv_privilege_gift.text =
            appViewModel.language.value?.universal?.virtualGift
        // initUI runs before loadData, so both adapters exist before the request is made.
        initUI()

        loadData()

        super.lazyLoadData()
    }


    override fun needLazyLoad(): Boolean {
        return true
    }

    /**
     * 初始化rv用于显示内容
     */
    fun initUI() {

        // Both lists are vertical linear lists.
        rv_privilege
            .layoutManager = LinearLayoutManager(activity)
        rv_gift
            .layoutManager = LinearLayoutManager(activity)

        privilegeAdapter = PrivilegeAdapter(R.layout.item_privilege, appViewModel)
        giftAdapter = PrivilegeAdapter(R.layout.item_privilege, appViewModel)

        rv_privilege.adapter = privilegeAdapter

        rv_gift.adapter = giftAdapter

        // The custom header is only installed while the fragment has a context.
        context?.let {
            refreshLayout_privilege
                .setRefreshHeader(
                    RefreshHeader(
                        it
                    )
                )
        }
        refreshLayout_privilege
            .setOnRefreshListener {

                // Only the gift list is cleared here; the privilege list stays until a reply with
                // privileges replaces it.
                giftAdapter.data.clear()
                giftAdapter.notifyDataSetChanged()
                loadData()
            }
    }

    /**
     * Starts the request only; the result arrives later in the privilegeResult observer.
     */
    fun loadData() {
        requestMemberInfoViewModel.requirePrivilegeList()
    }


    override fun createObserver() {
        super.createObserver()
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        requestMemberInfoViewModel.privilegeResult.observe(this, Observer { resultState ->
            parseState(resultState, { result ->

                refreshLayout_privilege
                    ?.finishRefresh()
                // A null or empty privileges list leaves the previous rows and count unchanged.
                if (null != result?.privileges && result?.privileges!!.size > 0) {

                    //特权赠送的社交账号
                    var time = 0
                    //需从列表中移除的条目
                    var privilegeEntity: PrivilegeEntity? = null
                    // The sum includes the entry removed below. For example, nums of 2 and 3 plus
                    // 1 on the matching entry give 6, while only two rows are shown. A null num
                    // throws.
                    for (bean in result?.privileges!!) {
                        time += bean.num!!
                        if (bean.no == "20210428145743989") {
                            privilegeEntity = bean
                        }
                    }
                    //移除数据
                    result?.privileges?.remove(privilegeEntity)


                    // A total of 6 is shown as "6 /" followed by the localized times word.
                    tv_privilege_social_text.text =
                        time.toString() + " /" + appViewModel.language.value?.universal?.times

                    privilegeAdapter.setNewInstance(result!!.privileges!!)
                }

                // Checked on its own, so gifts show even when privileges are empty.
                if (null != result?.virtualGift && result?.virtualGift!!.size > 0) {


                    var time = 0

                    for (bean in result?.virtualGift!!) {
                        time += bean.num!!
                    }

                    // Shows only the summed num, with no suffix.
                    tv_privilege_gift_text.text = time.toString()

                    giftAdapter.setNewInstance(result!!.virtualGift!!)
                }


            }, { error ->
                refreshLayout_privilege
                    ?.finishRefresh(false)
                // finishRefresh(false) ends the refresh as failed before the error toast is shown.
                errorMessageToast(error.errorMsg)
            })

        })

    }

    override fun initViewEvent() {
        // All three views go to onClick, which picks the action by view id.
        title_bar.leftView.click(::onClick)
        tv_privilege_social_text.click(::onClick)
        tv_privilege_gift_text.click(::onClick)
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            title_bar.leftView.id -> {
                nav().navigateUp()
            }

            tv_privilege_gift_text.id -> {
                // If the list is visible it is hidden and the arrow points right. Otherwise the
                // list is shown and the arrow points down.
                if (rv_gift.visibility == View.VISIBLE) {
                    rv_gift.visibility = View.GONE
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.iv_privilege_arrows_right)
                    // setCompoundDrawables uses the drawable's bounds as they are, so without this
                    // the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_privilege_gift_text
                        .setCompoundDrawables(null, null, drawable, null)

                } else {
                    rv_gift.visibility = View.VISIBLE
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.iv_privilege_arrows_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_privilege_gift_text
                        .setCompoundDrawables(null, null, drawable, null)
                }


            }

            // Same show/hide toggle as the gift header, applied to rv_privilege.
            tv_privilege_social_text.id -> {

                if (rv_privilege.visibility == View.VISIBLE) {
                    rv_privilege.visibility = View.GONE
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.iv_privilege_arrows_right)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_privilege_social_text
                        .setCompoundDrawables(null, null, drawable, null)

                } else {
                    rv_privilege.visibility = View.VISIBLE
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.iv_privilege_arrows_down)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_privilege_social_text
                        .setCompoundDrawables(null, null, drawable, null)
                }

            }
        }

    }


}
