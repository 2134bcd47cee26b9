/*
 * Looks up the four child views of an inflated item_proxy_app row once, by id, and keeps them as
 * final fields. A list adapter can then fill a row's icon, label, package name and check box
 * without searching the view tree again. If any view is missing, bind stops at once with a
 * NullPointerException.
 */
package com.ralvovio;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one item_proxy_app row: the app's icon, label, package name and check box.
 */
public final class ProxyItemBinding implements ViewBinding {
    private final View root;
    public final ImageView icon;
    public final TextView name;
    public final TextView packageName;
    public final CheckBox checkBox;

    private ProxyItemBinding(View root, ImageView icon, TextView name, TextView packageName, CheckBox checkBox) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.checkBox = checkBox;
    }

    /**
     * rootView must already be inflated from a layout with these four ids; findChildViewById
     * searches the views under it.
     */
    public static ProxyItemBinding bind(View rootView) {
        ImageView icon = ViewBindings.findChildViewById(rootView, IdRes.icon);
        TextView name = ViewBindings.findChildViewById(rootView, IdRes.name);
        TextView packageName = ViewBindings.findChildViewById(rootView, IdRes.packageName);
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, IdRes.checkBox);
        // All four views are checked before the constructor runs, so a binding never holds a null
        // view.
        if (icon == null || name == null || packageName == null || checkBox == null) {
            throw new NullPointerException("Missing required view in item_proxy_app");
        }
        return new ProxyItemBinding(rootView, icon, name, packageName, checkBox);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
