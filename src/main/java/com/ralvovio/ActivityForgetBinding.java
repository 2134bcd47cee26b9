/*
 * Wraps the inflated activity_forget layout and exposes the welcome text, email field and reset
 * button as fields. inflate inflates the layout with no parent and hands the root to bind. bind
 * first checks that each of the three ids resolves under the root, and only then builds the
 * binding, so a caller gets either a complete binding or an exception.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the activity_forget layout.
 */
public final class ActivityForgetBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView welcomeText;
    public final EditText emailInput;
    public final View resetButton;

    private ActivityForgetBinding(LinearLayout root, TextView welcomeText, EditText emailInput, View resetButton) {
        this.root = root;
        this.welcomeText = welcomeText;
        this.emailInput = emailInput;
        this.resetButton = resetButton;
    }

    public static ActivityForgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_forget, null, false));
    }

    public static ActivityForgetBinding bind(View rootView) {
        // The ids are checked in this order, and the first one not found is named in the message
        // through Resources.getResourceName.
        int[] ids = {Ids.welcomeText, Ids.emailInput, Ids.resetButton};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException; after the check
        // passes, the three views are fetched again with findViewById.
        return new ActivityForgetBinding((LinearLayout) rootView, rootView.findViewById(Ids.welcomeText),
                rootView.findViewById(Ids.emailInput), rootView.findViewById(Ids.resetButton));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
