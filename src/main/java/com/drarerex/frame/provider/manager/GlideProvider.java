package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

/**
 * Image loading through Glide. The options are applied in the order given, so a later option
 * overrides what an earlier one set.
 */
public class GlideProvider {

    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions... options) {
        into(Glide.with(context).load(url), imageView, options);
    }

    public static void loadDrawable(Context context, @DrawableRes int drawableId, ImageView imageView, RequestOptions... options) {
        into(Glide.with(context).load(drawableId), imageView, options);
    }

    /**
     * Center crop with the frame's default corner radius.
     */
    public static RequestOptions centerCropRounded() {
        return centerCropRounded(R.dimen.frame_util_image_corner_radius);
    }

    /**
     * Center crop with corners rounded by the given dimension.
     */
    public static RequestOptions centerCropRounded(@DimenRes int radiusId) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ResourceHelper.getDimensionPixelSize(radiusId)));
    }

    /**
     * Corners rounded by the given dimension, without cropping.
     */
    public static RequestOptions rounded(@DimenRes int radiusId) {
        return RequestOptions.bitmapTransform(new RoundedCorners(ResourceHelper.getDimensionPixelSize(radiusId)));
    }

    /**
     * The frame's default corner radius, without cropping.
     */
    public static RequestOptions rounded() {
        return rounded(R.dimen.frame_util_image_corner_radius);
    }

    private static void into(RequestBuilder<Drawable> requestBuilder, ImageView imageView, RequestOptions... options) {
        for (RequestOptions option : options) {
            requestBuilder = requestBuilder.apply(option);
        }
        requestBuilder.into(imageView);
    }
}
