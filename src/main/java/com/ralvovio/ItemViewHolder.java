/*
 * Row holder of the app's lists: the adapter stores the row's item in it, then calls onBind.
 * Header rows are bound with a null item.
 */
package com.ralvovio;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    private Object item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The item bound last, or null for a header row.
     */
    public Object getItem() {
        return item;
    }

    public final void setItem(Object item) {
        this.item = item;
    }

    public abstract void onBind(int position, Object data);
}
