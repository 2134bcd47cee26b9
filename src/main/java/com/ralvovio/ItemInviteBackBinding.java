/*
 * Finds the three text views of an invite-back row under a root view and keeps them with the root,
 * cast to LinearLayout. The constructor is private, so bind is the only way in. bind checks each
 * view in turn and throws NullPointerException naming the first id it cannot find.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the item_invite_back layout, bound by hand.
 */
public final class ItemInviteBackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView idText;
    public final TextView backText;
    public final TextView timeText;

    private ItemInviteBackBinding(LinearLayout rootView, TextView idText, TextView backText, TextView timeText) {
        this.rootView = rootView;
        this.idText = idText;
        this.backText = backText;
        this.timeText = timeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ItemInviteBackBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a miss the final throw names
        // that view, for example textBack when only textId was found.
        int id = IdRes.textId;
        TextView idText = ViewBindings.findChildViewById(rootView, id);
        if (idText != null) {
            id = IdRes.textBack;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText != null) {
                id = IdRes.textTime;
                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                if (timeText != null) {
                    // Reached only when all three lookups succeed, and the cast throws
                    // ClassCastException if the root is not a LinearLayout.
                    return new ItemInviteBackBinding((LinearLayout) rootView, idText, backText, timeText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
