package com.ralvovio;

/** A type InstanceFactory.create names; it declares nothing of its own. */
public interface FlowType {
}
