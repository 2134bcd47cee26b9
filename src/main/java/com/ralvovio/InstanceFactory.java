/*
 * Factory contract: create builds a CreatedInstance from a path, a class, an ObjectChain and a
 * FlowType.
 */
package com.ralvovio;

public interface InstanceFactory {
    CreatedInstance create(String path, Class self, ObjectChain objChain, FlowType flowType);
}
