package com.ralvovio;

/**
 * A serializer as far as TypeUtils needs it: its descriptor.
 */
public interface DescriptorSource {
    TypeDescriptor2 getDescriptor();
}
