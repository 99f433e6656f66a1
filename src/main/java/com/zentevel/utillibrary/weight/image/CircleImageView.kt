/*
 * Clips an ImageView to the largest circle centred in its bounds through its outline, so the view
 * system masks the drawing and the bitmap itself is not reshaped.
 */
package com.zentevel.utillibrary.weight.image

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * An ImageView shown as a circle (avatars). Crops to fill unless the layout sets a scaleType.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    init {
        // Only an android:scaleType given in the layout XML is kept; otherwise CENTER_CROP is set.
        if (attrs?.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            scaleType = ScaleType.CENTER_CROP
        }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // A 200x120 view gives a 120 px circle starting 40 px from the left.
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        // Without clipToOutline the outline would only shape shadows, not the drawn image.
        clipToOutline = true
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
