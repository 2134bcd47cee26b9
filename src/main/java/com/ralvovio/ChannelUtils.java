/*
 * Wraps a flow in a ChannelFlowImpl with a given context, buffer capacity and overflow policy, and
 * returns the flow itself when no wrapping is needed.
 */
package com.ralvovio;

public abstract class ChannelUtils {
    public static final Symbol noValue = new Symbol("NO_VALUE");

    public static final ChannelFlow createChannelFlow(Flow flow, Context2 context, int capacity, OverflowPolicy onBufferOverflow) {
        boolean isDefaultCapacity;
        boolean canReturnSelf;
        if (capacity != 0 && capacity != -3) {
            isDefaultCapacity = false;
        } else {
            isDefaultCapacity = true;
        }

        // The flow is returned as it is only for capacity 0 or -3 combined with SUSPEND. For
        // example, capacity 64 with SUSPEND, or 0 with another policy, builds a ChannelFlowImpl.
        // The context plays no part in this choice.
        if (isDefaultCapacity && onBufferOverflow == OverflowPolicy.SUSPEND) {
            canReturnSelf = true;
        } else {
            canReturnSelf = false;
        }

        return (ChannelFlow)(canReturnSelf ? flow : new ChannelFlowImpl(flow, context, capacity, onBufferOverflow));
    }
}
