/*
 * View binding for a card item layout: bind looks up four required children of a CardView root by
 * resource id and stores them, with the root, in final fields. The lookups run in a fixed order
 * and stop at the first missing view.
 */
package com.ralvovio;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    private final CardView rootView;
    public final Button purchaseButton;
    public final RecyclerView recyclerView;
    public final TextView nameText;
    public final TextView priceText;

    private CardItemBinding(CardView rootView, Button btnPurchase, RecyclerView recyclerContent, TextView textName, TextView textPrice) {
        this.rootView = rootView;
        this.purchaseButton = btnPurchase;
        this.recyclerView = recyclerContent;
        this.nameText = textName;
        this.priceText = textPrice;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * The variable i always holds the id of the lookup made last, so when a child is missing the
     * exception names that id's resource name. The root is cast to CardView only after all four
     * children are found, so a root of another type fails at that cast with ClassCastException.
     */
    public static CardItemBinding bind(View rootView) {
        int i = IdRes.btnPurchase;
        Button btnPurchase = ViewBindings.findChildViewById(rootView, i);
        if (btnPurchase != null) {
            i = IdRes.recyclerContent;
            RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, i);
            if (recyclerContent != null) {
                i = IdRes.textName;
                TextView textName = ViewBindings.findChildViewById(rootView, i);
                if (textName != null) {
                    i = IdRes.textPrice;
                    TextView textPrice = ViewBindings.findChildViewById(rootView, i);
                    if (textPrice != null) {
                        return new CardItemBinding((CardView) rootView, btnPurchase, recyclerContent, textName, textPrice);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
