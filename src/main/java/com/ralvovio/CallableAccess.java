package com.ralvovio;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;

/**
 * Reports whether every reflective member behind a callable is accessible.
 */
public abstract class CallableAccess {
    /**
     * Null members are ignored. Any member that is present but not accessible makes the result
     * false.
     */
    public static final boolean isCallableAccessible(ReflectCallable callable) {
        // Mutable properties check field, getter and setter; read-only properties check only field
        // and getter.
        if (callable instanceof MutableReflectProperty) {
            ReflectProperty property = (ReflectProperty) callable;
            AccessibleObject field = JavaReflection.fieldOf(property);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = JavaReflection.getterOf(property);
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
            AccessibleObject setter = JavaReflection.setterOf((MutableReflectProperty) callable);
            if (setter != null ? !setter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof ReflectProperty) {
            ReflectProperty property = (ReflectProperty) callable;
            AccessibleObject field = JavaReflection.fieldOf(property);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = JavaReflection.getterOf(property);
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof ReflectProperty.Getter) {
            AccessibleObject field = JavaReflection.fieldOf(((ReflectProperty.Getter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = JavaReflection.methodOf((ReflectFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof MutableReflectProperty.Setter) {
            AccessibleObject field = JavaReflection.fieldOf(((MutableReflectProperty.Setter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = JavaReflection.methodOf((ReflectFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else {
            if (!(callable instanceof ReflectFunction)) {
                throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
            }
            ReflectFunction function = (ReflectFunction) callable;
            AccessibleObject method = JavaReflection.methodOf(function);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
            // A missing impl or default caller passes; the member is checked only when it is an
            // AccessibleObject.
            CallableImpl impl = CallableImpls.asImpl(callable);
            CallTarget caller = impl != null ? impl.getDefaultCaller() : null;
            Member member;
            if (caller != null) {
                member = caller.getMember();
            } else {
                member = null;
            }
            AccessibleObject accessibleObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
            if (accessibleObject != null ? !accessibleObject.isAccessible() : false) {
                return false;
            }
            AccessibleObject constructor = JavaReflection.constructorOf(function);
            if (constructor != null ? !constructor.isAccessible() : false) {
                return false;
            }
        }
        return true;
    }
}
