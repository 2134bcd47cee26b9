/*
 * Finds a child view by id under a root, typed; null when the layout has no such view.
 */
package com.ralvovio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewFinder {

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static TextView findTextView(View root, int id) {
        View view = findView(root, id);
        return view instanceof TextView ? (TextView) view : null;
    }

    public static ImageView findImageView(View root, int id) {
        View view = findView(root, id);
        return view instanceof ImageView ? (ImageView) view : null;
    }
}
