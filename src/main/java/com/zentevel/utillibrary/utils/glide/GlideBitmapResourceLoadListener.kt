/*
 * Callback for GlideUtil bitmap loads: success gets the bitmap, failure a nullable error drawable.
 */
package com.zentevel.utillibrary.utils.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface GlideBitmapResourceLoadListener {
    fun onResourceLoadSuccess(resource: Bitmap)
    fun onResourceLoadFailure(errorDrawable: Drawable?)
}
