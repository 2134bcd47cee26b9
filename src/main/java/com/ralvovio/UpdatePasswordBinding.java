/*
 * Binds the update-password screen. inflate builds the layout with no parent and passes its root
 * to bind. bind first checks that all five required child views exist, then fetches each again by
 * id and stores it in a public final field. getRoot returns that root as a LinearLayout.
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
 * Holds typed references to the views of the activity_update_password layout.
 */
public final class UpdatePasswordBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView welcomeText;
    public final EditText oldPasswordInput;
    public final EditText passwordInput;
    public final View toggleButton;
    public final View submitButton;

    private UpdatePasswordBinding(LinearLayout root, TextView welcomeText, EditText oldPasswordInput,
            EditText passwordInput, View toggleButton, View submitButton) {
        this.root = root;
        this.welcomeText = welcomeText;
        this.oldPasswordInput = oldPasswordInput;
        this.passwordInput = passwordInput;
        this.toggleButton = toggleButton;
        this.submitButton = submitButton;
    }

    public static UpdatePasswordBinding inflate(LayoutInflater inflater) {
        // With no parent given, the caller must attach getRoot itself, for example through
        // setContentView.
        return bind(inflater.inflate(LayoutRes.activity_update_password, null, false));
    }

    public static UpdatePasswordBinding bind(View rootView) {
        // The order of this array decides which view is reported when several are absent: the
        // first one found missing throws.
        int[] ids = {Ids.welcomeText, Ids.oldPasswordInput, Ids.passwordInput, Ids.toggleButton, Ids.submitButton};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up a second time; the loop above guarantees a non-null result, but
        // casting the root still throws ClassCastException if the layout's root is not a
        // LinearLayout.
        return new UpdatePasswordBinding((LinearLayout) rootView, rootView.findViewById(Ids.welcomeText),
                rootView.findViewById(Ids.oldPasswordInput), rootView.findViewById(Ids.passwordInput),
                rootView.findViewById(Ids.toggleButton), rootView.findViewById(Ids.submitButton));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
