/*
 * Wraps Glide requests for ImageViews in one-call helpers that differ by source type (path or URL
 * string, resource id, Bitmap, Drawable) and by extra options: placeholder, error image, circle
 * crop, blur or disk cache strategy. Every helper starts with Glide.with(imageView), so the
 * request follows the lifecycle of whatever hosts that view. Most helpers end in into(imageView),
 * and Glide sets the image on the view. The loadImageWith* helpers instead pass the result to a
 * GlideDrawableResourceLoadListener or GlideBitmapResourceLoadListener through a SimpleTarget, and
 * use the view only for that lifecycle binding.
 */
package com.zentevel.utillibrary.utils.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Holds no state: each call builds a fresh request, and a new into(imageView) on the same view
 * replaces any earlier request still pending for it.
 */
object GlideUtil {

    /**
     *  普通加载
     */
    fun loadImage(imageView: ImageView, resPath: String?) {
        // Glide resolves the string as a URL, file path or URI, and the crossfade fades the loaded
        // image in instead of swapping it instantly.
        Glide.with(imageView)
            .load(resPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Same as the path overload but for a resource id; a null id is handed to Glide as is.
     */
    fun loadImage(imageView: ImageView, resID: Int?) {
        Glide.with(imageView)
            .load(resID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     *  加载圆形效果图片
     */
    fun loadCircleImage(imageView: ImageView, resPath: String?) {
        // CenterCrop runs first so the image fills the view's box, then RoundedCorners(200) cuts
        // 200 px corners: a 300 px square view shows a circle, while a 600 px one shows a rounded
        // square.
        Glide.with(imageView)
            .load(resPath)
            .apply(
                RequestOptions().transform(CenterCrop(), RoundedCorners(200))
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Resource-id form of the circle loader, with the same 200 px corner limit.
     */
    fun loadCircleImage(imageView: ImageView, resID: Int?) {
        Glide.with(imageView)
            .load(resID)
            .apply(
                RequestOptions().transform(CenterCrop(), RoundedCorners(200))
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     *  其他类型图片加载
     */

    /**
     *  加载bitmap
     */
    fun loadImage(imageView: ImageView, bitmap: Bitmap?) {
        // Glide does not write an in-memory Bitmap to the disk cache, so this only displays the
        // given bitmap with the crossfade.
        Glide.with(imageView)
            .load(bitmap)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    //占位图
    fun loadImage(imageView: ImageView, placeholderID: Int, resPath: String?) {
        // The placeholder id shows while the path loads; here it comes before the path, unlike the
        // Drawable overload where it follows.
        Glide.with(imageView)
            .load(resPath)
            .placeholder(placeholderID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     *  加载drawable
     */
    fun loadImage(imageView: ImageView, drawable: Drawable) {
        // A Drawable model is also kept out of the disk cache, and unlike the String and Int
        // overloads the drawable here is non-null.
        Glide.with(imageView)
            .load(drawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Argument order is drawable then placeholder id, the reverse of the placeholder-first String
     * and Int overloads.
     */
    fun loadImage(imageView: ImageView, drawable: Drawable, placeholderID: Int) {
        Glide.with(imageView)
            .load(drawable)
            .placeholder(placeholderID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }


    /**
     *  加载resID
     */
    fun loadImage(imageView: ImageView, placeholderID: Int, resID: Int) {

        // Both ids are Int, so only position tells them apart: the first is the placeholder, the
        // second the image, and swapping them shows the placeholder as the image.
        Glide.with(imageView)
            .load(resID)
            .placeholder(placeholderID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

    }

    /**
     *  加载url,存在网络加载问题请检查
     */
    fun loadImage(imageView: ImageView, string: String?, placeholderID: Int, errorID: Int) {
        // The error id replaces the placeholder when the load fails, and with no fallback set a
        // null string also ends at the error image.
        Glide.with(imageView).load(string)
            .placeholder(placeholderID)
            .error(errorID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     *  getDrawableLoad
     */
    fun loadImageWithDrawable(
        imageView: ImageView,
        resID: Int,
        glideDrawableResourceLoadListener: GlideDrawableResourceLoadListener
    ) {
        // asDrawable with a SimpleTarget hands the decoded Drawable to the listener instead of the
        // view; the default SimpleTarget asks for the original size, not the view's size.
        Glide.with(imageView)
            .asDrawable()
            .load(resID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawableResourceLoadListener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // No placeholder or error image is set, so errorDrawable arrives null on
                    // failure.
                    glideDrawableResourceLoadListener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  getDrawableLoad with holder
     */
    fun loadImageWithDrawable(
        imageView: ImageView,
        resID: Int,
        placeholderID: Int,
        glideDrawableResourceLoadListener: GlideDrawableResourceLoadListener
    ) {
        // Adds a placeholder id to the resource-id drawable load; results still go only to the
        // listener.
        Glide.with(imageView)
            .asDrawable()
            .load(resID)
            .placeholder(placeholderID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawableResourceLoadListener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // With no error image set, Glide passes the placeholder drawable on failure,
                    // so the listener receives that rather than null.
                    glideDrawableResourceLoadListener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  getDrawableLoad with url
     */
    fun loadImageWithDrawable(
        imageView: ImageView,
        urlPath: String,
        placeholderID: Int,
        glideDrawableResourceLoadListener: GlideDrawableResourceLoadListener
    ) {
        // URL form of the drawable loader; urlPath is non-null, so a missing URL has to be handled
        // before calling.
        Glide.with(imageView)
            .asDrawable()
            .load(urlPath)
            .placeholder(placeholderID)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawableResourceLoadListener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    glideDrawableResourceLoadListener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  getBitmapLoad
     */
    fun loadImageWithBitmap(
        imageView: ImageView,
        resID: Int,
        glideBitmapResourceLoadListener: GlideBitmapResourceLoadListener
    ) {
        // asBitmap makes this a Bitmap request, so the crossfade must be BitmapTransitionOptions;
        // DrawableTransitionOptions would not match its type.
        Glide.with(imageView)
            .asBitmap()
            .load(resID)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    glideBitmapResourceLoadListener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // With neither placeholder nor error image set, errorDrawable is null here.
                    glideBitmapResourceLoadListener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  getBitmapLoad with holder
     */
    fun loadImageWithBitmap(
        imageView: ImageView,
        resID: Int,
        placeholderID: Int,
        glideBitmapResourceLoadListener: GlideBitmapResourceLoadListener
    ) {
        // Resource-id bitmap load with a placeholder; on failure the listener gets the placeholder
        // drawable, since no error image is set.
        Glide.with(imageView)
            .asBitmap()
            .load(resID)
            .placeholder(placeholderID)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    glideBitmapResourceLoadListener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    glideBitmapResourceLoadListener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  getBitmap with url
     */
    fun loadImageWithBitmap(
        imageView: ImageView,
        string: String?,
        placeholderID: Int,
        errorID: Int,
        listener: GlideBitmapResourceLoadListener
    ) {
        // Both placeholder and error ids are set, so a failed load, or a null string with no
        // fallback, reports the error drawable to the listener.
        Glide.with(imageView).asBitmap().load(string)
            .placeholder(placeholderID)
            .error(errorID)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    listener.onResourceLoadSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    listener.onResourceLoadFailure(errorDrawable)
                }
            })
    }

    /**
     *  缓存
     */
    fun loadImageByDiskCacheStrategy(
        imageView: ImageView,
        string: String,
        placeholderID: Int,
        errorID: Int,
        strategy: DiskCacheStrategy
    ) {
        // Unlike the other view loaders, this one uses asBitmap with no crossfade and lets the
        // caller pick the disk cache mode, e.g. DiskCacheStrategy.NONE to skip disk caching for
        // this URL.
        Glide.with(imageView).asBitmap().load(string)
            .placeholder(placeholderID)
            .error(errorID)
            .diskCacheStrategy(strategy)
            .into(imageView)
    }

    /**
     *  加载模糊图片
     */

    fun loadImageByBlur(imageView: ImageView, resPath: String?, radius: Int) {
        // An explicit transform stops Glide from adding its scale-type crop for the view, and a
        // larger radius gives a stronger blur.
        Glide.with(imageView)
            .load(resPath)
            .transform(BlurTransformation(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * Resource-id form of the blur loader; the radius goes to BlurTransformation unchanged.
     */
    fun loadImageByBlur(imageView: ImageView, resID: Int?, radius: Int) {
        Glide.with(imageView)
            .load(resID)
            .transform(BlurTransformation(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
