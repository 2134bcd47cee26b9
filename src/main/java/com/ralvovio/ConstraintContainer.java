/*
 * Helper widget that sizes itself around its first child. During solving it pins that child's four
 * edges to its own. During measuring it reports its padding plus the child's current size, raised
 * to the minimum size and then resolved against each measure mode.
 */
package com.ralvovio;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

public class ConstraintContainer extends HelperLayout {
    @Override
    public void addToSystem(LinearSystem system, boolean optimize) {
        super.addToSystem(system, optimize);
        // Only children[0] is constrained; any extra children get nothing here. Resetting the
        // anchors first keeps earlier connections from remaining alongside the new ones.
        if (this.childCount > 0) {
            ConstraintWidget child = this.children[0];
            child.resetAnchors();
            ConstraintAnchor.AnchorType left = ConstraintAnchor.AnchorType.LEFT;
            child.connect(left, this, left);
            ConstraintAnchor.AnchorType right = ConstraintAnchor.AnchorType.RIGHT;
            child.connect(right, this, right);
            ConstraintAnchor.AnchorType top = ConstraintAnchor.AnchorType.TOP;
            child.connect(top, this, top);
            ConstraintAnchor.AnchorType bottom = ConstraintAnchor.AnchorType.BOTTOM;
            child.connect(bottom, this, bottom);
        }
    }

    @Override
    public void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int horizontalPadding = getStartPadding() + getEndPadding();
        int verticalPadding = getTopPadding() + getBottomPadding();
        int count = this.childCount;
        if (count > 0) {
            // This reads the child's current width and height, so the child must already be sized
            // before this measure runs.
            horizontalPadding += this.children[0].getWidth();
            verticalPadding += this.children[0].getHeight();
        }
        // Example: start and end padding of 4 each with a child width of 100 gives 108, and a
        // minimum width of 50 leaves it at 108.
        int max = Math.max(getMinWidth(), horizontalPadding);
        int max2 = Math.max(getMinHeight(), verticalPadding);
        // EXACTLY keeps the given size, and AT_MOST caps the content size at the limit (content
        // 108 with a limit of 80 gives 80). UNSPECIFIED takes the content size, and any other mode
        // gives 0. The height follows the same rules.
        if (widthMode != BasicMeasure.EXACTLY) {
            if (widthMode == BasicMeasure.AT_MOST) {
                widthSize = Math.min(max, widthSize);
            } else if (widthMode != BasicMeasure.UNSPECIFIED) {
                widthSize = 0;
            } else {
                widthSize = max;
            }
        }
        if (heightMode != BasicMeasure.EXACTLY) {
            if (heightMode == BasicMeasure.AT_MOST) {
                heightSize = Math.min(max2, heightSize);
            } else if (heightMode != BasicMeasure.UNSPECIFIED) {
                heightSize = 0;
            } else {
                heightSize = max2;
            }
        }
        setMeasure(widthSize, heightSize);
        setWidth(widthSize);
        setHeight(heightSize);
        setHasContent(this.childCount > 0);
    }
}
