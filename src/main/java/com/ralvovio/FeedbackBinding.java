/*
 * Binds the feedback screen's views: inflate builds the layout with the given inflater and hands
 * its root to bind, which finds the email and Telegram buttons and keeps them with the
 * LinearLayout root. The one-argument inflate gives a view with no parent.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the activity_feedback layout, bound by hand.
 */
public final class FeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View emailButton;
    public final View telegramButton;

    private FeedbackBinding(LinearLayout rootView, View emailButton, View telegramButton) {
        this.rootView = rootView;
        this.emailButton = emailButton;
        this.telegramButton = telegramButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching happens below, so bind always receives the
        // layout's own root and not the parent.
        View root = inflater.inflate(LayoutRes.activity_feedback, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static FeedbackBinding bind(View rootView) {
        // id is moved on before each lookup so that, when the throw below is reached, it holds the
        // id of the view that was not found.
        int id = IdRes.btnEmail;
        View emailButton = ViewBindings.findChildViewById(rootView, id);
        if (emailButton != null) {
            id = IdRes.btnTelegram;
            View telegramButton = ViewBindings.findChildViewById(rootView, id);
            if (telegramButton != null) {
                return new FeedbackBinding((LinearLayout) rootView, emailButton, telegramButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
