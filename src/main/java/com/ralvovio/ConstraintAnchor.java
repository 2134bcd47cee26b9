/*
 * One side or centre point of a layout widget, which can be linked to an anchor on another widget
 * with a margin. connect checks the pair with isValidConnection, then records the target, margin
 * and gone margin and adds this anchor to the target's dependents set, so each link is stored at
 * both ends. reset undoes the link from the target's side too and drops the target's set once it
 * is empty. getMargin picks the normal margin, the gone margin or zero from the visibility of the
 * two owners. The dependents set lets callers walk from an anchor to the widgets attached to it.
 */
package com.ralvovio;

import android.view.View;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;

import java.util.ArrayList;
import java.util.HashSet;

public class ConstraintAnchor {
    /**
     * Anchors that currently target this one; it is null until the first connection and goes back
     * to null when reset removes the last one.
     */
    private HashSet dependents = null;
    private boolean hasExplicitMargin;
    /**
     * Counts only while hasExplicitMargin is set; otherwise getExplicitMargin reports 0.
     */
    private int explicitMargin;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, so getMargin falls back to margin.
     */
    int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    /**
     * Created or reset by ensureSolverVariable.
     */
    SolverVariable solverVariable;
    public ConstraintAnchor target;
    public final ConstraintAnchor.AnchorType type;

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public int getExplicitMargin() {
        return !this.hasExplicitMargin ? 0 : this.explicitMargin;
    }

    /**
     * Returns the opposite edge of the same widget; for example, a LEFT anchor gives its owner's
     * rightAnchor. Baseline, centre and NONE anchors have no opposite edge and give null.
     */
    public final ConstraintAnchor getSideAnchor() {
        switch(this.type) {
            case LEFT:
                return this.owner.rightAnchor;
            case TOP:
                return this.owner.bottomAnchor;
            case RIGHT:
                return this.owner.leftAnchor;
            case BOTTOM:
                return this.owner.topAnchor;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public int getMargin() {
        // Worked example with margin 16 and goneMargin 4: if this anchor's owner is GONE the
        // result is 0; else if the target's owner is GONE the result is 4; with
        // goneMargin left at Integer.MIN_VALUE it is 16.
        return this.owner.getVisibility() == View.GONE ? 0 : (this.goneMargin != Integer.MIN_VALUE && this.target != null && this.target.owner.getVisibility() == View.GONE ? this.goneMargin : this.margin);
    }

    public HashSet getDependents() {
        return this.dependents;
    }

    /**
     * Passes the owner of each dependent anchor to WidgetRules.findDependents with the same
     * orientation, list and group; it does nothing while the dependents set is null.
     */
    public void collectDependents(int orientation, ArrayList list, WidgetGroup group) {
        HashSet set = this.dependents;
        if (set != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) set) {
                WidgetRules.findDependents(anchor.owner, orientation, list, group);
            }
        }

    }

    public boolean hasDependents() {
        return this.dependents != null && this.dependents.size() > 0;
    }

    public ConstraintAnchor getTarget() {
        return this.target;
    }

    public void resetExplicitMargin() {
        this.hasExplicitMargin = false;
        this.explicitMargin = 0;
    }

    public SolverVariable getSolverVariable() {
        return this.solverVariable;
    }

    public AnchorType getType() {
        return type;
    }

    public void reset() {
        // Takes this anchor out of its target's dependents and drops that set once it is empty, so
        // hasDependents on the target turns false when nothing points at it any more.
        if (this.target != null && this.target.dependents != null) {
            this.target.dependents.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }

        // Only this anchor's own set is dropped; the anchors that were in it keep their target
        // fields.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasExplicitMargin = false;
        this.explicitMargin = 0;
    }

    public void ensureSolverVariable(LinearSystem linearSystem) {
        // Makes an UNRESTRICTED variable the first time and resets it on later calls, so one
        // variable object is reused for this anchor.
        if (this.solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            this.solverVariable.reset();
        }

    }

    public ConstraintWidget getOwner() {
        return owner;
    }

