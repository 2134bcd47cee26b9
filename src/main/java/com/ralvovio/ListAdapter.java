/*
 * Base for callbacks over ItemGroup objects. Only addAll has a default, which appends the whole
 * collection to the group; attach, start and transfer are left to subclasses.
 */
package com.ralvovio;

import java.util.Collection;

public abstract class ListAdapter {
    public void addAll(ItemGroup group, Collection collection) {
        group.appendAll(collection);
    }

    public abstract void onAttach(ItemGroup first, ItemGroup second);

    public abstract void onStart(ItemGroup group);

    public abstract void onTransfer(ItemGroup first, ItemGroup second);
}
