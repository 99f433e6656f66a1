/*
 * Shows the invite screen: it fetches the user's invite figures and invite code, shows a localized
 * rules popup and a rotating list of reward messages, and offers sharing by platform. lazyLoadData
 * starts two requests on requestInviteViewModel, and createObserver turns their results into
 * styled reward and invite counts and into inviteCodeData. The code's url is what the invite
 * button and the copy-link item put on the clipboard, so those taps do nothing until that result
 * has arrived. initViewText fills the ViewFlipper once, and onStart and onStop start and stop its
 * flipping.
 */
package com.telnevik.xunta.ui.fragment.invite

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.invite.InviteCodeData
import com.telnevik.xunta.ui.adapter.invite.InviteItemAdapter
import com.telnevik.xunta.viewmodel.invite.InviteViewModel
import com.telnevik.xunta.viewmodel.net.RequestInviteViewModel
import com.telnevik.xunta.window.CenterTipsWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.utils.OperatorManager
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.marqueeview.Utils
import com.zentevel.utillibrary.weight.titlebar.TitleBar
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import org.sufficientlysecure.htmltextview.HtmlTextView

class InviteFragment : BaseFragment<InviteViewModel>() {
    /**
     * Set only by the inviteCodeDataResult observer; null until a successful result is parsed,
     * which makes both copy actions silent no-ops.
     */
    var inviteCodeData: InviteCodeData? = null

    private val requestInviteViewModel: RequestInviteViewModel by viewModels()

    private val sharePlatformAdapter: InviteItemAdapter by lazy {
        InviteItemAdapter(R.layout.item_share_platform)
    }

    /**
     * Sixteen fixed names; initViewText builds one flipper line from each of them.
     */
    private val rewardUsers = mutableListOf("B***2", "D***an", "P***o", "Ca***ta", "ve***ku", "G***z", "Fo***rd", "Bi***ay", "T***u", "J***o", "Qu***Tam", "R***s", "Lo***k", "B*** Tran", "Ze***t", "Wo***ng")

    /**
     * Mixed Int and Double values, so a pick of 9 prints as "9" while the others keep their
     * decimals.
     */
    private val rewardMoneys = mutableListOf(9, 15.3, 22.9, 24.6, 29.58)

    /**
     * Built on first access in initViewText; stays null if the fragment has no context then, and
     * every use goes through ?. so it is simply skipped.
     */
    private val rulesWindow: CenterTipsWindow? by lazy {
        context?.let {
            CenterTipsWindow(it)
                .setTopCloseVisible(false)
                .setBottomCloseVisible(true)
                .setScroll(true)
        }
    }

    /**
     *分享身份的关键字
     */
    private val platformTagFacebook = "Facebook"
    /**
     * These strings are matched against the third element of each share triple in goToShare, so
     * the tag used here and in initSharePlatform must be the same string.
     */
    private val platformTagTelegram = "Telegram"
    private val platformTagWhatsapp = "Whatsapp"
    private val platformTagCopyLink = "CopyLink"

    override fun layoutId(): Int = R.layout.fragment_invite

    override fun needLazyLoad(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏底色
        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Fills inviteInfoResult and inviteCodeDataResult, which createObserver watches.
        requestInviteViewModel.requireInviteInfoResult()

        requestInviteViewModel.requireInviteCodeData()
    }

    override fun onStart() {
        super.onStart()
        // Flipping runs only while the fragment is started, paired with stopFlipping in onStop.
        view!!.findViewById<ViewFlipper>(R.id.mv_tips).startFlipping()
    }

    override fun onStop() {
        super.onStop()
        view!!.findViewById<ViewFlipper>(R.id.mv_tips).stopFlipping()
    }

