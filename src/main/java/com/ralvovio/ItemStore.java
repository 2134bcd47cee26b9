/*
 * Declares item operations, each scoped by a ClassDescriptor and a ServiceHolder: adding, loading,
 * merging, querying, removing, saving and updating. Callers reach a shared default through
 * HOLDER.getDispatcher().
 */
package com.ralvovio;

import java.util.Collection;
import java.util.List;

public interface ItemStore {
    public static final DefaultHolder HOLDER = DefaultHolder.INSTANCE;

    /**
     * The constructor is private, so INSTANCE is the only holder.
     */
    public static final class DefaultHolder {
        static final DefaultHolder INSTANCE = new DefaultHolder();
        /**
         * Static, so every call to getDispatcher returns this same composite, built over an empty
         * list of stores.
         */
        private static final CompositeItemStore dispatcher = new CompositeItemStore(CollectionUtils.emptyList());

        private DefaultHolder() {
        }

        public final CompositeItemStore getDispatcher() {
            return dispatcher;
        }
    }

    void addItems(ClassDescriptor classDescriptor, ClassName className, List list, ServiceHolder serviceHolder);

    List loadAll(ClassDescriptor classDescriptor, ServiceHolder serviceHolder);

    List loadItems(ClassDescriptor classDescriptor, ServiceHolder serviceHolder);

    /**
     * Returns a StoredItem, presumably the merged result, rather than changing the argument in
     * place.
     */
    StoredItem mergeItem(ClassDescriptor classDescriptor, StoredItem item, ServiceHolder serviceHolder);

    List queryItems(ClassDescriptor classDescriptor, ServiceHolder serviceHolder);

    void removeItems(ClassDescriptor classDescriptor, ClassName className, Collection collection, ServiceHolder serviceHolder);

    void saveItems(ClassDescriptor classDescriptor, List list, ServiceHolder serviceHolder);

    void updateItems(ClassDescriptor classDescriptor, ClassName className, Collection collection, ServiceHolder serviceHolder);
}
