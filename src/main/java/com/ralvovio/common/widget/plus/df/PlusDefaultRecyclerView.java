/*
 * The PlusRecyclerView the layouts name, with its default state views.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;

public class PlusDefaultRecyclerView extends PlusRecyclerView {
    public PlusDefaultRecyclerView(Context context) {
        super(context);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