    override fun initViewText() {
        super.initViewText()
        //标题
        val tvTitle = view!!.findViewById<TitleBar>(R.id.title_bar).titleView
        tvTitle.text = appViewModel.language.value?.universal?.invite

        //邀请背景图
        when (appViewModel.languageType.value) {
            "zh-HK" -> {
                view!!.findViewById<ImageView>(R.id.iv_invite_bg)
                    .loadResource(R.mipmap.bg_invite)
                view!!.findViewById<ImageView>(R.id.btn_immediately_invite)
                    .loadResource(R.mipmap.btn_invite_translate)
            }
            "vi-VN" -> {
                view!!.findViewById<ImageView>(R.id.iv_invite_bg)
                    .loadResource(R.mipmap.bg_invite_en)
                view!!.findViewById<ImageView>(R.id.btn_immediately_invite)
                    .loadResource(R.mipmap.btn_invite_vietnam)
            }
            "en-US" -> {
                view!!.findViewById<ImageView>(R.id.iv_invite_bg)
                    .loadResource(R.mipmap.bg_invite_en)
                view!!.findViewById<ImageView>(R.id.btn_immediately_invite)
                    .loadResource(R.mipmap.btn_invite_english)
            }
        }

        //邀请任务说明
        val tvAmountOfReward = view!!.findViewById<HtmlTextView>(R.id.tv_amount_of_reward_text)
        tvAmountOfReward.text = appViewModel.language.value?.universal?.getReward

        val tvAmountOfInvites =
            view!!.findViewById<HtmlTextView>(R.id.tv_amount_of_invites_text)
        tvAmountOfInvites.text = appViewModel.language.value?.universal?.invitedAmount

        //规则
        val tvRule = view!!.findViewById<TextView>(R.id.tv_rule)
        tvRule.text = appViewModel.language.value?.universal?.rule
        var rules = ""
        // Joins the rule lines with a blank line between them and none after the last; for
        // example, three rules a, b, c become "a\n\nb\n\nc".
        appViewModel.language.value?.universal?.activityRuleList?.forEachIndexed { index, s ->
            rules += s + if (index != appViewModel.language.value?.universal?.activityRuleList?.lastIndex) {
                "\n\n"
            } else {
                ""
            }
        }

        rulesWindow?.setTitle(appViewModel.language.value?.universal?.activityRules)?.setContent(rules, 3)

        //成功领取提示
        rewardUsers.forEach {
            // Each name gets its own TextView with a separately drawn random amount; for "B***2"
            // with 15.3 picked, the text is the name, then successAward, then " 15.3 ", then the
            // dollar label.
            view!!.findViewById<ViewFlipper>(R.id.mv_tips).addView(
                createTextView(
                    "${it}${appViewModel.language.value?.universal?.successAward} ${rewardMoneys.random()} ${appViewModel.language.value?.universal?.dollar}"
                )
            )
        }
        view!!.findViewById<ViewFlipper>(R.id.mv_tips).startFlipping()
    }

    /**
     * Builds a single-line TextView that cuts long text with an ellipsis, so every message keeps
     * the flipper's one-line height.
     */
    private fun createTextView(text: String): TextView = TextView(context).apply {
        gravity = Gravity.LEFT
        setTextColor(resources.getColor(R.color.white))
        textSize = ScreenUtil.getValueToSP(6).toFloat()
        includeFontPadding = true
        isSingleLine = true
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        this.text = text
        setPadding(
            Utils.dip2px(context, 16f),
            Utils.dip2px(context, 5.5f),
            Utils.dip2px(context, 8.5f),
            Utils.dip2px(context, 5.5f)
        )
    }

