/*
 * Reports whether the JVM elements behind a Kotlin reflection callable are all accessible. It maps
 * the callable to its Java field, getter, setter, method or constructor through ReflectJvmMapping
 * and tests isAccessible on each one. An element that maps to null counts as passing, so the
 * result is false only when a mapped element exists and is not accessible. Branch order matters: a
 * mutable property is also a KProperty, and property getters and setters are also KFunctions, so
 * moving a later branch ahead of an earlier one would route those callables down the wrong path.
 */
package com.ralvovio;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.ReflectJvmMapping;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class CallableAccess {
    public static final boolean isCallableAccessible(KCallable callable) {
        if (callable instanceof KMutableProperty) {
            KProperty property = (KProperty) callable;
            AccessibleObject field = ReflectJvmMapping.getJavaField(property);
            // A null field means the property has no backing field; the ternary then yields false
            // and the check passes.
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = ReflectJvmMapping.getJavaGetter(property);
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
            // The setter is checked only in this branch, since only mutable properties have one.
            AccessibleObject setter = ReflectJvmMapping.getJavaSetter((KMutableProperty) callable);
            if (setter != null ? !setter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KProperty) {
            KProperty property = (KProperty) callable;
            AccessibleObject field = ReflectJvmMapping.getJavaField(property);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = ReflectJvmMapping.getJavaGetter(property);
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KProperty.Getter) {
            AccessibleObject field = ReflectJvmMapping.getJavaField(((KProperty.Getter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = ReflectJvmMapping.getJavaMethod((KFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KMutableProperty.Setter) {
            AccessibleObject field = ReflectJvmMapping.getJavaField(((KMutableProperty.Setter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = ReflectJvmMapping.getJavaMethod((KFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else {
            // Anything that is not a property, an accessor or a function fails with an exception
            // rather than a boolean.
            if (!(callable instanceof KFunction)) {
                throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
            }
            KFunction function = (KFunction) callable;
            AccessibleObject method = ReflectJvmMapping.getJavaMethod(function);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
            // The default caller's member is checked as well; when asKCallableImpl gives null, or
            // there is no caller, this check is skipped.
            KCallableImpl impl = UtilKt.asKCallableImpl(callable);
            Caller caller = impl != null ? impl.getDefaultCaller() : null;
            Member member;
            if (caller != null) {
                member = caller.getMember();
            } else {
                member = null;
            }
            // Only members that are AccessibleObjects can be tested; any other member kind passes.
            AccessibleObject accessibleObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
            if (accessibleObject != null ? !accessibleObject.isAccessible() : false) {
                return false;
            }
            // getJavaConstructor yields null for functions that are not constructors, so for
            // ordinary functions this check passes.
            AccessibleObject constructor = ReflectJvmMapping.getJavaConstructor(function);
            if (constructor != null ? !constructor.isAccessible() : false) {
                return false;
            }
        }
        return true;
    }
}
