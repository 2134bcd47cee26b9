/*
 * Picks an ImageView target for the requested resource class.
 */
package com.ralvovio;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ViewTargetFactory {
    public ViewTarget buildTarget(ImageView imageView, Class cls) {
        // Bitmap must match exactly, while any Drawable subclass is accepted. Every other class
        // throws, so callers must transcode to one of these first.
        if (Bitmap.class.equals(cls)) {
            return new BitmapImageViewTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return new DrawableImageViewTarget(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
