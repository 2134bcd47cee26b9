/*
 * List that also exposes its items as a list, returns a single item by index and writes itself to
 * an OooOO0 output.
 */
package com.ralvovio;

import java.util.List;

public interface ProtoListView extends List {
    List getItems();
    void writeTo(androidx.datastore.preferences.protobuf.OooOO0 output);
    Object getItem(int index);
}
