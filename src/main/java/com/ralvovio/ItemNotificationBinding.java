/*
 * Binds a notification row: title, content and time text views found under a LinearLayout root.
 * The static bind method is the only path to the constructor. It stops at the first lookup that
 * returns null and throws NullPointerException with that id's resource name.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the item_notification layout, bound by hand.
 */
public final class ItemNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView timeText;

    private ItemNotificationBinding(LinearLayout rootView, TextView titleText, TextView contentText, TextView timeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ItemNotificationBinding bind(View rootView) {
        // id tracks the current lookup, so if only the title is found the exception names
        // textContent.
        int id = IdRes.textTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = IdRes.textContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
                // ItemInviteBackBinding looks up this same IdRes.textTime id for its time view.
                id = IdRes.textTime;
                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                if (timeText != null) {
                    // Reached only when all three views exist, and the cast to LinearLayout throws
                    // ClassCastException for any other root type.
                    return new ItemNotificationBinding((LinearLayout) rootView, titleText, contentText, timeText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
