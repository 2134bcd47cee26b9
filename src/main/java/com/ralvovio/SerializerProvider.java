package com.ralvovio;

/** The generated serializer behind a TypeBase: the descriptors of its elements and type parameters. */
public interface SerializerProvider {
    TypeDescriptor2[] childDescriptors();

    TypeDescriptor2[] typeParameterDescriptors();
}
