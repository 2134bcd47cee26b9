/*
 * Answers a descriptor's questions from two sources. The element names live in a fixed-size array
 * filled with a placeholder. The type-parameter and child descriptors are fetched from the
 * SerializerProvider on every call. Count and names come only from the array, argument descriptors
 * only from the provider, and the kind, annotations and flags are constants.
 */
package com.ralvovio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Descriptor of a class whose serializer is generated: a serial name, a fixed number of elements
 * (named "[UNINITIALIZED]" until named) and the element and type-parameter descriptors its
 * serializer gives.
 */
public abstract class TypeBase implements TypeDescriptor2 {
    /** The kind of every such descriptor: a class. */
    private static final TypeVariance CLASS = new TypeVariance() {
        @Override
        public String toString() {
            return "CLASS";
        }
    };
    /**
     * Shared empty result, so getTypeParameters never returns null.
     */
    private static final TypeDescriptor2[] NONE = new TypeDescriptor2[0];

    private final String serialName;
    private final SerializerProvider serializerProvider;
    private final String[] names;

    public TypeBase(String serialName, SerializerProvider serializerProvider, int elementsCount) {
        this.serialName = serialName;
        this.serializerProvider = serializerProvider;
        // elementsCount fixes getSize for the descriptor's whole life; nothing here resizes the
        // array.
        this.names = new String[elementsCount];
        Arrays.fill(names, "[UNINITIALIZED]");
    }

    public TypeDescriptor2[] getTypeParameters() {
        // A missing provider and a null array from it both give NONE.
        TypeDescriptor2[] parameters = serializerProvider != null ? serializerProvider.typeParameterDescriptors() : null;
        return parameters != null ? parameters : NONE;
    }

    @Override
    public String getClassName() {
        return serialName;
    }

    @Override
    public int getSize() {
        return names.length;
    }

    @Override
    public String getNameAt(int i) {
        return names[i];
    }

    @Override
    public int indexOfName(String name) {
        int index = Arrays.asList(names).indexOf(name);
        // An unknown name gives -3 rather than the -1 of indexOf.
        return index >= 0 ? index : -3;
    }

    @Override
    public TypeDescriptor2 getTypeArgument(int i) {
        // Unlike getTypeParameters, there is no null check here, and an i past the provider's
        // array throws ArrayIndexOutOfBoundsException.
        return serializerProvider.childDescriptors()[i];
    }

    @Override
    public TypeVariance getVariance() {
        return CLASS;
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public List getAnnotationsAt(int i) {
        return Collections.emptyList();
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isElementOptional(int i) {
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the serial name with the type-parameter descriptors, so one class with different
        // type arguments hashes apart; element names take no part.
        return 31 * serialName.hashCode() + Arrays.hashCode(getTypeParameters());
    }
}
