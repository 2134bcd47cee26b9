/*
 * List that also exposes its items as a list, returns a single item by index and writes itself to
 * a ByteString output.
 */
package com.ralvovio;

import java.util.List;

public interface ProtoListView extends List {
    List getItems();
    void writeTo(androidx.datastore.preferences.protobuf.ByteString output);
    Object getItem(int index);
}
