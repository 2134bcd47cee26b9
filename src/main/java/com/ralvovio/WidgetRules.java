package com.ralvovio;

import java.util.ArrayList;

/** Grouping of widgets by their dependencies. */
final class WidgetRules {
    private WidgetRules() {}

    /**
     * Puts the widget in the group (a new one, added to the list, when none is given) and follows
     * the anchors of that orientation to every widget that depends on it.
     */
    static WidgetGroup findDependents(ConstraintWidget widget, int orientation, ArrayList list, WidgetGroup group) {
        if (group == null) {
            group = new WidgetGroup(orientation);
            list.add(group);
        }
        if (group.add(widget)) {
            if (orientation == 0) {
                widget.leftAnchor.collectDependents(orientation, list, group);
                widget.rightAnchor.collectDependents(orientation, list, group);
            } else {
                widget.topAnchor.collectDependents(orientation, list, group);
                widget.bottomAnchor.collectDependents(orientation, list, group);
            }
        }
        return group;
    }
}
