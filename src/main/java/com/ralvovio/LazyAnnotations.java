/*
 * Annotations container whose list is built by the supplied compute function on first access
 * through a storage-manager lazy value. isEmpty and iterator read that list directly, while
 * findAnnotation and hasAnnotation pass this object to the interface's default implementations.
 */
package com.ralvovio;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageKt;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import java.util.List;

public class LazyAnnotations implements Annotations {

    /**
     * PROPERTIES[0] names the "annotations" property and is passed with every lazy read, so it
     * must stay in step with getAnnotations.
     */
    static final KProperty[] PROPERTIES = {Reflection.property1(new PropertyReference1Impl(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};

    private final NotNullLazyValue lazyAnnotations;

    public LazyAnnotations(StorageManager storage, Function0 compute) {
        // Only wraps compute; nothing runs until the first call that needs the list.
        lazyAnnotations = storage.createLazyValue(compute);
    }

    private final List getAnnotations() {
        // StorageKt.getValue reads the lazy value as a delegated property, so the first call
        // triggers compute, and its result must be a List or the cast fails.
        return (List) StorageKt.getValue(lazyAnnotations, this, PROPERTIES[0]);
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName name) {
        return Annotations.DefaultImpls.findAnnotation(this, name);
    }

    @Override
    public boolean isEmpty() {
        return getAnnotations().isEmpty();
    }

    @Override
    public Iterator iterator() {
        return getAnnotations().iterator();
    }

    @Override
    public boolean hasAnnotation(FqName name) {
        return Annotations.DefaultImpls.hasAnnotation(this, name);
    }
}
