package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the item_ticket_reply_user layout, bound by hand.
 */
public final class ItemTicketReplyUserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView nickname;

    private ItemTicketReplyUserBinding(LinearLayout rootView, TextView nickname) {
        this.rootView = rootView;
        this.nickname = nickname;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ItemTicketReplyUserBinding bind(View rootView) {
        int id = IdRes.textName;
        TextView nickname = ViewBindings.findChildViewById(rootView, id);
        if (nickname != null) {
            return new ItemTicketReplyUserBinding((LinearLayout) rootView, nickname);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
