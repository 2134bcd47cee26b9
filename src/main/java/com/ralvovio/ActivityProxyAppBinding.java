/*
 * Binds the activity_proxy_app layout to typed fields: the auto switch, the app list, the search
 * box and a menu button. inflate inflates the layout with no parent and hands the root to bind.
 * bind looks up all four children before deciding, and if any lookup fails no binding is made.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_proxy_app layout (the per-app proxy screen).
 */
public final class ActivityProxyAppBinding implements ViewBinding {
    private final LinearLayout root;
    public final SwitchCompat autoSwitch;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final View menuButton;

    private ActivityProxyAppBinding(LinearLayout root, SwitchCompat autoSwitch, RecyclerView recyclerView, SearchView searchView, View menuButton) {
        this.root = root;
        this.autoSwitch = autoSwitch;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.menuButton = menuButton;
    }

    public static ActivityProxyAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_proxy_app, null, false));
    }

    public static ActivityProxyAppBinding bind(View rootView) {
        SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, IdRes.autoSwitch);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, IdRes.recyclerView);
        SearchView searchView = ViewBindings.findChildViewById(rootView, IdRes.searchView);
        View menuButton = ViewBindings.findChildViewById(rootView, IdRes.menuButton);
        // The message names only the layout and not the missing id, so finding the cause means
        // checking all four ids against the layout.
        if (autoSwitch == null || recyclerView == null || searchView == null || menuButton == null) {
            throw new NullPointerException("Missing required view in activity_proxy_app");
        }
        // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
        return new ActivityProxyAppBinding((LinearLayout) rootView, autoSwitch, recyclerView, searchView, menuButton);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
