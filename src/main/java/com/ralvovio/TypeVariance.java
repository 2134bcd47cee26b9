package com.ralvovio;

/**
 * The kind of a described type (TypeDescriptor2.getVariance).
 */
public abstract class TypeVariance {
}
