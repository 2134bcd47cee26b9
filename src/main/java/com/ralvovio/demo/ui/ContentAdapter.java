/*
 * Recycler adapter whose items are strings of the form id-text: each row loads an image looked up
 * from the id and shows the remaining text.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovio.DrawableRes;
import com.ralvovio.FeatureItemBinding;
import com.ralvovio.ImageLoader;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.PlanImages;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ContentAdapter extends AdapterPlus<String> {
    public ContentAdapter(@NotNull Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup viewGroup, int type, LayoutInflater inflater) {
        return new ViewHolder(inflate(LayoutRes.item_store_plan_content, viewGroup));
    }

    public static final class ViewHolder extends ItemViewHolder {
        private final View rootView;
        private final FeatureItemBinding binding;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            binding = FeatureItemBinding.bind(view);
        }

        @Override
        public void onBind(int position, Object obj) {
            bindItem(position, (String) obj);
        }

        public void bindItem(int position, String value) {
            // Splits on every dash; an item without one gives a single part and the row is left
            // unbound, keeping whatever a recycled holder showed before.
            List<String> list = StringsKt.split(value, new String[]{"-"}, false, 0);
            if (list.size() >= 2) {
                String id = list.get(0);
                // Removes every occurrence of the id plus dash, not just the first: a-b-a-c gives
                // id a and text b-c.
                String text = StringsKt.replace(value, id + "-", "", false);
                // The transparent drawable serves as both placeholder and error image, so a
                // missing image leaves blank space.
                ImageLoader.load(getContext(), binding.imageSupport, PlanImages.INSTANCE.getImageUrl(id), DrawableRes.transparent, DrawableRes.transparent);
                binding.textName.setText(text);
            }
        }
    }
}
