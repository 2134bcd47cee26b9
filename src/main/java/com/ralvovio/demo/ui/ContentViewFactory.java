/*
 * Implements a no-argument Kotlin function so that it can act as a lazy initializer. Each invoke
 * inflates a fresh binding, so repeated calls would replace the content view.
 */
package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import androidx.viewbinding.ViewBinding;

import com.ralvovio.MainDrawerBinding;

import kotlin.jvm.functions.Function0;

// Inflates the drawer layout binding and sets it as the activity's content view
public  final class ContentViewFactory implements Function0<ViewBinding> {

    final ComponentActivity activity;

    public ContentViewFactory(ComponentActivity componentActivity) {
        activity = componentActivity;
    }

    @Override
    public final ViewBinding invoke() {
        ViewBinding binding = MainDrawerBinding.inflate(activity.getLayoutInflater());
        // Setting the root here means that obtaining the binding is enough to install the layout.
        activity.setContentView(binding.getRoot());
        return binding;
    }
}
