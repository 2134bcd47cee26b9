/*
 * Loads an image URL into a view with Glide.
 */
package com.ralvovio;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        if (view != null) {
            Glide.with(context).load(url).into(view);
        }
    }

    public static void load(Context context, ImageView view, String url, int placeholder, int error) {
        if (view != null) {
            Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
        }
    }
}
