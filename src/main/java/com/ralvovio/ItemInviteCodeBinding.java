/*
 * Binds an invite-code row: a text view for the code and two copy buttons. The buttons are kept
 * only as View, so any view type matches their ids. bind is the only way to build one; it looks
 * the views up in order and throws NullPointerException naming the first id that is missing.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the item_invite_code layout, bound by hand.
 */
public final class ItemInviteCodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView codeText;
    public final View copyCodeButton;
    public final View copyLinkButton;

    private ItemInviteCodeBinding(LinearLayout rootView, TextView codeText, View copyCodeButton, View copyLinkButton) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.copyCodeButton = copyCodeButton;
        this.copyLinkButton = copyLinkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ItemInviteCodeBinding bind(View rootView) {
        // Each step reassigns id before its lookup, and the throw at the end reads it, so the
        // message names the view whose lookup returned null, for example btnCopyLink when only the
        // first two were found.
        int id = IdRes.textCode;
        TextView codeText = ViewBindings.findChildViewById(rootView, id);
        if (codeText != null) {
            id = IdRes.btnCopyCode;
            View copyCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (copyCodeButton != null) {
                id = IdRes.btnCopyLink;
                View copyLinkButton = ViewBindings.findChildViewById(rootView, id);
                if (copyLinkButton != null) {
                    // Reached only when all three lookups succeed, and the root must be a
                    // LinearLayout or the cast fails.
                    return new ItemInviteCodeBinding((LinearLayout) rootView, codeText, copyCodeButton, copyLinkButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
