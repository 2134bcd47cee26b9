package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.FeedbackBinding;
import com.ralvovio.FeedbackBindingHolder;
import com.ralvovio.ObservableSupplier;

/**
 * Supplier behind FeedbackActivity's lazy binding; each invoke inflates a new layout and replaces
 * the content view, so it should run only once.
 */
public final class ContentInflater implements ObservableSupplier {
    final ComponentActivity activity;

    @Override
    public final FeedbackBindingHolder invoke() {
        FeedbackBindingHolder feedbackBindingHolder = FeedbackBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(feedbackBindingHolder.getRoot());
        return feedbackBindingHolder;
    }

    public ContentInflater(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }
}
