/*
 * Collects binder and value pairs through add, then restore hands each value to its binder
 * against the given context rather than the stored target.
 */
package com.ralvovio;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

final class ThreadState {
    public final CoroutineContext target;
    private final ThreadContextElement[] binders;
    private final Object[] values;
    private int count;

    public final void add(ThreadContextElement binder, Object value) {
        // No bounds check: with size 2, a third add throws ArrayIndexOutOfBoundsException.
        this.values[this.count] = value;
        this.binders[this.count++] = binder;
    }

    // Restores through the binders from the last slot down to the first.
    public final void restore(CoroutineContext context) {
        // Walks all binders.length slots regardless of count, so every slot must be filled first;
        // with size 3 the order is 2, 1, 0.
        int index = this.binders.length - 1;
        if (index >= 0) {
            while (true) {
                int next = index - 1;
                this.binders[index].restoreThreadContext(context, this.values[index]);
                if (next < 0) {
                    return;
                }
                index = next;
            }
        }
    }

    public ThreadState(CoroutineContext target, int size) {
        this.target = target;
        this.values = new Object[size];
        this.binders = new ThreadContextElement[size];
    }
}
