/*
 * View binding for a purchase card whose root is a CardView. bind looks up each required child by
 * resource ID and builds an instance only when every child is found, storing them as final fields.
 * A missing child stops binding with a NullPointerException that names its resource. getRoot
 * returns the card passed to bind.
 */
package com.ralvovio;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseCardBinding implements ViewBinding {
    public final Button btnPurchase;
    /**
     * A ConstraintLayout Group, whose visibility setting applies to every view it references.
     */
    public final Group groupInclude;
    /**
     * layoutInclude and text11 are typed as plain View, so any view-specific use needs a cast.
     */
    public final View layoutInclude;
    /**
     * Private and exposed only through getRoot, as ViewBinding requires.
     */
    private final CardView root;
    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
     */
    public final RecyclerView recyclerContent;
    public final TextView text1;
    public final View text11;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView textAccountValid;
    public final TextView textClient;
    public final TextView textLevel;
    public final TextView textName;
    public final TextView textPrice;
    public final TextView textResetCycle;
    public final TextView textResetFreq;
    public final TextView textSpeed;

    /**
     * Private, so instances come only from bind, which passes the twenty views in this parameter
     * order; the order must match that call whenever views are added or moved.
     */
    private PurchaseCardBinding(CardView cardView, Button button, Group group, View view, RecyclerView recyclerView, TextView textView, View view2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        this.root = cardView;
        this.btnPurchase = button;
        this.groupInclude = group;
        this.layoutInclude = view;
        this.recyclerContent = recyclerView;
        this.text1 = textView;
        this.text11 = view2;
        this.text2 = textView2;
        this.text3 = textView3;
        this.text4 = textView4;
        this.text5 = textView5;
        this.text6 = textView6;
        this.textAccountValid = textView7;
        this.textClient = textView8;
        this.textLevel = textView9;
        this.textName = textView10;
        this.textPrice = textView11;
        this.textResetCycle = textView12;
        this.textResetFreq = textView13;
        this.textSpeed = textView14;
    }

    /**
     * Each lookup assigns its ID to i before searching, so when a search returns null, i still
     * holds that ID and the final throw reports exactly the missing view.
     */
    public static PurchaseCardBinding bind(View view) {
        View layoutIncludeView;
        // Views are checked in a fixed order, and the chain stops at the first absent one, so
        // later IDs are never looked up.
        int i = IdRes.btnPurchase;
        // findChildViewById searches the descendants of view and returns null when the ID is
        // absent, which drives every check below.
        Button button = ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = IdRes.groupInclude;
            Group group = ViewBindings.findChildViewById(view, i);
            // The group and layoutInclude checks share one condition; the assignment inside the
            // second lookup keeps i in step, so a null group is reported as groupInclude and a
            // missing layoutInclude under its own ID.
            if (group != null && (layoutIncludeView = ViewBindings.findChildViewById(view, (i = IdRes.layoutInclude))) != null) {
                i = IdRes.recyclerContent;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = IdRes.text1;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = IdRes.text11;
                        View text11View = ViewBindings.findChildViewById(view, i);
                        if (text11View != null) {
                            i = IdRes.text2;
                            TextView textView2 = ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = IdRes.text3;
                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = IdRes.text4;
                                    TextView textView4 = ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = IdRes.text5;
                                        TextView textView5 = ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = IdRes.text6;
                                            TextView textView6 = ViewBindings.findChildViewById(view, i);
                                            if (textView6 != null) {
                                                i = IdRes.textAccountValid;
                                                TextView textAccountValid = ViewBindings.findChildViewById(view, i);
                                                if (textAccountValid != null) {
                                                    i = IdRes.textClient;
                                                    TextView textClient = ViewBindings.findChildViewById(view, i);
                                                    if (textClient != null) {
                                                        i = IdRes.textLevel;
                                                        TextView textLevel = ViewBindings.findChildViewById(view, i);
                                                        if (textLevel != null) {
                                                            i = IdRes.textName;
                                                            TextView textName = ViewBindings.findChildViewById(view, i);
                                                            if (textName != null) {
                                                                i = IdRes.textPrice;
                                                                TextView textPrice = ViewBindings.findChildViewById(view, i);
                                                                if (textPrice != null) {
                                                                    i = IdRes.textResetCycle;
                                                                    TextView textResetCycle = ViewBindings.findChildViewById(view, i);
                                                                    if (textResetCycle != null) {
                                                                        i = IdRes.textResetFreq;
                                                                        TextView textResetFreq = ViewBindings.findChildViewById(view, i);
                                                                        if (textResetFreq != null) {
                                                                            i = IdRes.textSpeed;
                                                                            TextView textSpeed = ViewBindings.findChildViewById(view, i);
                                                                            // textSpeed is the last lookup, and only past it are
                                                                            // all twenty views in hand.
                                                                            if (textSpeed != null) {
                                                                                // The root is cast to CardView, so binding a view of
                                                                                // another type throws ClassCastException even after
                                                                                // all children are found.
                                                                                return new PurchaseCardBinding((CardView) view, button, group, layoutIncludeView, recyclerView, textView, text11View, textView2, textView3, textView4, textView5, textView6, textAccountValid, textClient, textLevel, textName, textPrice, textResetCycle, textResetFreq, textSpeed);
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
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID left in i into a name
        // such as a package-qualified id/textPrice when textPrice is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }
}
