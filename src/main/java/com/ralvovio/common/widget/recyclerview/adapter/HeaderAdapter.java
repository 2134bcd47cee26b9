/*
 * AdapterPlus with an optional header row at position 0, shown while hasHeader() was true at the
 * last change notice. Body rows come from onCreateItemHolder, the header from
 * onCreateHeaderHolder (bound with null).
 */
package com.ralvovio.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.ItemViewHolder;

public abstract class HeaderAdapter<T> extends AdapterPlus<T> {
    /** Differs from the body types the subclasses use (0 and 1). */
    private static final int TYPE_HEADER = -1;
    private boolean headerShown;

    public HeaderAdapter(Context context) {
        super(context);
        // hasHeader is read when the list is told of a change, not during a layout: what it reads
        // (the user's class) is saved on a network thread.
        headerShown = hasHeader();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerShown = hasHeader();
            }
        });
    }

    public abstract boolean hasHeader();

    public abstract ItemViewHolder onCreateHeaderHolder(ViewGroup parent, LayoutInflater inflater);

    /**
     * Redraws the header, or the whole list when the header appears or goes.
     */
    public void notifyHeaderChanged() {
        boolean shown = hasHeader();
        if (shown && headerShown) {
            notifyItemChanged(0);
        } else {
            notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return headerShown ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int offset = headerCount();
        if (offset == 1 && position == 0) {
            return TYPE_HEADER;
        }
        return getItemType(position - offset);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderHolder(parent, inflater);
        }
        return onCreateItemHolder(parent, viewType, inflater);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int offset = headerCount();
        if (offset == 1 && position == 0) {
            holder.setItem(null);
            holder.onBind(position, null);
            return;
        }
        T item = getData().get(position - offset);
        holder.setItem(item);
        holder.onBind(position, item);
    }

    /**
     * Inserts at a data index; the row shows one position lower while the header is there.
     */
    @Override
    public void addItem(int index, T item) {
        getData().add(index, item);
        notifyItemInserted(index + headerCount());
    }
}
