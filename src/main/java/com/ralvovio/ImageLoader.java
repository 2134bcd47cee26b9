/*
 * Loads an image address into a view with Glide: a web address or one of the app's own drawables
 * (android.resource://, vectors included).
 */
package com.ralvovio;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        if (view != null) {
            Glide.with(context).load(model(url)).into(view);
        }
    }

    public static void load(Context context, ImageView view, String url, int placeholder, int error) {
        if (view != null) {
            Glide.with(context).load(model(url)).placeholder(placeholder).error(error).into(view);
        }
    }

    // As a Uri, an android.resource address reaches Glide's drawable decoder.
    private static Uri model(String url) {
        return url == null ? null : Uri.parse(url);
    }
}
