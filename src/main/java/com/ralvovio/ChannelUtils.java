/*
 * Wraps a flow in a ChannelFlowImpl with a given context, buffer capacity and overflow policy, and
 * returns the flow itself when no wrapping is needed.
 */
package com.ralvovio;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.internal.Symbol;

public abstract class ChannelUtils {
    public static final Symbol noValue = new Symbol("NO_VALUE");

    public static final Flow createChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        boolean isRendezvousOrOptional;
        boolean canReturnSelf;
        if (capacity != Channel.RENDEZVOUS && capacity != Channel.OPTIONAL_CHANNEL) {
            isRendezvousOrOptional = false;
        } else {
            isRendezvousOrOptional = true;
        }

        // The flow is returned as it is only for capacity 0 or -3 combined with SUSPEND. For
        // example, capacity 64 with SUSPEND, or 0 with another policy, builds a ChannelFlowImpl.
        // The context plays no part in this choice.
        if (isRendezvousOrOptional && onBufferOverflow == BufferOverflow.SUSPEND) {
            canReturnSelf = true;
        } else {
            canReturnSelf = false;
        }

        return canReturnSelf ? flow : new ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow);
    }
}
