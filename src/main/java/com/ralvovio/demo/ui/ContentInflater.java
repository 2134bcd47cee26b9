package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.ActivityForgetBinding;
import com.ralvovio.FeedbackBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

/**
 * Supplier behind the lazy bindings of FeedbackActivity and ForgetActivity: invoke inflates the
 * screen's binding with the activity's inflater, installs its root as the content view and returns
 * it. Each invoke inflates a new layout and replaces the content view, so it should run only once.
 */
public final class ContentInflater implements Function0 {
    final ComponentActivity activity;

    @Override
    public final ViewBinding invoke() {
        if (activity instanceof ForgetActivity) {
            ViewBinding binding = ActivityForgetBinding.inflate(activity.getLayoutInflater());
            activity.setContentView(binding.getRoot());
            return binding;
        }
        ViewBinding binding = FeedbackBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        return binding;
    }

    public ContentInflater(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }
}
