/*
 * Lazily builds a screen's binding: invoke inflates ActivityForgetBinding with the activity's
 * inflater, installs its root as the content view and returns it, for whatever activity is passed
 * in.
 */
package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityBinding;
import com.ralvovio.ActivityForgetBinding;
import com.ralvovio.ObservableSupplier;

public final class ContentInflater implements ObservableSupplier {
    final ComponentActivity activity;

    @Override
    public final ActivityBinding invoke() {
        ActivityBinding binding = ActivityForgetBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }

    public ContentInflater(ComponentActivity activity) {
        this.activity = activity;
    }
}
