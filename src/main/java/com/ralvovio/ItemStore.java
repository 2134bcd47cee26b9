/*
 * Declares item operations, each scoped by a ClassDescriptor and a LazyJavaResolverContext: adding, loading,
 * merging, querying, removing, saving and updating. Callers reach a shared default through
 * HOLDER.getDispatcher().
 */
package com.ralvovio;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.CompositeSyntheticJavaPartsProvider;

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
        private static final CompositeSyntheticJavaPartsProvider dispatcher = new CompositeSyntheticJavaPartsProvider(CollectionsKt.emptyList());

        private DefaultHolder() {
        }

        public final CompositeSyntheticJavaPartsProvider getDispatcher() {
            return dispatcher;
        }
    }

    void addItems(ClassDescriptor classDescriptor, Name name, List list, LazyJavaResolverContext context);

    List loadAll(ClassDescriptor classDescriptor, LazyJavaResolverContext context);

    List loadItems(ClassDescriptor classDescriptor, LazyJavaResolverContext context);

    /**
     * Returns a PropertyDescriptorImpl, presumably the merged result, rather than changing the argument in
     * place.
     */
    PropertyDescriptorImpl mergeItem(ClassDescriptor classDescriptor, PropertyDescriptorImpl item, LazyJavaResolverContext context);

    List queryItems(ClassDescriptor classDescriptor, LazyJavaResolverContext context);

    void removeItems(ClassDescriptor classDescriptor, Name name, Collection collection, LazyJavaResolverContext context);

    void saveItems(ClassDescriptor classDescriptor, List list, LazyJavaResolverContext context);

    void updateItems(ClassDescriptor classDescriptor, Name name, Collection collection, LazyJavaResolverContext context);
}
