package com.ralvovio;

import java.util.Set;

/** A descriptor that keeps the set of its element names ready (DescriptorCollections.toSet). */
public interface ElementSet {
    Set toSet();
}
