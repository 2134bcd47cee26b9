/*
 * Base for callbacks over CallableMemberDescriptor objects. Only addAll has a default, which appends the whole
 * collection to the group; attach, start and transfer are left to subclasses.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import java.util.Collection;

public abstract class ListAdapter {
    public void addAll(CallableMemberDescriptor group, Collection collection) {
        group.setOverriddenDescriptors(collection);
    }

    public abstract void onAttach(CallableMemberDescriptor first, CallableMemberDescriptor second);

    public abstract void onStart(CallableMemberDescriptor group);

    public abstract void onTransfer(CallableMemberDescriptor first, CallableMemberDescriptor second);
}
