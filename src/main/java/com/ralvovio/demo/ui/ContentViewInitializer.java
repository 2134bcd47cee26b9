/*
 * Serves as the one-time initializer for a Kotlin lazy in UpdatePasswordActivity, so the first
 * read of the binding inflates the layout and installs it, and every later read returns that same
 * binding.
 */
package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.UpdatePasswordBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates the update-password layout and sets it as the activity's content view.
 */
public final class ContentViewInitializer implements Function0 {
    final ComponentActivity activity;

    public ContentViewInitializer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        ViewBinding binding = UpdatePasswordBinding.inflate(activity.getLayoutInflater());
        // Because the content view is set inside this call, the layout exists only after the
        // binding has first been read.
        activity.setContentView(binding.getRoot());
        return binding;
    }
}
