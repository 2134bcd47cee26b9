/*
 * Binds an order-list row: plan name, price and creation-time text views under a LinearLayout
 * root. bind checks each id in order and throws NullPointerException with the resource name of the
 * first one missing. It then fetches the three views again with findViewById for the private
 * constructor.
 */
package com.ralvovio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of item_order: one row of the order list.
 */
public final class OrderItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvPlanName;
    public final TextView tvPrice;
    public final TextView tvCreateTime;

    private OrderItemBinding(LinearLayout root, TextView tvPlanName, TextView tvPrice, TextView tvCreateTime) {
        this.root = root;
        this.tvPlanName = tvPlanName;
        this.tvPrice = tvPrice;
        this.tvCreateTime = tvCreateTime;
    }

    public static OrderItemBinding bind(View rootView) {
        // The order of this array decides which id is named when several views are missing.
        int[] ids = {IdRes.tvPlanName, IdRes.tvPrice, IdRes.tvCreateTime};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout, or if a found view
        // is not a TextView.
        return new OrderItemBinding((LinearLayout) rootView, rootView.findViewById(IdRes.tvPlanName),
                rootView.findViewById(IdRes.tvPrice),
                rootView.findViewById(IdRes.tvCreateTime));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
