/*
 * Single-choice list of pay types: a tap marks the row and reports the choice.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ralvovio.IdRes;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.presentation.bean.PayType;

public final class PayTypeAdapter extends AdapterPlus<PayType> {
    public interface OnSelectListener {
        void onSelect(PayType payType);
    }

    private OnSelectListener onSelectListener;
    /**
     * An adapter position; -1 matches no row, so nothing is checked until the first tap.
     */
    private int selectedIndex = -1;

    public PayTypeAdapter(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new PayTypeHolder(inflate(LayoutRes.item_pay_type, parent));
    }

    final class PayTypeHolder extends ItemViewHolder {
        private final RadioButton name;

        PayTypeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(IdRes.payTypeName);
            name.setOnClickListener(v -> {
                // The position is read at tap time, so it is the row's current place in the list.
                selectedIndex = getAdapterPosition();
                // Every row is rebound so the previously checked button clears; onBind's
                // comparison keeps the single choice, not a RadioGroup.
                notifyDataSetChanged();
                if (onSelectListener != null) {
                    // getItem is the PayType this holder was last bound to.
                    onSelectListener.onSelect((PayType) getItem());
                }
            });
        }

        @Override
        public void onBind(int position, Object data) {
            name.setText(((PayType) data).getName());
            // The check is set on every bind, so a recycled holder never keeps an old mark. For
            // example, a tap on position 2 sets selectedIndex to 2 and, after the rebind, only
            // position 2 is checked.
            name.setChecked(position == selectedIndex);
        }
    }
}
