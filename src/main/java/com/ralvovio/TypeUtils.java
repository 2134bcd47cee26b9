/*
 * Finds the class captured by a contextual descriptor and asks the module for the contextual
 * descriptor registered for that class, passing no type-argument descriptors.
 */
package com.ralvovio;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public abstract class TypeUtils {
    /**
     * Unwraps nested ContextualDescriptor layers down to the first that names a class; any other
     * descriptor gives null.
     */
    public static final KClass getCapturedKClass(TypeDescriptor2 descriptor) {
        if (descriptor instanceof ContextualDescriptor) {
            KClass kClass = ((ContextualDescriptor) descriptor).getKClass();
            // Recursion stops at the first layer that names a class. Example: two nested wrappers
            // where only the inner one has a class return the inner one's class.
            return kClass != null ? kClass : getCapturedKClass(((ContextualDescriptor) descriptor).getOriginal());
        }
        return null;
    }

    /**
     * Returns null both when no class is captured and when the module has no contextual entry for
     * that class.
     */
    public static final TypeDescriptor2 getContextualDescriptor(DescriptorModule module, TypeDescriptor2 descriptor) {
        KClass kClass = getCapturedKClass(descriptor);
        if (kClass != null) {
            DescriptorSource source = module.getContextual(kClass, CollectionsKt.emptyList());
            return source != null ? source.getDescriptor() : null;
        }
        return null;
    }
}
