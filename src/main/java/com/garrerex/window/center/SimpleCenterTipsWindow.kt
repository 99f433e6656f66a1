/*
 * A centered tip popup configured through chained setters, where each setter fills one region of
 * the layout and returns the window. The text setters take Any? and act only on a non-empty String
 * or a SpannableString. Any other value leaves the view untouched, so anything the layout hides
 * stays hidden. The close icon and the cancel button dismiss by default. The click setters wire
 * the confirm, cancel and close views so the caller's block runs before the window is dismissed.
 * setNonClose instead locks the window by hiding its buttons and turning off outside touch and
 * back-press.
 */
package com.garrerex.window.center

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.garrerex.window.R
import com.garrerex.window.databinding.WindowSimpleCenterTipsBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class SimpleCenterTipsWindow(context: Context) : BaseDBPopupWindow<WindowSimpleCenterTipsBinding>(context) {

    /**
     * The bgView handler reads this at tap time, so a later value changes what an earlier
     * registration does.
     */
    private var outClickHide: Boolean = true
    override fun getLayoutID(): Int {
        return R.layout.window_simple_center_tips
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding.ivWindowClose.click { dismiss() }
        mBinding.btnCancel.click { dismiss() }
    }

    /**
     * An empty, null or non-text title leaves the title view as it was. This method never hides
     * it.
     */
    fun setTitle(title: Any? = ""): SimpleCenterTipsWindow {
        if (title is String && title.isNotEmpty()) {
            mBinding.tipsTitle.visibility = View.VISIBLE
            mBinding.tipsTitle.text = title
        }
        if (title is SpannableString) {
            mBinding.tipsTitle.visibility = View.VISIBLE
            mBinding.tipsTitle.text = title
        }
        return this
    }

    /**
     * Passing true hides confirm and cancel and makes the close icon invisible while it keeps its
     * space. It also disables outside touch, outside dismiss and back-press handling. This method
     * returns nothing, so it cannot be chained.
     */
    fun setNonClose(isNonClose:Boolean){
        mBinding.btnConfirm.isVisible = !(isNonClose)
        mBinding.btnCancel.isVisible = !(isNonClose)
        mBinding.ivWindowClose.isInvisible = (isNonClose)
        setOutSideTouchable(!isNonClose)
        setOutSideDismiss(!isNonClose)
        setBackPressEnable(!isNonClose)
    }

    fun setContent(content: Any? = "",gravity:Int=Gravity.CENTER):SimpleCenterTipsWindow{
        if (content is String && content.isNotEmpty()) {
            mBinding.contentScrollView.visibility = View.VISIBLE
            mBinding.tipsContent.visibility = View.VISIBLE
            mBinding.tipsContent.text = content
        }
        if (content is SpannableString) {
            mBinding.contentScrollView.visibility = View.VISIBLE
            mBinding.tipsContent.visibility = View.VISIBLE
            mBinding.tipsContent.text = content
            // ClickableSpan links inside a SpannableString only respond to taps when this movement
            // method is set.
            mBinding.tipsContent.movementMethod = LinkMovementMethod.getInstance()
        }
        // Gravity is applied even when the content argument was skipped.
        mBinding.tipsContent.gravity = gravity
        return this
    }

    fun setConfirm(confirm: String?):SimpleCenterTipsWindow{
        if (!confirm.isNullOrEmpty()) {
            mBinding.btnConfirm.visibility = View.VISIBLE
            mBinding.btnConfirm.text = confirm
        }
        return this
    }

    /**
     * A background of null or 0 keeps the cancel button's default look. Any other drawable
     * resource also switches the text to white.
     */
    fun setCancel(cancel:String?,background:Int?=0):SimpleCenterTipsWindow{
        if (!cancel.isNullOrEmpty()) {
            mBinding.btnCancel.visibility = View.VISIBLE
            mBinding.btnCancel.text = cancel
        }
        if (background!=null && background!=0){
            mBinding.btnCancel.setBackgroundResource(background)
            mBinding.btnCancel.setTextColor(context.resources.getColor(R.color.white))
        }
        return this
    }

    /**
     * Both the tip text and its container are made visible together.
     */
    fun setBottomTip(tip: Any? = ""):SimpleCenterTipsWindow{
        if ((tip is String) && tip.isNotEmpty()) {
            mBinding.windowBottomTips.visibility = View.VISIBLE
            mBinding.windowBottomTips.text = tip
            mBinding.llBottomTipContainer.visibility = View.VISIBLE
        }
        if (tip is SpannableString) {
            mBinding.windowBottomTips.visibility = View.VISIBLE
            mBinding.windowBottomTips.text = tip
            mBinding.llBottomTipContainer.visibility = View.VISIBLE
        }
        return this
    }

    fun setBottomCheckBoxVisible(visible: Boolean = false):SimpleCenterTipsWindow{
        mBinding.checkBox.isVisible = visible
        return this
    }


    /**
     * When dismiss is false, the window stays open after block runs.
     */
    fun setConfirmClick(dismiss:Boolean = true,block:(View)-> Unit):SimpleCenterTipsWindow{
        mBinding.btnConfirm.click {
            block.invoke(it)
            if (dismiss){
                dismiss()
            }
        }
        return this
    }

    /**
     * block runs first, then the window dismisses.
     */
    fun setCancelClick(block:(View)-> Unit):SimpleCenterTipsWindow{
        mBinding.btnCancel.click {
            block.invoke(it)
            dismiss()
        }
        return this
    }

    /**
     * block runs first, then the window dismisses.
     */
    fun setCloseClick(block:(View)-> Unit):SimpleCenterTipsWindow{
        mBinding.ivWindowClose.click {
            block.invoke(it)
            dismiss()
        }
        return this
    }

    /**
     * Only the new checked state is passed on, and buttonView is ignored.
     */
    fun setBottomCheckBoxStateListener(block:(Boolean)-> Unit):SimpleCenterTipsWindow{
        mBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            block.invoke(isChecked)
        }
        return this
    }

    /**
     * The flag is checked on every bgView tap, so passing false registers a handler that does
     * nothing.
     */
    fun setOutClickHide(hide:Boolean = true): SimpleCenterTipsWindow {
        outClickHide = hide
        mBinding.bgView.click {
            if (outClickHide){
                dismiss()
            }
        }
        return this
    }

    /**
     * isInvisible keeps the icon's layout space, unlike gone.
     */
    fun setHideCloseIcon(hide:Boolean = false): SimpleCenterTipsWindow {
        mBinding.ivWindowClose.isInvisible = hide
        return this
    }

    /**
     * 设置顶部的图标
     */
    fun setTipIcon(@DrawableRes resID: Int = 0): SimpleCenterTipsWindow {
        // A resID of 0 means no icon, so the view is set to gone and nothing is loaded.
        mBinding.ivTipsLogo.isGone = resID == 0
        if (resID != 0) {
            mBinding.ivTipsLogo.loadResource(resID)
        }
        return this
    }

    /**
     * This behaves exactly like setTipIcon.
     */
    fun setTopIcon(@DrawableRes resID: Int = 0): SimpleCenterTipsWindow {
        mBinding.ivTipsLogo.isGone = resID == 0
        if (resID != 0) {
            mBinding.ivTipsLogo.loadResource(resID)
        }
        return this
    }
}
