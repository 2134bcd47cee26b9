/*
 * Binds a billing-cycle chip: a LinearLayout, a TextView and a RadioButton under a FrameLayout
 * root. bind first checks all three ids and throws NullPointerException for the first one missing.
 * It then looks each view up a second time with findViewById to pass them to the private
 * constructor.
 */
package com.ralvovio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of item_order_cycle: one billing-cycle chip.
 */
public final class ItemOrderCycleBinding implements ViewBinding {
    private final FrameLayout root;
    public final LinearLayout cycleLayout;
    public final TextView cycleText;
    public final RadioButton cycleCheck;

    private ItemOrderCycleBinding(FrameLayout root, LinearLayout cycleLayout, TextView cycleText, RadioButton cycleCheck) {
        this.root = root;
        this.cycleLayout = cycleLayout;
        this.cycleText = cycleText;
        this.cycleCheck = cycleCheck;
    }

    public static ItemOrderCycleBinding bind(View rootView) {
        // The order of this array decides which missing id is reported when more than one is
        // absent.
        int[] ids = {IdRes.cycleLayout, IdRes.cycleText, IdRes.cycleCheck};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The second lookups cannot miss after the check, but their results are cast to the
        // parameter types, so a view of the wrong class fails here with ClassCastException.
        return new ItemOrderCycleBinding((FrameLayout) rootView, rootView.findViewById(IdRes.cycleLayout),
                rootView.findViewById(IdRes.cycleText),
                rootView.findViewById(IdRes.cycleCheck));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
