/*
 * Spacing in pixels between list rows, plus the outer edges before the first row and after the
 * last one.
 */
package com.ralvovio;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only sets offsets and draws nothing. Each row gets its gap on the leading side, so two
 * neighbours are parted by spacing once, not twice.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public enum Orientation {
        Vertical,
        Horizontal
    }

    private final int spacing;
    private final Orientation orientation;
    private final int firstEdge;
    private final int lastEdge;

    /**
     * Vertical list, no extra space before the first row or after the last one.
     */
    public SpacingItemDecoration(int spacing) {
        this(spacing, Orientation.Vertical, 0, 0);
    }

    public SpacingItemDecoration(int spacing, int firstEdge, int lastEdge) {
        this(spacing, Orientation.Vertical, firstEdge, lastEdge);
    }

    public SpacingItemDecoration(int spacing, Orientation orientation, int firstEdge, int lastEdge) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.firstEdge = firstEdge;
        this.lastEdge = lastEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets its rect left as it is.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With spacing 8, firstEdge 16, lastEdge 24 and three items: row 0 gets 16 before; rows 1
        // and 2 get 8 before; row 2 also gets 24 after.
        int before = position == 0 ? firstEdge : spacing;
        // A single item is both first and last, so it gets firstEdge before and lastEdge after.
        int after = position == state.getItemCount() - 1 ? lastEdge : 0;
        // Vertical puts the gaps on top and bottom; Horizontal puts them on left and right.
        if (orientation == Orientation.Vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
