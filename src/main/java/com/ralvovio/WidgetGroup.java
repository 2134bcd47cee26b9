package com.ralvovio;

import java.util.ArrayList;
import java.util.List;

/** The widgets that depend on one another along one orientation (0 horizontal, 1 vertical). */
public class WidgetGroup {
    final int orientation;
    final List<ConstraintWidget> widgets = new ArrayList<>();

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
    }

    /** Adds the widget once; false when it is already in the group. */
    public boolean add(ConstraintWidget widget) {
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }
}
