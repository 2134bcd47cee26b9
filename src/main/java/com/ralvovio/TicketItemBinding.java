/*
 * Wraps one ticket row: bind looks up five child views by id under the given root and keeps them
 * in public final fields, while getRoot hands back the root cast to LinearLayout. The constructor
 * is private, so bind is the only way in, and it returns a binding only once all five views were
 * found; no field is ever null.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the item_ticket layout, bound by hand.
 */
public final class TicketItemBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, unlike the child views.
     */
    private final LinearLayout rootView;
    public final View detailView;
    public final View closeButton;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView statusText;

    private TicketItemBinding(LinearLayout rootView, View detailView, View closeButton, TextView titleView, TextView dateView, TextView statusText) {
        this.rootView = rootView;
        this.detailView = detailView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.dateView = dateView;
        this.statusText = statusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static TicketItemBinding bind(View rootView) {
        // The id is set before each lookup so that, when a lookup fails, the throw below still
        // holds the id that was missing: if textTitle is absent, id ends as IdRes.textTitle.
        int id = IdRes.layoutDetail;
        View detailView = ViewBindings.findChildViewById(rootView, id);
        if (detailView != null) {
            id = IdRes.btnClose;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = IdRes.textTitle;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = IdRes.textDate;
                    TextView dateView = ViewBindings.findChildViewById(rootView, id);
                    if (dateView != null) {
                        id = IdRes.textStatus;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            // The cast assumes the layout's root is a LinearLayout; any other root
                            // throws ClassCastException here.
                            return new TicketItemBinding((LinearLayout) rootView, detailView, closeButton, titleView, dateView, statusText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
