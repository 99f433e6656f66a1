package com.zentevel.utillibrary.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A list cell that enlarges when chosen (zoomOut) and returns to normal size (zoomIn).
 */
class FocusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun zoomOut() {
        animate().scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE).setDuration(DURATION).start()
    }

    fun zoomIn() {
        animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
    }

    private companion object {
        const val FOCUS_SCALE = 1.08f
        const val DURATION = 200L
    }
}
