/*
 * Shows a centered tip popup with an optional title, message, confirm and cancel buttons, and two
 * close icons. Each setter returns the window through apply, so calls can be chained before
 * showing. Text setters hide their view when given null or empty text; otherwise they show the
 * view with that text. Button handlers run the caller's block and then dismiss. setScroll caps the
 * message area's height and toggles its scroll bar, which onViewCreated turns off by default.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.PopCenterTipWindowBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

/**
 * @Description 居中提示dialog
 */
class CenterTipsWindow(context: Context) : BaseDBPopupWindow<PopCenterTipWindowBinding>(context) {
    init {
        setPopupGravity(Gravity.CENTER)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        with(mBinding) {
            // The scroll bar starts hidden, and only setScroll can turn it back on.
            contentScrollView.isVerticalScrollBarEnabled = false
            // Both close icons only dismiss the window and report nothing to the caller.
            ivWindowClose.click {
                dismiss()
            }
            ivBottomWindowClose.click {
                dismiss()
            }
        }
    }

    /**
     * 设置标题
     * @param title 标题
     */
    fun setTitle(title: String? = null) = apply {
        with(mBinding) {
            // Null and "" are treated alike, so calling setTitle() with its default null hides the
            // title.
            if (title.isNullOrEmpty()) {
                tipsTitle.isGone = true
            } else {
                with(tipsTitle){
                    isVisible = true
                    text = title
                }

            }
        }
    }

    /**
     * 设置内容
     * @param content 内容
     * @param gravity 中心对齐左对齐
     */
    fun setContent(content: String? = null,
                   gravity: Int? = Gravity.CENTER
    ) = apply {
        with(mBinding) {
            if (content.isNullOrEmpty()) {
                tipsContent.isGone = true
            } else {
                // A null gravity leaves the view's current gravity as it is, while the default
                // argument forces CENTER.
                gravity?.let {
                    tipsContent.gravity = it
                }
                with(tipsContent){
                    isVisible = true
                    text = content
                }
            }
        }
    }

    /**
     * 设置右确定
     * @param confirm  右确定的名称
     * @param block    右确定的点击事件
     */
    fun setConfirm(
        confirm: String? = null,
        block: (View) -> Unit
    ) = apply {
        with(mBinding) {
            if (confirm.isNullOrEmpty()) {
                // With no label the button stays hidden and block is never attached, so it can
                // never run.
                btnConfirm.isGone = true
            } else {
                with(btnConfirm){
                    isVisible = true
                    text = confirm
                    // The caller's block runs before dismiss, so the popup is still showing while
                    // the block executes.
                    click {
                        block.invoke(it)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * 设置左取消
     * @param cancel  左取消的名称
     * @param block   左取消的点击事件
     */
    fun setCancel(
        cancel: String? = null,
        block: (View) -> Unit
    ) = apply {
        with(mBinding) {
            if (cancel.isNullOrEmpty()) {
                // This mirrors setConfirm: an empty label hides the cancel button and skips wiring
                // its handler.
                btnCancel.isGone = true
            } else {
                with(btnCancel){
                    isVisible = true
                    text = cancel
                    click {
                        block.invoke(it)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * 是否展示顶部关闭按钮
     * @param visibility 是否展示顶部关闭按钮
     */
    fun setTopCloseVisible(visibility: Boolean) = apply {
        // Only visibility changes here, and the dismiss handler set in onViewCreated stays
        // attached.
        mBinding.ivWindowClose.isVisible = visibility
    }

    /**
     * 是否展示底部下方的x按钮
     * @param visibility 是否展示底部下方的x按钮
     */
    fun setBottomCloseVisible(visibility: Boolean) = apply {
        mBinding.ivBottomWindowClose.isVisible = visibility
    }

    /**
     * 内容是否可以滚动
     */
    fun setScroll(needScrollBar : Boolean? = false) = apply {
        // The height cap is applied on every call, even when needScrollBar is false.
        mBinding.contentScrollView.maxHeight = 800
        // Null is treated the same as false.
        mBinding.contentScrollView.isVerticalScrollBarEnabled = needScrollBar ?: false
    }

    override fun getLayoutID() = R.layout.pop_center_tip_window
}
