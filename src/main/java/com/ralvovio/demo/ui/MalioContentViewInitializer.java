package com.ralvovio.demo.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityMalioOrderBinding;
import com.ralvovio.LayoutBinding;
import com.ralvovio.ObservableSupplier;

/**
 * Supplier for the lazy binding. It inflates the order layout and makes its root the content view,
 * so each invocation replaces the content view.
 */
public final class MalioContentViewInitializer implements ObservableSupplier {
    final ComponentActivity activity;

    public MalioContentViewInitializer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final LayoutBinding invoke() {
        final ActivityMalioOrderBinding binding = ActivityMalioOrderBinding.inflate(activity.getLayoutInflater());
        final View root = binding.getRoot();
        activity.setContentView(root);
        return binding;
    }
}
