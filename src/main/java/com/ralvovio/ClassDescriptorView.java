package com.ralvovio;

/**
 * Subtype of ClassInfo that declares no members of its own.
 */
public interface ClassDescriptorView extends ClassInfo {
}
