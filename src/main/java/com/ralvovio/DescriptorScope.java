/*
 * Finds the classes directly above a class: neighborsOf reads each direct supertype of the
 * descriptor's type constructor and collects the class that declares it, in supertype order, into
 * a new list on every call.
 */
package com.ralvovio;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Walks classes upward: the neighbours of a class are the classes of its direct supertypes. */
final class DescriptorScope {
    static Iterable neighborsOf(DescriptorScope scope, ClassDescriptor descriptor) {
        List<ClassDescriptor> result = new ArrayList<>();
        for (KotlinType supertype : descriptor.getTypeConstructor().getSupertypes()) {
            ClassifierDescriptor classifier = supertype.getConstructor().getDeclarationDescriptor();
            // Supertypes whose classifier is not a class, such as a type parameter, or is null are
            // skipped, so the result can be shorter than the supertype list.
            if (classifier instanceof ClassDescriptor) {
                result.add((ClassDescriptor) classifier);
            }
        }
        return result;
    }
}
