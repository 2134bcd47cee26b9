package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.FeedbackBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

/**
 * Supplier behind FeedbackActivity's lazy binding; each invoke inflates a new layout and replaces
 * the content view, so it should run only once.
 */
public final class ContentInflater implements Function0 {
    final ComponentActivity activity;

    @Override
    public final ViewBinding invoke() {
        ViewBinding feedbackBindingHolder = FeedbackBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(feedbackBindingHolder.getRoot());
        return feedbackBindingHolder;
    }

    public ContentInflater(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }
}
