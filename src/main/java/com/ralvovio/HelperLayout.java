/*
 * Keeps the state a layout widget shares with the code that measures it: a growable array of child
 * widgets, four paddings, a measured width and height, and a content flag. measure is left to
 * subclasses, and setMeasure stores a width and height that the two measured getters then return
 * unchanged.
 */
package com.ralvovio;

/** A widget that lays out child widgets (ConstraintContainer): children, padding and measured size. */
public abstract class HelperLayout extends ConstraintWidget {
    /**
     * Starts with room for four children, and only the first childCount slots are in use.
     */
    protected ConstraintWidget[] children = new ConstraintWidget[4];
    protected int childCount;
    private int startPadding;
    private int endPadding;
    private int topPadding;
    private int bottomPadding;
    private int measuredWidth;
    private int measuredHeight;
    private boolean hasContent;

    public void add(ConstraintWidget widget) {
        // When the array is full, add doubles it: the fifth add grows 4 slots to 8, and the ninth
        // grows 8 to 16.
        if (childCount == children.length) {
            children = java.util.Arrays.copyOf(children, childCount * 2);
        }
        children[childCount++] = widget;
    }

    public abstract void measure(int widthMode, int widthSize, int heightMode, int heightSize);

    public void setPadding(int padding) {
        // Sets all four sides to one value, and no setter for a single side is shown.
        startPadding = endPadding = topPadding = bottomPadding = padding;
    }

    public int getStartPadding() {
        return startPadding;
    }

    public int getEndPadding() {
        return endPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setMeasure(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public boolean hasContent() {
        return hasContent;
    }
}
