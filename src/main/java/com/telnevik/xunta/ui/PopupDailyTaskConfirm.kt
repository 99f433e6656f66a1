/*
 * Centered popup for a daily-task confirmation, bound to dialog_daily_task_question. Callers chain
 * setters that each return this, to reveal and fill the title and three content lines and to set
 * the confirm button's text, visibility, enabled state and click action. The confirm text comes
 * from the cached language pack in both onViewCreated and builder.
 */
package com.telnevik.xunta.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.DialogDailyTaskQuestionBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow
import me.hgj.jetpackmvvm.ext.view.visible
import org.sufficientlysecure.htmltextview.HtmlTextView

class PopupDailyTaskConfirm(context: Context) :
    BaseDBPopupWindow<DialogDailyTaskQuestionBinding>(context) {
    override fun getLayoutID(): Int = R.layout.dialog_daily_task_question

    init {
        setPopupGravity(Gravity.CENTER)
        setClipChildren(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // If no language pack is cached, the chain yields null and the button shows no text.
        mBinding.btnConfirm.text =
            CacheUtil.getLanguage()?.universal?.dailyTaskConfirmButton
        mBinding.btnConfirm.click {
            dismiss()
        }
    }

    override fun builder(): PopupDailyTaskConfirm {
        // The text is reset after the base builder, so calling builder after setTopText replaces
        // the custom text.
        super.builder()
        //填充数据
        mBinding.btnConfirm.text =
            CacheUtil.getLanguage()?.universal?.dailyTaskConfirmButton
        return this
    }

    /**
     * 更改弹窗行为：点击外部及返回键不关闭
     */
    fun goneClose(): PopupDailyTaskConfirm {
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        return this
    }

    /**
     * 设置标题
     */
    fun setTitle(txt: String): PopupDailyTaskConfirm {
        mBinding.tvDialogTitle.visible()
        mBinding.tvDialogTitle.text = txt
        return this
    }

    /**
     * 设置内容
     */
    fun setContent(txt1: String, txt2: String, txt3: String): PopupDailyTaskConfirm {
        // All three lines are always shown together; an empty string still makes its line visible.
        mBinding.tvContent1.visible()
        mBinding.tvContent1.text = txt1

        mBinding.tvContent2.visible()
        mBinding.tvContent2.text = txt2

        mBinding.tvContent3.visible()
        mBinding.tvContent3.text = txt3
        return this
    }

    /**
     * 设置确认按钮点击事件
     */
    fun setTopClick(isDismiss: Boolean = true, block: (HtmlTextView) -> Unit): PopupDailyTaskConfirm {
        // With isDismiss true, the popup closes before block runs. Pass false to keep it open
        // after the tap.
        mBinding.btnConfirm.click {
            if (isDismiss) dismiss()
            block(it)
        }
        return this
    }

    /**
     * 设置确认按钮文案
     */
    fun setTopText(txt: String): PopupDailyTaskConfirm {
        mBinding.btnConfirm.text = txt
        return this
    }

    /**
     * 是否显示确认按钮
     */
    fun isTopVisible(visible: Boolean = true): PopupDailyTaskConfirm {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        mBinding.btnConfirm.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 是否启用确认按钮
     */
    fun isTopEnabled(enabled: Boolean = true): PopupDailyTaskConfirm {
        mBinding.btnConfirm.isEnabled = enabled
        return this
    }


}
