/*
 * Builds the notification screen's view binding on first use: invoke inflates the layout with the
 * activity's inflater, installs its root as the content view and returns the binding for the lazy
 * holder to cache.
 */
package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityNotificationBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

public final class NotificationContentViewInitializer implements Function0 {
    final ComponentActivity activity;

    public NotificationContentViewInitializer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        final ActivityNotificationBinding binding = ActivityNotificationBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }
}
