package com.ralvovio;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface TypeDescriptor2 {
    List getAnnotations();

    List getAnnotationsAt(int i);

    String getClassName();

    String getNameAt(int i);

    int getSize();

    TypeDescriptor2 getTypeArgument(int i);

    TypeVariance getVariance();

    int indexOfName(String str);

    boolean isInline();

    boolean isNullable();

    boolean isElementOptional(int i);

    /**
     * Fallbacks that implementations can delegate to: no annotations, never inline, never nullable.
     */
    abstract class TypeDescriptorDefaults {
        public static List getDefaultAnnotations(TypeDescriptor2 typeDescriptor) {
            return CollectionsKt.emptyList();
        }

        public static boolean isDefaultInline(TypeDescriptor2 typeDescriptor) {
            return false;
        }

        /**
         * The nullable default: a descriptor is not nullable unless it says so.
         */
        public static boolean isDefaultNullable(TypeDescriptor2 typeDescriptor) {
            return false;
        }
    }
}
