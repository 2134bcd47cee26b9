/*
 * Binds the invite fragment's layout: bind finds its one required child, a RecyclerView, and keeps
 * it with the root, which getRoot returns as a ConstraintLayout.
 */
package com.ralvovio;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInviteBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    private FragmentInviteBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The view must itself be a ConstraintLayout containing the recycler with IdRes.recyclerBack.
     * Otherwise the cast fails, or a NullPointerException names the missing ID.
     */
    public static FragmentInviteBinding bind(View view) {
        int recyclerBack = IdRes.recyclerBack;
        // The search covers views below the given one, and a view under this id that is not a
        // RecyclerView fails with ClassCastException.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, recyclerBack);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(recyclerBack));
        }
        // The lookup runs before this cast, so a missing recycler is reported even when the view
        // is not a ConstraintLayout.
        return new FragmentInviteBinding((ConstraintLayout) view, recyclerView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
