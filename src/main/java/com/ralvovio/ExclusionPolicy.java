/*
 * Plugs into Gson as a TypeAdapterFactory. For a type excluded in one direction, it returns an
 * adapter that skips the value on read or writes JSON null on write, and that defers to the next
 * factory's adapter in the other direction. The rules combine @Since/@Until checks (applied only
 * when a version is set), a modifier mask, @Expose when required, inner, anonymous and local class
 * rules, and a separate ExclusionStrategy list for each direction. clone() is shallow, so copies
 * share the strategy lists.
 */
package com.ralvovio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/* Decides which classes and fields are skipped when converting to and from JSON */
public final class ExclusionPolicy implements TypeAdapterFactory, Cloneable {

    public static final ExclusionPolicy DEFAULT = new ExclusionPolicy();
    private double version = -1.0d;
    /**
     * Fields with any of these modifier bits are skipped; by default that means transient and
     * static fields.
     */
    private int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    private boolean serializeInnerClasses = true;
    /**
     * Each direction consults only its own list, and an empty list adds no exclusions.
     */
    private List serializationStrategies = Collections.emptyList();
    private List deserializationStrategies = Collections.emptyList();

    private boolean requireExpose;

    private boolean isStaticClass(Class cls) {
        return (cls.getModifiers() & Modifier.STATIC) != 0;
    }

    private boolean isExcludedClass(Class cls) {
        // Example: with version 1.5, a class marked @Since(2.0) is excluded, and so is one marked
        // @Until(1.5), because the upper bound is exclusive.
        if (version != -1.0d && !isVersionSatisfied((Since) cls.getAnnotation(Since.class), (Until) cls.getAnnotation(Until.class))) {
            return true;
        }
        // Non-static member classes are excluded only when inner-class serialization is off.
        // Anonymous and local classes are always excluded.
        if (serializeInnerClasses || !isInnerClass(cls)) {
            if (!isAnonymousOrLocal(cls)) {
                return false;
            }
        }
        return true;
    }

    private boolean isExcludedByStrategy(Class cls, boolean serialize) {
        Iterator it = (serialize ? serializationStrategies : deserializationStrategies).iterator();
        while (it.hasNext()) {
            if (((ExclusionStrategy) it.next()).shouldSkipClass(cls)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnonymousOrLocal(Class cls) {
        // Enums are exempt because an enum constant with a body is compiled as an anonymous class.
        return !Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    private boolean isInnerClass(Class cls) {
        return cls.isMemberClass() && !isStaticClass(cls);
    }

    private boolean isSinceSatisfied(Since since) {
        // Example: @Since(1.0) passes at version 1.0, while @Since(1.1) fails.
        return since == null || !(since.value() > version);
    }

    private boolean isUntilSatisfied(Until until) {
        // Example: @Until(1.0) fails at version 1.0, while @Until(2.0) passes.
        return until == null || !(until.value() <= version);
    }

    private boolean isVersionSatisfied(Since since, Until until) {
        return isSinceSatisfied(since) && isUntilSatisfied(until);
    }

    @Override
    protected ExclusionPolicy clone() {
        try {
            // The class implements Cloneable, so this exception cannot occur in practice; it is
            // rethrown as an AssertionError.
            return (ExclusionPolicy) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean excludeClass(Class cls, boolean serialize) {
        return isExcludedClass(cls) || isExcludedByStrategy(cls, serialize);
    }

    public boolean excludeField(Field field, boolean serialize) {
        // Example: a transient field under the default mask gives (TRANSIENT|STATIC) & TRANSIENT
        // != 0, so it is excluded before any other rule runs.
        if ((modifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (version != -1.0d && !isVersionSatisfied((Since) field.getAnnotation(Since.class), (Until) field.getAnnotation(Until.class))) {
            return true;
        }
        if (field.isSynthetic()) {
            return true;
        }
        if (requireExpose) {
            Expose expose = (Expose) field.getAnnotation(Expose.class);
            // A missing @Expose excludes the field in both directions; otherwise the flag for the
            // current direction decides.
            if (expose == null || (serialize ? !expose.serialize() : !expose.deserialize())) {
                return true;
            }
        }
        // The field's declared type goes through the same inner, anonymous and local class rules
        // used for classes.
        if (!serializeInnerClasses && isInnerClass(field.getType())) {
            return true;
        }
        if (isAnonymousOrLocal(field.getType())) {
            return true;
        }
        List list = serialize ? serializationStrategies : deserializationStrategies;
        // FieldAttributes is built only when there are strategies, and the first strategy that
        // returns true decides.
        if (!list.isEmpty()) {
            FieldAttributes fieldAttributes = new FieldAttributes(field);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((ExclusionStrategy) it.next()).shouldSkipField(fieldAttributes)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class<?> rawType = typeToken.getRawType();
        // Both directions are decided once here, so the returned adapter's behavior is fixed for
        // this type.
        boolean excludeClass = excludeClass(rawType, true);
        boolean excludeClass2 = excludeClass(rawType, false);
        if (excludeClass || excludeClass2) {
            final boolean skipDeserialize = excludeClass2;
            final boolean skipSerialize = excludeClass;
            return new TypeAdapter() {
                private TypeAdapter delegate;

                @Override
                public Object read(JsonReader in) throws IOException {
                    if (skipDeserialize) {
                        // skipValue consumes the whole value, including any nested content, so the
                        // reader ends up positioned after it.
                        in.skipValue();
                        return null;
                    }
                    return getDelegate().read(in);
                }

                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    if (skipSerialize) {
                        out.nullValue();
                        return;
                    }
                    getDelegate().write(out, value);
                }

                // The delegate is fetched lazily, only when one direction actually needs it.
                // Passing this factory to getDelegateAdapter makes Gson look past it, so the
                // lookup does not return this same wrapper again.
                private TypeAdapter getDelegate() {
                    TypeAdapter adapter = this.delegate;
                    if (adapter != null) {
                        return adapter;
                    }
                    TypeAdapter next = gson.getDelegateAdapter(ExclusionPolicy.this, typeToken);
                    this.delegate = next;
                    return next;
                }
            };
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        return null;
    }
}
