/*
 * Shows a centered confirmation popup with a title, hint text, a close icon and two buttons, all
 * configured through chained setters that return the same instance. builder() resets everything to
 * a default state: title and hint hidden, close icon and top button shown, lower button hidden,
 * and every control wired only to dismiss. Setters called after builder() override those defaults,
 * and a later builder() call undoes them.
 */
package com.telnevik.xunta.ui.popup

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View

import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.DialogThemeConfirmBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.window.BaseDBPopupWindow

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.sufficientlysecure.htmltextview.HtmlTextView

class PopupThemeConfirm(context: Context) :
    BaseDBPopupWindow<DialogThemeConfirmBinding>(context) {

    /**
     * Centers the popup and lets its content draw outside its bounds.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setClipChildren(false)
    }

    override fun getLayoutID(): Int = R.layout.dialog_theme_confirm
    /**
     * Applies default labels and dismiss-only handlers when the view is created, so the popup
     * closes correctly even if builder() is never called.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding.btnPopTop.text = "确定"
        mBinding.btnPopDown.text = "取消"
        mBinding.ivPopupClose.click {
            dismiss()
        }
        mBinding.btnPopTop.click {
            dismiss()
        }
        mBinding.btnPopDown.click {
            dismiss()
        }
    }

    override fun builder(): PopupThemeConfirm {
        super.builder()
        mBinding.btnPopTop.text = "确定"
        mBinding.btnPopDown.text = "取消"
        mBinding.tvDialogTips.gone()
        mBinding.tvDialogTitle.gone()
        mBinding.ivPopupClose.click {
            dismiss()
        }
        mBinding.btnPopTop.click {
            dismiss()
        }
        mBinding.btnPopDown.click {
            dismiss()
        }

        // Re-enables the top button, which undoes an earlier isTopEnabled(false).
        mBinding.btnPopTop.isEnabled = true
        mBinding.ivPopupClose.visible()
        mBinding.btnPopTop.visible()
        mBinding.btnPopDown.gone()
        return this
    }

    /**
     * Makes the popup modal: it has no close icon, and neither an outside tap nor the back key
     * dismisses it.
     */
    fun goneClose(): PopupThemeConfirm {
        mBinding.ivPopupClose.gone()
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        return this
    }

    fun setTitle(txt: String): PopupThemeConfirm {
        mBinding.tvDialogTitle.visible()
        mBinding.tvDialogTitle.text = txt
        return this

    }

    fun setHint(txt: String): PopupThemeConfirm {
        mBinding.tvDialogTips.visible()
        mBinding.tvDialogTips.text = txt
        return this
    }

    /**
     * The link movement method makes clickable spans in the hint respond to taps; the plain-text
     * overload does not set it.
     */
    fun setHint(txt: SpannableString): PopupThemeConfirm {
        mBinding.tvDialogTips.visible()
        mBinding.tvDialogTips.text = txt
        mBinding.tvDialogTips.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * Replaces the close icon's default handler; the popup is dismissed before block runs.
     */
    fun setCloseClick(block: () -> Unit): PopupThemeConfirm {
        mBinding.ivPopupClose.click {
            dismiss()
            block()
        }
        return this
    }

    /**
     * With isDismiss false, the popup stays open after block runs, so block must close it if that
     * is needed; block receives the clicked button.
     */
    fun setTopClick(isDismiss: Boolean = true, block: (HtmlTextView) -> Unit): PopupThemeConfirm {
        mBinding.btnPopTop.click {
            if (isDismiss) dismiss()
            block(it)
        }
        return this
    }

    fun setTopText(txt: String): PopupThemeConfirm {
        mBinding.btnPopTop.text = txt
        return this
    }

    /**
     * Unlike setTopClick, block runs before dismiss, and the popup always closes.
     */
    fun setDownClick(block: (HtmlTextView) -> Unit): PopupThemeConfirm {
        mBinding.btnPopDown.click {
            block(it)
            dismiss()
        }
        return this
    }

    fun isTopVisible(visible: Boolean = true): PopupThemeConfirm {
        mBinding.btnPopTop.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun isDownVisible(visible: Boolean = true): PopupThemeConfirm {
        mBinding.btnPopDown.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun isTopEnabled(enabled: Boolean = true): PopupThemeConfirm {
        mBinding.btnPopTop.isEnabled = enabled
        return this
    }

    fun isDownEnabled(enabled: Boolean = true): PopupThemeConfirm {
        mBinding.btnPopDown.isEnabled = enabled
        return this
    }

    /**
     * Also shows the lower button that builder() hides, so setting its text is enough to make it
     * appear.
     */
    fun setDownText(txt: String): PopupThemeConfirm {
        mBinding.btnPopDown.visible()
        mBinding.btnPopDown.text = txt
        return this
    }

    /**
     * builder() does not reset this background or text color.
     */
    fun setDownThemeColor(): PopupThemeConfirm {
        mBinding.btnPopDown.setBackgroundResource(R.drawable.bg_button_round_6f55ff)
        mBinding.btnPopDown.setTextColor(mBinding.btnPopDown.resources.getColor(R.color.white))
        return this
    }
}