    override fun initViewEvent() {
        super.initViewEvent()
        // The span count equals the number of platforms, so all three items sit in one row.
        initSharePlatform().also {
            view!!.findViewById<RecyclerView>(R.id.rv_share_list).layoutManager =
                GridLayoutManager(context, it.size)
            view!!.findViewById<RecyclerView>(R.id.rv_share_list).adapter = sharePlatformAdapter
            sharePlatformAdapter.setNewInstance(it)
        }
        // The click position indexes the adapter's data, which is the list passed to
        // setNewInstance above.
        sharePlatformAdapter.setOnItemClickListener { _, _, position ->
            goToShare(position)
        }

        view?.findViewById<TextView>(R.id.tv_rule)?.click {
            rulesWindow?.showPopupWindow()
        }

        view!!.findViewById<TitleBar>(R.id.title_bar).leftView.click {
            nav().navigateUp()
        }

        view?.findViewById<LinearLayout>(R.id.ll_invite_amounts_tip)?.click {
            nav().navigateAction(
                R.id.action_to_invite_member_list_fragment
            )
        }

        view?.findViewById<ImageView>(R.id.btn_immediately_invite)?.click {
            // If the url is null, nothing is copied and no toast is shown.
            inviteCodeData?.url?.let {
                OperatorManager.copyToClipBoard(it)
                ToastUtils.toastCenter(appViewModel.language.value?.universal?.copySuccess)
            }
        }
    }

    private fun goToShare(position: Int) {
        // The dispatch uses the tag in each triple rather than the position, so reordering
        // initSharePlatform does not change which action each item runs.
        when (sharePlatformAdapter.data[position].third) {
            platformTagCopyLink -> {
                inviteCodeData?.url?.let {
                    OperatorManager.copyToClipBoard(it)
                    ToastUtils.toastCenter(appViewModel.language.value?.universal?.copySuccess)
                }
            }
            // only reads the link; no share action is performed
            platformTagFacebook -> {
                inviteCodeData?.url
            }
            platformTagWhatsapp -> {
                inviteCodeData?.url
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestInviteViewModel.inviteInfoResult.observe(this) { resultState ->
            parseState(resultState, {
                // Both counts are shown as colored, size-24 spans; if the value is missing, the
                // template yields the text "null".
                view!!.findViewById<HtmlTextView>(R.id.tv_amount_of_reward).text =
                    SpannableUtil.getColorSizeSpanWithClickListener(
                        "${it?.inviteInfo?.rewardAmount}",
                        resources.getColor(R.color.color_D85005),
                        true,
                        24,
                        null,
                        "${it?.inviteInfo?.rewardAmount}"
                    )

                view!!.findViewById<HtmlTextView>(R.id.tv_amount_of_invites).text =
                    SpannableUtil.getColorSizeSpanWithClickListener(
                        "${it?.inviteInfo?.inviteCount}",
                        resources.getColor(R.color.color_D85005),
                        true,
                        24,
                        null,
                        "${it?.inviteInfo?.inviteCount}"
                    )
            }, {
            })
            // This observer is registered inside the inviteInfoResult callback, so inviteCodeData
            // is set only after an info state has been delivered; LiveData then hands over the
            // latest code result it already holds.
            requestInviteViewModel.inviteCodeDataResult.observe(this) { resultState ->
                parseState(resultState, {
                    inviteCodeData = it
                }, {
                    // Only the code request reports its failure in a toast; a failed info request
                    // leaves the two counts unchanged.
                    errorMessageToast(it.errorMsg)
                })
            }
        }
    }

    /**
     * Each Triple holds an icon resource, a localized label (null if the language data is missing)
     * and a tag string; the order here is the order of the grid.
     */
    private fun initSharePlatform(): MutableList<Triple<Int, String?, String>> {
        return mutableListOf<Triple<Int, String?, String>>().apply {
            /**
             * facebook
             */
            add(
                Triple<Int, String?, String>(
                    R.mipmap.icon_share_facebook,
                    appViewModel.language.value?.universal?.facebook,
                    platformTagFacebook
                )
            )

            /**
             * whatsapp
             */
            add(
                Triple<Int, String?, String>(
                    R.mipmap.icon_share_whatsapp,
                    appViewModel.language.value?.universal?.whatsapp,
                    platformTagWhatsapp
                )
            )

            /**
             * copy
             */
            add(
                Triple<Int, String?, String>(
                    R.mipmap.icon_copy_link,
                    appViewModel.language.value?.universal?.copyLink,
                    platformTagCopyLink
                )
            )

        }
    }

    /**
     * The lazy block is empty, so this property's value is Unit.
     */
    private val shareListener by lazy { }
}
