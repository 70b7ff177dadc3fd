// Stand-in for com.stfalcon:chatkit (a fork; not served): loads an image url into an ImageView.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

public interface ImageLoader {

    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
