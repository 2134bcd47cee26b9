/*
 * List that also exposes its items as a list, returns a single item by index and adds a
 * ByteString element.
 */
package com.ralvovio;

import java.util.List;

public interface ProtoListView extends List {
    List getItems();
    void add(androidx.datastore.preferences.protobuf.ByteString element);
    Object getItem(int index);
}
