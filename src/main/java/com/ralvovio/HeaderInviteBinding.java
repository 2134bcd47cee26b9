/*
 * Binds the invite list header: bind finds the back-rate text, the back-sum text and the code list
 * under the root, and the binding keeps them with that root, which getRoot returns as a
 * LinearLayout.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the header_invite layout, bound by hand.
 */
public final class HeaderInviteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView backRateText;
    public final TextView backSumText;
    public final RecyclerView codeList;

    private HeaderInviteBinding(LinearLayout rootView, TextView backRateText, TextView backSumText, RecyclerView codeList) {
        this.rootView = rootView;
        this.backRateText = backRateText;
        this.backSumText = backSumText;
        this.codeList = codeList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static HeaderInviteBinding bind(View rootView) {
        // The lookups are nested, so each runs only after the one before it found its view, and id
        // always holds the id searched last; the throw below names that id.
        int id = IdRes.textBackRate;
        TextView backRateText = ViewBindings.findChildViewById(rootView, id);
        if (backRateText != null) {
            id = IdRes.textBackSum;
            TextView backSumText = ViewBindings.findChildViewById(rootView, id);
            if (backSumText != null) {
                id = IdRes.recyclerCode;
                RecyclerView codeList = ViewBindings.findChildViewById(rootView, id);
                if (codeList != null) {
                    // Reached only when all three views exist; the cast of the root to
                    // LinearLayout can still throw ClassCastException.
                    return new HeaderInviteBinding((LinearLayout) rootView, backRateText, backSumText, codeList);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
