/*
 * Callback for GlideUtil drawable loads: success gets the drawable, failure a nullable error
 * drawable.
 */
package com.zentevel.utillibrary.utils.glide

import android.graphics.drawable.Drawable

interface GlideDrawableResourceLoadListener {
    fun onResourceLoadSuccess(resource: Drawable)
    fun onResourceLoadFailure(errorDrawable: Drawable?)
}
