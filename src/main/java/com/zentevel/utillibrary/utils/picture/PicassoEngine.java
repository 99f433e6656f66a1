/*
 * Loads pictures for PictureSelector's preview, folder and grid views with Glide through one
 * shared instance. Each load first passes canLoad, so no request starts for a finishing or
 * destroyed activity. The preview with a long-image view decodes a bitmap and lets showPreview
 * choose the view that shows it. The other loads go straight into an ImageView.
 */
package com.zentevel.utillibrary.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image engine. The name is historical: images are loaded with Glide.
 * Written in Java without @Override so it builds against the ImageEngine of either
 * PictureSelector 2.7.3 build (rc05 has two more methods than rc10).
 */
public class PicassoEngine implements ImageEngine {

    private static volatile PicassoEngine instance;

    private PicassoEngine() {
    }

    public static PicassoEngine createPicassoEngine() {
        // The outer check skips the lock once the engine exists. The inner check stops two threads
        // that both saw null from creating two engines. The field is volatile, so readers outside
        // the lock see a fully built engine.
        if (instance == null) {
            synchronized (PicassoEngine.class) {
                if (instance == null) {
                    instance = new PicassoEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Preview image.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide refuses loads for a destroyed activity, so this check comes first.
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview image that may be a long picture: those go to the zoomable long-image view.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (!canLoad(context)) {
            return;
        }
        // The image is loaded as a bitmap so that its size can be measured before a view is
        // chosen. The callback shows loading at the start and hides it on failure or success.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                showPreview(resource, imageView, longImageView);
            }

            // No reference to the bitmap is kept here, so there is nothing to clear.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * Album folder cover.
     */
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // The radius is 8 dp in pixels, truncated by the cast: at density 2.625, 8 × 2.625 = 21.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // The image is decoded at 180 × 180 px and cropped to fill it before rounding, so the
        // corners are cut from the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }

    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Grid thumbnail.
     */
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Thumbnails are requested at 200 × 200 px and centre-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    private static void showPreview(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Without a long-image view, a picture never counts as long.
        boolean isLong = longImageView != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
        if (longImageView != null) {
            longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
        }
        // Only one of the two views stays visible, so a normal picture hides the view a long one
        // used, and the reverse.
        imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
        if (isLong) {
            // Quick-scale and zoom let the user enlarge and pan a tall picture, starting from the
            // centre-crop scale.
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0f, new PointF(0f, 0f), 0));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static boolean canLoad(Context context) {
        // An activity context may load only while it is neither finishing nor destroyed; any other
        // non-null context passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
