package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * Subtype of ClassDescriptor that declares no members of its own.
 */
public interface ClassDescriptorView extends ClassDescriptor {
}
