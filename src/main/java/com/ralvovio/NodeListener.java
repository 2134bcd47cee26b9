package com.ralvovio;

import java.util.List;

/**
 * Callback with two events: a change on an object, and a dispatch between nodes.
 */
public interface NodeListener {
    void notifyChange(Object obj, ChangeInfo change);

    void dispatch(Node source, int index, List list, Node target);
}
