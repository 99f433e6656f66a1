package com.zentevel.utillibrary.weight.verification.square

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A row of square boxes for an SMS code (android:maxLength boxes, default 6). One invisible
 * EditText over the row takes the digits; the boxes show them, the next box to fill is
 * highlighted and shows the cursor drawable.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)
        fun onComplete(view: View?, content: String?)
    }

    private val density = resources.displayMetrics.density
    private val codeLength: Int =
        attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH)?.takeIf { it > 0 } ?: DEFAULT_LENGTH
    private val boxes = ArrayList<TextView>()
    private val editText = EditText(context)
    private var codeFinishListener: OnCodeFinishListener? = null
    private var focusListener: ((Boolean) -> Unit)? = null
    private var cursorDrawable: Drawable? = null

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val margin = (4 * density).toInt()
        repeat(codeLength) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                paint.isFakeBoldText = true
            }
            val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            lp.setMargins(margin, 0, margin, 0)
            row.addView(box, lp)
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        editText.apply {
            background = null
            setTextColor(Color.TRANSPARENT)
            isCursorVisible = false
            isLongClickable = false
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(codeLength))
            setOnFocusChangeListener { _, hasFocus ->
                refreshBoxes()
                focusListener?.invoke(hasFocus)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val content = s?.toString().orEmpty()
                    refreshBoxes()
                    codeFinishListener?.onTextChange(this@VerificationCodeView, content)
                    if (content.length == codeLength) {
                        codeFinishListener?.onComplete(this@VerificationCodeView, content)
                    }
                }
            })
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshBoxes()
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        codeFinishListener = listener
    }

    fun setOnFocusListener(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    /**
     * Drawable shown as the cursor in the box being typed into.
     */
    fun setmCursorDrawable(resId: Int) {
        cursorDrawable = ContextCompat.getDrawable(context, resId)
        refreshBoxes()
    }

    /**
     * Clears the typed code.
     */
    fun setEmpty() {
        editText.setText("")
    }

    private fun refreshBoxes() {
        val content = editText.text?.toString().orEmpty()
        val active = if (editText.hasFocus()) content.length else -1
        boxes.forEachIndexed { i, box ->
            box.text = if (i < content.length) content[i].toString() else ""
            box.background = boxBackground(i == active)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && i != active) box.foreground = null
        }
        // The one cursor drawable moves to the active box after it was taken off the others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && active in boxes.indices) {
            boxes[active].foreground = cursorDrawable
            boxes[active].foregroundGravity = Gravity.CENTER
        }
    }

    private fun boxBackground(active: Boolean): Drawable = GradientDrawable().apply {
        cornerRadius = 6 * density
        setColor(Color.WHITE)
        setStroke((1 * density).toInt().coerceAtLeast(1), Color.parseColor(if (active) "#6F55FF" else "#DDDDDD"))
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val DEFAULT_LENGTH = 6
    }
}
