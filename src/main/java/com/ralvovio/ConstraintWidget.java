/*
 * Keeps one layout widget's state for a constraint solver: four edge anchors created with and
 * owned by the widget, a size held at or above its minimums, a visibility and a baseline distance.
 * connect links anchors by type through getAnchor, resetAnchors clears all four, and addToSystem
 * gives each anchor its variable in a LinearSystem. The size setters clamp only when called, so a
 * minimum must be set before the size for it to take effect.
 */
package com.ralvovio;

import androidx.constraintlayout.core.LinearSystem;

/** A widget of the layout solver: four edge anchors, a size, a visibility and a debug name. */
public class ConstraintWidget {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.LEFT);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.TOP);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.RIGHT);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.BOTTOM);
    private int width;
    private int height;
    private int minWidth;
    private int minHeight;
    private int visibility;
    private int baselineDistance;
    private String debugName;

    /**
     * Each edge type maps to its own anchor; any other type returns null, so connect called with
     * such a type for this widget's side throws NullPointerException.
     */
    public ConstraintAnchor getAnchor(ConstraintAnchor.AnchorType type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                return null;
        }
    }

    /** Connects this widget's anchor of one type to the target's anchor of another, with no margin. */
    public void connect(ConstraintAnchor.AnchorType type, ConstraintWidget target, ConstraintAnchor.AnchorType targetType) {
        getAnchor(type).connect(target.getAnchor(targetType), 0);
    }

    public void resetAnchors() {
        leftAnchor.reset();
        topAnchor.reset();
        rightAnchor.reset();
        bottomAnchor.reset();
    }

    /** Gives each edge anchor its solver variable. */
    public void addToSystem(LinearSystem system, boolean optimize) {
        leftAnchor.ensureSolverVariable(system);
        topAnchor.ensureSolverVariable(system);
        rightAnchor.ensureSolverVariable(system);
        bottomAnchor.ensureSolverVariable(system);
    }

    public int getWidth() {
        // Visibility 8 reports a size of zero while the stored width is kept, so a later change of
        // visibility shows the old width again.
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        // Clamps up to the current minimum: with minWidth 40, setWidth(10) stores 40. A later
        // setMinWidth does not raise a width that is already stored.
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinWidth(int minWidth) {
        // Negative minimums become 0, so setMinWidth(-5) stores 0 and setWidth then turns any
        // negative width into 0.
        this.minWidth = Math.max(minWidth, 0);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = Math.max(minHeight, 0);
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean hasBaseline() {
        // Only a positive distance counts; the default 0 or a negative value means no baseline.
        return baselineDistance > 0;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }

    public String getDebugName() {
        return debugName;
    }

    public void setDebugName(String debugName) {
        this.debugName = debugName;
    }
}
