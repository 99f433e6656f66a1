// Stand-in for TUIKit (not served): loads chat pictures with Glide, with rounded corners (and blurred for locked ones).
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideEngine {

    /** Loads filePath cropped to the view with corners of radius px. */
    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        Glide.with(imageView)
                .load(filePath)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, (int) radius)))
                .listener(listener)
                .into(imageView);
    }

    /** As loadCornerImage, blurred by blurRadius (a picture still to be paid for). */
    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius, int blurRadius) {
        Glide.with(imageView)
                .load(filePath)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(Math.max(1, blurRadius)),
                        new RoundedCorners(Math.max(1, (int) radius))))
                .listener(listener)
                .into(imageView);
    }

    /** Loads filePath whole (not cropped) with corners of radius px. */
    public static void loadCornerImage2(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        Glide.with(imageView)
                .load(filePath)
                .transform(new RoundedCorners(Math.max(1, (int) radius)))
                .listener(listener)
                .into(imageView);
    }
}
