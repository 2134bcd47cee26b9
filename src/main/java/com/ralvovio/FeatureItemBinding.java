/*
 * Binds one feature line of a plan card: bind verifies that the icon and the text view both exist
 * under the root, then keeps them with that root, which must be a LinearLayout.
 */
package com.ralvovio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of item_store_plan_content: one feature line of a plan card (icon and text).
 */
public final class FeatureItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView imageSupport;
    public final TextView textName;

    private FeatureItemBinding(LinearLayout root, ImageView imageSupport, TextView textName) {
        this.root = root;
        this.imageSupport = imageSupport;
        this.textName = textName;
    }

    public static FeatureItemBinding bind(View rootView) {
        // Both ids are checked before either view is taken; a missing one throws a
        // NullPointerException naming its resource, and the icon is checked first.
        int[] ids = {IdRes.imageSupport, IdRes.textName};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // A root that is not a LinearLayout, or a view of the wrong type under either id, throws
        // ClassCastException here.
        return new FeatureItemBinding((LinearLayout) rootView, rootView.findViewById(IdRes.imageSupport),
                rootView.findViewById(IdRes.textName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
