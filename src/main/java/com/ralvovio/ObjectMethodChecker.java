/*
 * Decides whether a Java member declared in an interface has the shape of a java.lang.Object
 * method: toString or hashCode with no parameters, or equals whose parameter type is Object.
 * isObjectMethodInInterface checks, in order, that the containing class is an interface, that the
 * member is a method, and its name and parameters, stopping at the first failure. For equals it
 * hands the parameter test to isMethodWithOneObjectParameter.
 */
package com.ralvovio;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ObjectMethodChecker {
    // True when the single parameter's type is java.lang.Object
    private static final boolean isMethodWithOneObjectParameter(JavaMethod decl) {
        // Only the first parameter is inspected. No parameters, a type that is not a classifier
        // type, or a classifier that is not a JavaClass named java.lang.Object each give false.
        JavaValueParameter parameter = CollectionsKt.firstOrNull(decl.getValueParameters());
        JavaClassifierType classifierType = null;
        JavaType type;
        if (parameter != null) {
            type = parameter.getType();
        } else {
            type = null;
        }
        if (type instanceof JavaClassifierType) {
            classifierType = (JavaClassifierType) type;
        }
        boolean result = false;
        if (classifierType == null) {
            return false;
        }
        JavaClassifier classifier = classifierType.getClassifier();
        if (classifier instanceof JavaClass) {
            FqName fqName = ((JavaClass) classifier).getFqName();
            if (fqName != null && Intrinsics.areEqual(fqName.asString(), "java.lang.Object")) {
                result = true;
            }
        }
        return result;
    }

    private static final boolean isObjectMethodOverride(JavaMethod method) {
        String name = method.getName().asString();
        // The hash code is only a pre-filter: each branch confirms the name with equals, so a
        // different name with the same hash still returns false. Any name other than the three
        // returns false.
        int hashCode = name.hashCode();
        if (hashCode != -1776922004) {
            if (hashCode != -1295482945) {
                if (hashCode == 147696667 && name.equals("hashCode")) {
                    return method.getValueParameters().isEmpty();
                }
                return false;
            } else if (!name.equals("equals")) {
                return false;
            } else {
                return isMethodWithOneObjectParameter(method);
            }
        } else if (!name.equals("toString")) {
            return false;
        } else {
            return method.getValueParameters().isEmpty();
        }
    }

    public static final boolean isObjectMethodInInterface(JavaMember member) {
        if (!member.getContainingClass().isInterface() || !(member instanceof JavaMethod) || !isObjectMethodOverride((JavaMethod) member)) {
            return false;
        }
        return true;
    }
}
