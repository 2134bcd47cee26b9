/*
 * Lists the features of one Malio plan item as rows, each with a supported or unsupported icon and
 * a translated name. MainStorePageFragment's MalioViewHolder clears and fills one of these for
 * each card it binds.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.DrawableRes;
import com.ralvovio.Translator;
import com.ralvovio.FeatureItemBinding;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.LayoutRes;

import org.jetbrains.annotations.NotNull;

public final class MalioContentAdapter extends AdapterPlus<Malio.Info.Item.Feature> {

    public MalioContentAdapter(@NotNull Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View itemView = inflate(LayoutRes.item_store_plan_content, parent);
        return new FeatureViewHolder(itemView);
    }

    /**
     * Binds the view once in the constructor, so each rebind only sets the icon and the text.
     */
    public static final class FeatureViewHolder extends ItemViewHolder {
        private final FeatureItemBinding binding;
        private final View rootView;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.binding = FeatureItemBinding.bind(itemView);
        }

        @Override
        public void onBind(int position, Object data) {
            bindFeature(position, (Malio.Info.Item.Feature) data);
        }

        public void bindFeature(int position, @NotNull Malio.Info.Item.Feature feature) {
            // A supported feature gets the check drawable, and any other gets the close drawable.
            int resId = feature.getSupport() ? DrawableRes.draw_vector_check : DrawableRes.draw_vector_close;
            this.binding.imageSupport.setImageResource(resId);
            // The raw feature name goes through Translator before it is shown.
            this.binding.textName.setText(Translator.INSTANCE.translate(feature.getName()));
        }
    }
}
