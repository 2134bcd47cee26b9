/*
 * Presents a Glide resource holding a Bitmap as a BitmapDrawable resource. Size, recycling and
 * initialization go to the wrapped resource, while get builds the drawable from its bitmap.
 */
package com.ralvovio;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource, Initializable {
    private final Resource delegate;
    private final Resources resources;

    private BitmapDrawableResource(Resources resources, Resource delegate) {
        this.resources = Preconditions.checkNotNull(resources);
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    /**
     * A null resource yields null, not a wrapper, but a null Resources with a non-null resource
     * still fails the constructor's null check.
     */
    public static Resource wrap(Resources resources, Resource drawableResource) {
        if (drawableResource == null) {
            return null;
        } else {
            return new BitmapDrawableResource(resources, drawableResource);
        }
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // The cast requires the delegate to hold a Bitmap, and each call makes a new drawable
        // around that same bitmap.
        return new BitmapDrawable(resources, (Bitmap) delegate.get());
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public void recycle() {
        delegate.recycle();
    }

    @Override
    public void initialize() {
        // Initialization is forwarded only when the delegate supports it; otherwise this does
        // nothing.
        if (delegate instanceof Initializable) {
            ((Initializable) delegate).initialize();
        }

    }
}
