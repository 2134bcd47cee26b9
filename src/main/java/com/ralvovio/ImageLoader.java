/*
 * Loads an image from a URL into a view with Glide.
 */
package com.ralvovio;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }
}
