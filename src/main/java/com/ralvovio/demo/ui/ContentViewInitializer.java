package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityBinding;
import com.ralvovio.ObservableSupplier;
import com.ralvovio.UpdatePasswordBinding;

/**
 * Inflates the update-password layout and sets it as the activity's content view.
 */
public final class ContentViewInitializer implements ObservableSupplier {
    final ComponentActivity activity;

    public ContentViewInitializer(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call inflates a new layout and replaces the content view, so it should only run once
     * through the lazy holder.
     */
    @Override
    public final ActivityBinding invoke() {
        ActivityBinding binding = UpdatePasswordBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }
}
