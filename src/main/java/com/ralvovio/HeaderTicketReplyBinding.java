/*
 * Binds the ticket reply header: bind finds the title text, the status text and the reply button
 * under the root, and the binding keeps them with that root, which getRoot returns as a
 * LinearLayout.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the header_ticket_reply layout, bound by hand.
 */
public final class HeaderTicketReplyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView status;
    public final View replyButton;

    private HeaderTicketReplyBinding(LinearLayout rootView, TextView title, TextView status, View replyButton) {
        this.rootView = rootView;
        this.title = title;
        this.status = status;
        this.replyButton = replyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static HeaderTicketReplyBinding bind(View rootView) {
        // Each lookup runs only after the one before it found its view, and id is set before each
        // search, so the throw below reports the id that was searched last.
        int id = IdRes.textTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = IdRes.textStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status != null) {
                id = IdRes.btnReply;
                View replyButton = ViewBindings.findChildViewById(rootView, id);
                if (replyButton != null) {
                    // Reached only when all three views exist; a root that is not a LinearLayout
                    // still fails here with ClassCastException.
                    return new HeaderTicketReplyBinding((LinearLayout) rootView, title, status, replyButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