    // True if any dependent anchor's opposite side is connected as well
    public boolean hasCenteredDependents() {
        if (this.dependents == null) {
            return false;
        }
        for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) this.dependents) {
            if (anchor.getSideAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidConnection(ConstraintAnchor to) {
        if (to == null) {
            return false;
        }
        AnchorType targetType = to.getType();
        // Anchors of the same type may always link, except BASELINE, which needs both owners to
        // report a baseline.
        if (targetType == this.type) {
            return this.type != ConstraintAnchor.AnchorType.BASELINE || to.getOwner().hasBaseline() && this.getOwner().hasBaseline();
        }
        // For differing types: CENTER accepts anything but BASELINE, CENTER_X and CENTER_Y. LEFT
        // and RIGHT accept LEFT or RIGHT, plus CENTER_X on a Guideline. TOP and BOTTOM accept TOP
        // or BOTTOM, plus CENTER_Y on a Guideline. BASELINE accepts anything but LEFT and RIGHT.
        // CENTER_X, CENTER_Y and NONE reject every other type.
        switch(this.type) {
            case CENTER:
                return targetType != ConstraintAnchor.AnchorType.BASELINE && targetType != ConstraintAnchor.AnchorType.CENTER_X && targetType != ConstraintAnchor.AnchorType.CENTER_Y;
            case LEFT:
            case RIGHT: {
                boolean isHorizontal = targetType == ConstraintAnchor.AnchorType.LEFT || targetType == ConstraintAnchor.AnchorType.RIGHT;
                if (to.getOwner() instanceof Guideline) {
                    return isHorizontal || targetType == ConstraintAnchor.AnchorType.CENTER_X;
                }
                return isHorizontal;
            }
            case TOP:
            case BOTTOM: {
                boolean isVertical = targetType == ConstraintAnchor.AnchorType.TOP || targetType == ConstraintAnchor.AnchorType.BOTTOM;
                if (to.getOwner() instanceof Guideline) {
                    return isVertical || targetType == ConstraintAnchor.AnchorType.CENTER_Y;
                }
                return isVertical;
            }
            case BASELINE:
                return targetType != ConstraintAnchor.AnchorType.LEFT && targetType != ConstraintAnchor.AnchorType.RIGHT;
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return false;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public boolean connect(ConstraintAnchor to, int margin) {
        // Passes Integer.MIN_VALUE as the gone margin, so the plain margin applies until
        // setGoneMargin is called.
        return this.connectInternal(to, margin, Integer.MIN_VALUE, false);
    }

    public boolean connectInternal(ConstraintAnchor to, int margin, int goneMargin, boolean forceConnection) {
        // A null target works as a disconnect: the anchor is fully reset and the call still
        // reports success.
        if (to == null) {
            this.reset();
            return true;
        } else if (!forceConnection && !this.isValidConnection(to)) {
            return false;
        } else {
            // The previous target's dependents set is left unchanged here; only reset removes this
            // anchor from such a set.
            this.target = to;
            // The target's set is created on demand, so a null set means nothing has connected to
            // it since it was created or last reset.
            if (to.dependents == null) {
                to.dependents = new HashSet();
            }

            HashSet targetDependents = this.target.dependents;
            if (targetDependents != null) {
               targetDependents.add(this);
            }

            this.margin = margin;
            this.goneMargin = goneMargin;
            return true;
        }
    }

    public void setGoneMargin(int goneMargin) {
        // Ignored on an anchor without a target, because getMargin uses the gone margin only when
        // there is a target.
        if (this.isConnected()) {
            this.goneMargin = goneMargin;
        }

    }

    /**
     * Kept apart from margin and never read by getMargin; it stays in force until
     * resetExplicitMargin or reset.
     */
    public void setExplicitMargin(int margin) {
        this.explicitMargin = margin;
        this.hasExplicitMargin = true;
    }

    public boolean isConnected() {
        return target != null;
    }

    @Override
    public String toString() {
        return owner.getDebugName() + ":" + type.toString();
    }

    public boolean isMarginSet() {
        return hasExplicitMargin;
    }

    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }
}
