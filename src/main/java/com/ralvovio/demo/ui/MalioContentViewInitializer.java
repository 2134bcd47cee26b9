/*
 * Builds the order screen's view binding on first use: invoke inflates the layout with the
 * activity's own inflater, installs its root as the content view and returns the binding, so a
 * lazy holder can cache it.
 */
package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityMalioOrderBinding;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

public final class MalioContentViewInitializer implements Function0<ViewBinding> {
    final ComponentActivity activity;

    public MalioContentViewInitializer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        final ActivityMalioOrderBinding binding = ActivityMalioOrderBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }
}
