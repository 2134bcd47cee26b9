/*
 * Wraps an inflated main_drawer layout: the root DrawerLayout and its NavigationView. inflate
 * inflates with no parent and hands the view to bind. bind looks up the navigation view and throws
 * NullPointerException naming its id if it is absent.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds typed references to the views of the main_drawer layout.
 */
public final class MainDrawerBinding implements ViewBinding {
    private final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    private MainDrawerBinding(DrawerLayout root, NavigationView navigationView) {
        this.root = root;
        // drawerLayout and root are the same object, because the root view is the drawer itself.
        this.drawerLayout = root;
        this.navigationView = navigationView;
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(Layouts.main_drawer, null, false));
    }

    public static MainDrawerBinding bind(View rootView) {
        // Uses plain findViewById, which also checks the root view itself, unlike the child-only
        // lookups of the item bindings.
        NavigationView navigationView = rootView.findViewById(IdRes.navigationView);
        if (navigationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdRes.navigationView)));
        }
        return new MainDrawerBinding((DrawerLayout) rootView, navigationView);
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }
}
