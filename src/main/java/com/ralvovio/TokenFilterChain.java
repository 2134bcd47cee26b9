/*
 * Pulls comment events of selected kinds out of a stream of parse events and collects them as
 * CommentEntry objects, leaving every other event to the caller. The stream is either a given
 * Queue or an EventSource wrapped as a read-only queue. filter takes an accepted comment token,
 * then keeps polling while the head of the queue is also an accepted comment. takeComments hands
 * over the collected list and starts a new one.
 */
package com.ralvovio;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class TokenFilterChain {
    private CommentKind[] filters;
    private Queue queue;
    private List comments;

    public TokenFilterChain(EventSource onDemandTokenSequence, CommentKind... filters) {
        // Only peek and poll work on this wrapper, forwarding to peekNext and takeNext; offer,
        // iterator and size throw UnsupportedOperationException.
        this.queue = new AbstractQueue() {
            public boolean rejectOffer(ParseEvent token) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ParseEvent peek() {
                return onDemandTokenSequence.peekNext();
            }

            @Override
            public ParseEvent poll() {
                return onDemandTokenSequence.takeNext();
            }

            @Override
            public Iterator iterator() {
                throw new UnsupportedOperationException();
            }

            @Override
            public int size() {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean offer(Object obj) {
                return rejectOffer((ParseEvent) obj);
            }
        };
        this.filters = filters;
        this.comments = new ArrayList();
    }

    public TokenFilterChain(Queue queue, CommentKind... filters) {
        this.queue = queue;
        this.filters = filters;
        this.comments = new ArrayList();
    }

    public TokenFilterChain drain() {
        filter(null);
        return this;
    }

    /**
     * A token that is not an accepted comment is returned unchanged, and the queue is not drained.
     * Otherwise null is returned after the token and any directly following accepted comments are
     * collected.
     */
    public ParseEvent filter(ParseEvent token) {
        if (token != null) {
            if (!accepts(token)) {
                return token;
            }
            this.comments.add(new CommentEntry((CommentParseEvent) token));
        }
        while (accepts((ParseEvent) this.queue.peek())) {
            CommentParseEvent commentEvent = (CommentParseEvent) this.queue.poll();
            this.comments.add(new CommentEntry(commentEvent));
        }
        return null;
    }

    public ParseEvent filterOrPoll(ParseEvent token) {
        ParseEvent filtered = filter(token);
        // For example, with comments of an accepted kind ahead of a non-comment event, this
        // collects them and returns that event polled from the queue.
        return filtered == null ? (ParseEvent) this.queue.poll() : filtered;
    }

    public List takeComments() {
        try {
            // The finally block swaps in a new list after the return value is taken, so the caller
            // owns the returned list.
            return this.comments;
        } finally {
            this.comments = new ArrayList();
        }
    }

    public boolean hasNoComments() {
        return this.comments.isEmpty();
    }

    private boolean accepts(ParseEvent token) {
        // A null token, the end of the stream, is rejected, which stops the draining loop in
        // filter.
        if (token == null || !token.isKind(ParseEvent.Kind.Comment)) {
            return false;
        }
        CommentParseEvent commentEvent = (CommentParseEvent) token;
        for (CommentKind kind : this.filters) {
            if (commentEvent.getCommentKind() == kind) {
                return true;
            }
        }
        return false;
    }
}
