/*
 * Maps a Kotlin reflection classifier to the KClass that stands for its JVM erasure. A KClass is
 * returned as it is. For a type parameter, calculateErasure picks one upper bound and passes it to
 * calculateErasureOf, which takes that bound's classifier and calls calculateErasure again. This
 * mutual recursion unwinds nested type parameters until a class is reached, and Object is the
 * fallback when no bound is chosen. Any other kind of classifier raises ErasureException.
 */
package com.ralvovio;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

public abstract class TypeErasure {
    public static final KClass calculateErasure(KClassifier classifier) {
        KClass kClass;
        if (!(classifier instanceof KClass)) {
            if (!(classifier instanceof KTypeParameter)) {
                throw new KotlinReflectionInternalError("Cannot calculate JVM erasure for type: " + classifier);
            }
            List upperBounds = ((KTypeParameter) classifier).getUpperBounds();
            Iterator iterator = upperBounds.iterator();
            Object found;
            // Prefer the first upper bound that is a real class (not an interface or annotation)
            while (true) {
                boolean hasNext = iterator.hasNext();
                // Both variables are reset on every pass, so a bound whose descriptor is not a
                // ClassDescriptor leaves found null and the scan moves on; when the iterator is
                // used up, found ends as null.
                ClassDescriptor classDescriptor = null;
                found = null;
                if (!hasNext) {
                    break;
                }
                Object bound = iterator.next();
                ClassifierDescriptor descriptor = ((KTypeImpl) bound).getType().getConstructor().getDeclarationDescriptor();
                if (descriptor instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) descriptor;
                    found = classDescriptor;
                }
                // On a match, found is replaced by the bound itself, a KType. For example, with
                // bounds (Comparable, Number), the interface Comparable is skipped and the loop
                // stops on Number.
                if (found != null && classDescriptor.getKind() != ClassKind.INTERFACE && classDescriptor.getKind() != ClassKind.ANNOTATION_CLASS) {
                    found = bound;
                    break;
                }
            }
            KType type = (KType) found;
            // When no bound is of class kind, the first bound is used, which can be an interface
            // or another type parameter; firstOrNull yields null when the bound list is empty.
            if (type == null) {
                type = (KType) CollectionsKt.firstOrNull(upperBounds);
            }
            if (type != null) {
                kClass = calculateErasureOf(type);
                if (kClass != null) {
                    return kClass;
                }
            }
            // Object's KClass is the erasure when no bound could be chosen.
            return Reflection.getOrCreateKotlinClass(Object.class);
        }
        kClass = (KClass) classifier;
        return kClass;
    }

    public static final KClass calculateErasureOf(KType type) {
        KClassifier classifier = type.getClassifier();
        if (classifier != null) {
            KClass kClass = calculateErasure(classifier);
            if (kClass != null) {
                return kClass;
            }
        }

        // Reached when the type has no classifier.
        throw new KotlinReflectionInternalError("Cannot calculate JVM erasure for type: " + type);
    }
}
