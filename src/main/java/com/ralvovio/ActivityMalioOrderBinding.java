/*
 * Binds the views of the activity_malio_order layout to typed public fields, so callers reach them
 * without repeated lookups. bind looks up each of the fourteen required child views by id in a
 * fixed order and builds the binding only when all are found. The first missing view aborts with a
 * NullPointerException naming its resource. The inflate overloads inflate the layout, optionally
 * attach it to a parent, then call bind; every field is final and set once in the private
 * constructor.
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

public final class ActivityMalioOrderBinding implements ViewBinding {
    /**
     * The layout's root view, exposed only through getRoot.
     */
    private final ConstraintLayout root;
    public final ImageView btnPromo;
    public final Button btnPurchase;
    public final RecyclerView cycleGroup;
    public final EditText inputPromo;
    public final LinearLayout layoutBottom;
    public final RelativeLayout layoutDiscount;
    public final RecyclerView recyclerContent;
    public final TextView text1;
    public final TextView textAmount;
    public final TextView textDiscount;
    public final TextView textName;
    public final TextView textOrderName;
    public final TextView textOrderPrice;
    public final Toolbar toolbar;

    private ActivityMalioOrderBinding(ConstraintLayout root, ImageView btnPromo, Button btnPurchase, RecyclerView cycleGroup, EditText inputPromo, LinearLayout layoutBottom, RelativeLayout layoutDiscount, RecyclerView recyclerContent, TextView text1, TextView textAmount, TextView textDiscount, TextView textName, TextView textOrderName, TextView textOrderPrice, Toolbar toolbar) {
        this.root = root;
        this.btnPromo = btnPromo;
        this.btnPurchase = btnPurchase;
        this.cycleGroup = cycleGroup;
        this.inputPromo = inputPromo;
        this.layoutBottom = layoutBottom;
        this.layoutDiscount = layoutDiscount;
        this.recyclerContent = recyclerContent;
        this.text1 = text1;
        this.textAmount = textAmount;
        this.textDiscount = textDiscount;
        this.textName = textName;
        this.textOrderName = textOrderName;
        this.textOrderPrice = textOrderPrice;
        this.toolbar = toolbar;
    }

    
    /**
     * rootView must be a ConstraintLayout because it is cast when the binding is built; otherwise
     * a ClassCastException is thrown after all lookups succeed. A found view whose class differs
     * from the field type also fails with ClassCastException.
     */
    public static ActivityMalioOrderBinding bind(View rootView) {
        // id is updated before each lookup so that, when a lookup returns null, it still holds
        // that view's id for the error. Example: if btnPurchase is absent, id equals
        // ViewIds.btnPurchase when control falls out of the nesting.
        int id = ViewIds.btnPromo;
        ImageView btnPromo = ViewBindings.findChildViewById(rootView, id);
        if (btnPromo != null) {
            id = ViewIds.btnPurchase;
            Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase != null) {
                id = ViewIds.cycleGroup;
                RecyclerView cycleGroup = ViewBindings.findChildViewById(rootView, id);
                if (cycleGroup != null) {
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
                                    id = ViewIds.text1;
                                    TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                    if (text1 != null) {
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
                                                                return new ActivityMalioOrderBinding((ConstraintLayout) rootView, btnPromo, btnPurchase, cycleGroup, inputPromo, layoutBottom, layoutDiscount, recyclerContent, text1, textAmount, textDiscount, textName, textOrderName, textOrderPrice, toolbar);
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with no parent and no attaching, so the returned root has no parent.
     */
    public static ActivityMalioOrderBinding inflate (LayoutInflater inflater){
        return inflate(inflater, null, false);
    }
 
    public static ActivityMalioOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root itself
        // rather than the parent; attaching is done by hand below. parent must be non-null
        // whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(LayoutRes.activity_malio_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }


    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
