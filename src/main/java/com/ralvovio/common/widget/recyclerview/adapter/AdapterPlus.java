/*
 * List adapter over a live list of items: subclasses make the row holders, the adapter stores each
 * row's item in its holder and calls ItemViewHolder.onBind. The constructor touches no system
 * service, so an adapter can be built in an activity's field initializer.
 */
package com.ralvovio.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterPlus<T> extends RecyclerView.Adapter<ItemViewHolder> {
    private final Context context;
    private final List<T> data = new ArrayList<>();

    public AdapterPlus(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The live list of items; changes to it show after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Appends the items (null adds nothing) and redraws. Callers clear() first to replace the
     * list. The flag marks a load-more page; every caller passes false.
     */
    public void setData(List<? extends T> items, boolean loadMore) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts at a data index.
     */
    public void addItem(int index, T item) {
        data.add(index, item);
        notifyItemInserted(index);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public abstract ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    /**
     * View type of the item at a data index.
     */
    public int getItemType(int index) {
        return 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = data.get(position);
        holder.setItem(item);
        holder.onBind(position, item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }
}
