/*
 * Binds the views of the activity_order layout to typed public fields. bind looks up the twelve
 * required child views by id in a fixed order and builds the binding only when every one is found;
 * the first missing view aborts with a NullPointerException naming its resource. The inflate
 * overloads inflate the layout, optionally add it to a parent, then hand the root to bind.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot.
     */
    private final ConstraintLayout root;
    public final ImageView btnPromo;
    public final Button btnPurchase;
    public final EditText inputPromo;
    public final LinearLayout layoutBottom;
    public final RelativeLayout layoutDiscount;
    public final RecyclerView recyclerContent;
    public final TextView textAmount;
    public final TextView textDiscount;
    public final TextView textName;
    public final TextView textOrderName;
    public final TextView textOrderPrice;
    public final Toolbar toolbar;

    private ActivityOrderBinding(ConstraintLayout root, ImageView btnPromo, Button btnPurchase, EditText inputPromo, LinearLayout layoutBottom, RelativeLayout layoutDiscount, RecyclerView recyclerContent, TextView textAmount, TextView textDiscount, TextView textName, TextView textOrderName, TextView textOrderPrice, Toolbar toolbar) {
        this.root = root;
        this.btnPromo = btnPromo;
        this.btnPurchase = btnPurchase;
        this.inputPromo = inputPromo;
        this.layoutBottom = layoutBottom;
        this.layoutDiscount = layoutDiscount;
        this.recyclerContent = recyclerContent;
        this.textAmount = textAmount;
        this.textDiscount = textDiscount;
        this.textName = textName;
        this.textOrderName = textOrderName;
        this.textOrderPrice = textOrderPrice;
        this.toolbar = toolbar;
    }

    
    /**
     * rootView must be a ConstraintLayout because it is cast in the final step; a found view of a
     * class other than its field type also fails with ClassCastException.
     */
    public static ActivityOrderBinding bind(View rootView) {
        // id is reassigned before every lookup so that, on a null result, it still holds the
        // missing view's id. Example: if toolbar alone is absent, id equals ViewIds.toolbar when
        // the error is built.
        int id = ViewIds.btnPromo;
        ImageView btnPromo = ViewBindings.findChildViewById(rootView, id);
        if (btnPromo != null) {
            id = ViewIds.btnPurchase;
            Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase != null) {
                id = ViewIds.inputPromo;
                EditText inputPromo = ViewBindings.findChildViewById(rootView, id);
                if (inputPromo != null) {
                    id = ViewIds.layoutBottom;
                    LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                    if (layoutBottom != null) {
                        id = ViewIds.layoutDiscount;
                        RelativeLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
                        if (layoutDiscount != null) {
                            id = ViewIds.recyclerContent;
                            RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerContent != null) {
                                id = ViewIds.textAmount;
                                TextView textAmount = ViewBindings.findChildViewById(rootView, id);
                                if (textAmount != null) {
                                    id = ViewIds.textDiscount;
                                    TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
                                    if (textDiscount != null) {
                                        id = ViewIds.textName;
                                        TextView textName = ViewBindings.findChildViewById(rootView, id);
                                        if (textName != null) {
                                            id = ViewIds.textOrderName;
                                            TextView textOrderName = ViewBindings.findChildViewById(rootView, id);
                                            if (textOrderName != null) {
                                                id = ViewIds.textOrderPrice;
                                                TextView textOrderPrice = ViewBindings.findChildViewById(rootView, id);
                                                if (textOrderPrice != null) {
                                                    id = ViewIds.toolbar;
                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        return new ActivityOrderBinding((ConstraintLayout) rootView, btnPromo, btnPurchase, inputPromo, layoutBottom, layoutDiscount, recyclerContent, textAmount, textDiscount, textName, textOrderName, textOrderPrice, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static ActivityOrderBinding inflate (LayoutInflater inflater){
        return inflate(inflater, null, false);
    }
 
    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself; attaching happens
        // by hand below. parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(LayoutRes.activity_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already in parent.
        return bind(root);
    }


    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
