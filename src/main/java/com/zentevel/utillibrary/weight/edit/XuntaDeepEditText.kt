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

/**
 * Wraps a TextInputLayout and its edit text, inflated from the deep-color layout. Both fields are
 * set once initView has added the layout.
 */
class XuntaDeepEditText @JvmOverloads constructor(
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
        // Inflated with no parent and then added, so the layout root's own XML layout params are
        // ignored.
        val rootView = inflate(context, R.layout.meteria_edittext_deep_color_layout, null)
        addView(rootView)
        inputLayout = findViewById(R.id.material_input_layout)
        inputLayout?.isErrorEnabled = true
        inputEditText = findViewById(R.id.material_edit_text)
    }

    /**
     * Runs only when this view is inflated from XML. If it is built in code, initView has already
     * set both fields.
     */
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
     * Error display is switched back on so the message shows even after setErrorEnable(false).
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

    /**
     * Shows the text in plain form; setPasswordHide masks it again.
     */
    fun setPasswordShow() {
        inputEditText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    fun setPasswordHide() {
        inputEditText?.transformationMethod = PasswordTransformationMethod.getInstance()
    }
}
