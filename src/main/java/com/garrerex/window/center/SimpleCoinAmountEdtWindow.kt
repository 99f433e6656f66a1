/*
 * A popup that collects a coin amount, with an optional title, content text, unit label and
 * confirm and cancel buttons around one edit field. Each setter changes the bound views and
 * returns the window, so calls can be chained. onViewCreated makes the close icon and the cancel
 * button dismiss the window and limits which symbols the field accepts. The confirm handler and
 * getEditAmount both read the trimmed field text at the time they run, and setEditLimited caps
 * typed values at a maximum.
 */
package com.garrerex.window.center

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import com.garrerex.window.R
import com.garrerex.window.databinding.WindowInputCoinsAmountBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.inputfilter.InputFilterUtil
import com.zentevel.utillibrary.window.BaseDBPopupWindow

/**
 * 提示框，显示标题、内容、单位，可在EDT中输入金币数
 */
class SimpleCoinAmountEdtWindow(context: Context) :
    BaseDBPopupWindow<WindowInputCoinsAmountBinding>(context) {
    /**
     * Read only when the background is clicked, and only by the handler that setOutClickHide
     * attaches, so changing it later still takes effect.
     */
    private var outClickHide = true

    override fun getLayoutID(): Int =
        R.layout.window_input_coins_amount

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The close icon and the cancel button dismiss the window even when no caller sets a
        // handler.
        mBinding.ivWindowClose.click {
            dismiss()
        }
        mBinding.btnCancel.click {
            dismiss()
        }
        //处理EDT边框颜色
        mBinding.edtCoinAmount.setOnFocusChangeListener { _, b ->
            if (b) mBinding.llCoinAmountInput.setBackgroundResource(R.drawable.bg_edt_window_stroke_765dff)
            else mBinding.llCoinAmountInput.setBackgroundResource(R.drawable.bg_edt_window_stroke_cccccc)
        }
        //限制符号输入
        mBinding.edtCoinAmount.filters = arrayOf(InputFilterUtil.getSymbolFilter())
    }

    /**
     * 设置弹窗标题 String.isNullOrEmpty or SpannableString
     * title:标题
     */
    fun setTitle(title: Any? = ""): SimpleCoinAmountEdtWindow {
        // Only a non-empty String or a SpannableString is shown. An empty String, null or any
        // other type leaves the title's visibility and text unchanged, so setTitle("") does
        // nothing.
        when (title) {
            is String -> {
                if (title.isNotEmpty()) {
                    mBinding.tipsTitle.visibility = View.VISIBLE
                    mBinding.tipsTitle.text = title
                }
            }
            is SpannableString -> {
                mBinding.tipsTitle.visibility = View.VISIBLE
                mBinding.tipsTitle.text = title
            }
        }
        return this
    }

    /**
     * 设置弹窗内容 String or SpannableString
     * content:内容
     */
    fun setContent(content: Any? = "", gravity: Int = Gravity.CENTER): SimpleCoinAmountEdtWindow {
        when (content) {
            is String -> {
                if (content.isNotEmpty()) {
                    mBinding.tipsContent.visibility = View.VISIBLE
                    mBinding.tipsContent.text = content
                }
            }
            is SpannableString -> {
                mBinding.tipsContent.visibility = View.VISIBLE
                mBinding.tipsContent.text = content
            }
        }
        // The gravity is applied even when the content text stays hidden.
        mBinding.tipsContent.gravity = gravity
        return this
    }

    /**
     * 设置金币单位
     * unit:汉字
     */
    fun setCoinUnit(unit: String = "") = apply {
        // The ?. call skips the assignment when tvUnit is null.
        mBinding.tvUnit?.text = unit
    }

    /**
     * 设置确定按钮
     * confirm:显示文字
     */
    fun setConfirm(confirm: String?): SimpleCoinAmountEdtWindow {
        // A null or empty label leaves the button's visibility and text as they were.
        if (!confirm.isNullOrEmpty()) {
            mBinding.btnConfirm.visibility = View.VISIBLE
            mBinding.btnConfirm.text = confirm
        }
        return this
    }

    /**
     * 设置取消按钮
     * cancel:显示文字
     */
    fun setCancel(cancel: String?): SimpleCoinAmountEdtWindow {
        if (!cancel.isNullOrEmpty()) {
            mBinding.btnCancel.visibility = View.VISIBLE
            mBinding.btnCancel.text = cancel
        }
        return this
    }

    /**
     * 设置按钮点击事件
     * view:按钮自身
     * dismiss：是否需要取消该弹窗
     */
    fun setConfirmClick(
        dismiss: Boolean = true,
        block: ((view: View, editAmount: String) -> Unit),
    ): SimpleCoinAmountEdtWindow {
        mBinding.btnConfirm.click {
            // The block runs before any dismiss, so it gets the trimmed text as it is at the
            // moment of the click.
            block(it, mBinding.edtCoinAmount.text.toString().trim())
            if (dismiss) dismiss()
        }
        return this
    }

    /**
     * 设置取消按钮点击事件，点击事件后默认隐藏对话框，若按钮被隐藏，则无法触发
     * view:按钮自身
     */
    fun setCancelClick(block: ((view: View) -> Unit)): SimpleCoinAmountEdtWindow {
        mBinding.btnCancel.click {
            block(it)
            // The window is dismissed after every block call. There is no flag to keep it open.
            dismiss()
        }
        return this
    }

    /**
     * 设置点击外部是否自动隐藏，默认自动隐藏
     * outClickHide 是否自动隐藏
     */
    fun setOutClickHide(hide: Boolean = true): SimpleCoinAmountEdtWindow {
        outClickHide = hide
        // The background handler checks outClickHide each time it is clicked, not only when this
        // method is called.
        mBinding.bgView.click {
            if (outClickHide) dismiss()
        }
        return this
    }

    /**
     * 设置关闭按钮是否隐藏,默认显示
     * hide:默认显示
     */
    fun setHideCloseIcon(hide: Boolean = false): SimpleCoinAmountEdtWindow {
        // INVISIBLE hides the icon but keeps its layout space.
        if (hide) mBinding.ivWindowClose.visibility = View.INVISIBLE
        else mBinding.ivWindowClose.visibility = View.VISIBLE
        return this
    }

    /**
     * 默认填入金额
     * amount:金额
     */
    fun setEditAmount(amount: Int): SimpleCoinAmountEdtWindow {
        // If setEditLimited was called first, this text goes through its watcher and may be
        // capped.
        mBinding.edtCoinAmount.setText("$amount")
        return this
    }

    /**
     * 获取用户输入值,返回填入的金币数
     */
    fun getEditAmount(): String = mBinding.edtCoinAmount.text.toString().trim()

    /**
     * 设置提示文字
     * hint:显示文字
     */
    fun setEditHint(hint: String = ""): SimpleCoinAmountEdtWindow {
        mBinding.edtCoinAmount.hint = hint
        return this
    }

    /**
     * 设置金币上限，maximum最大可设的金额
     * smallest最小数,maximum最大数
     */
    fun setEditLimited(smallest: Int, maximum: Int): SimpleCoinAmountEdtWindow {
        // Each call adds one more watcher to the field.
        mBinding.edtCoinAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val editStr = editable.toString()
                // A non-empty field uses 20sp text and an empty field uses 15sp.
                if (!editStr.isEmpty()) mBinding.edtCoinAmount.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    20.0f
                )
                else mBinding.edtCoinAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                // Only texts of two or more characters are checked. With maximum 5, typing "9"
                // stays, but with maximum 50, typing "75" becomes "50". parseInt expects the whole
                // text to be digits that fit in an Int.
                if (editStr.length > 1) {
                    if (Integer.parseInt(editStr) > maximum) {
                        // setText runs afterTextChanged again, but the new text equals maximum and
                        // is not greater, so the capping stops there.
                        mBinding.edtCoinAmount.setText(maximum.toString())
                        // setText resets the cursor, so it is moved to the end, to index 2 for
                        // "50".
                        mBinding.edtCoinAmount.setSelection(maximum.toString().length)
                    }
                }
            }
        })
        return this
    }

}
