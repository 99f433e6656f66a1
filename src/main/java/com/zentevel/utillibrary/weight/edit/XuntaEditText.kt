/*
 * Wraps a material text-input layout and its edit text, inflated into this RelativeLayout, and
 * forwards hint, error, input type, filter and password-visibility settings to them. Both fields
 * are looked up only in onFinishInflate, which runs when this view comes from XML. When the view
 * is built in code, they stay null and every setter, through its safe calls, does nothing.
 */
package com.zentevel.utillibrary.weight.edit

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zentevel.utillibrary.R

class XuntaEditText @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defaultStyle: Int = 0,
) : RelativeLayout(context, attr, defaultStyle) {

    var inputLayout: TextInputLayout? = null

    var inputEditText: TextInputEditText? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With a null parent, addView gives the inflated root default layout params, not the ones
        // in its XML.
        val rootView = inflate(context, R.layout.meteria_edittext_layout, null)
        addView(rootView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inputLayout = findViewById(R.id.material_input_layout)
        inputLayout?.isErrorEnabled = true
        inputEditText = findViewById(R.id.material_edit_text)
    }

    fun setHint(hint: String?) {
        inputLayout?.hint = hint
    }

    fun setErrorEnable(enable: Boolean) {
        inputLayout?.isErrorEnabled = enable
    }

    /**
     * Error display is enabled after the text is set, so the message shows even after
     * setErrorEnable(false).
     */
    fun setErrorTips(errorTips: String?) {
        inputLayout?.error = errorTips
        inputLayout?.isErrorEnabled = true
    }

    fun setInputType(type: Int) {
        inputEditText?.inputType = type
    }

    fun setFilters(filters: Array<InputFilter>?) {
        inputEditText?.filters = filters
    }

    fun setPasswordShow() {
        inputEditText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    fun setPasswordHide() {
        inputEditText?.transformationMethod = PasswordTransformationMethod.getInstance()
    }
}
