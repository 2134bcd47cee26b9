/*
 * Pulls comment events of selected kinds out of a stream of parse events and collects them as
 * CommentEntry objects, leaving every other event to the caller. The stream is either a given
 * Queue or a Parser wrapped as a read-only queue. filter takes an accepted comment event,
 * then keeps polling while the head of the queue is also an accepted comment. takeComments hands
 * over the collected list and starts a new one.
 */
package com.ralvovio;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.events.CommentEvent;
import org.yaml.snakeyaml.events.Event;
import org.yaml.snakeyaml.parser.Parser;

public class TokenFilterChain {
    private CommentType[] filters;
    private Queue queue;
    private List comments;

    public TokenFilterChain(Parser parser, CommentType... filters) {
        // Only peek and poll work on this wrapper, forwarding to peekEvent and getEvent; offer,
        // iterator and size throw UnsupportedOperationException.
        this.queue = new AbstractQueue() {
            public boolean rejectOffer(Event event) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Event peek() {
                return parser.peekEvent();
            }

            @Override
            public Event poll() {
                return parser.getEvent();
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
                return rejectOffer((Event) obj);
            }
        };
        this.filters = filters;
        this.comments = new ArrayList();
    }

    public TokenFilterChain(Queue queue, CommentType... filters) {
        this.queue = queue;
        this.filters = filters;
        this.comments = new ArrayList();
    }

    public TokenFilterChain drain() {
        filter(null);
        return this;
    }

    /**
     * An event that is not an accepted comment is returned unchanged, and the queue is not drained.
     * Otherwise null is returned after the event and any directly following accepted comments are
     * collected.
     */
    public Event filter(Event event) {
        if (event != null) {
            if (!accepts(event)) {
                return event;
            }
            this.comments.add(new CommentLine((CommentEvent) event));
        }
        while (accepts((Event) this.queue.peek())) {
            CommentEvent commentEvent = (CommentEvent) this.queue.poll();
            this.comments.add(new CommentLine(commentEvent));
        }
        return null;
    }

    public Event filterOrPoll(Event event) {
        Event filtered = filter(event);
        // For example, with comments of an accepted kind ahead of a non-comment event, this
        // collects them and returns that event polled from the queue.
        return filtered == null ? (Event) this.queue.poll() : filtered;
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

    private boolean accepts(Event event) {
        // A null event, the end of the stream, is rejected, which stops the draining loop in
        // filter.
        if (event == null || !event.is(Event.ID.Comment)) {
            return false;
        }
        CommentEvent commentEvent = (CommentEvent) event;
        for (CommentType kind : this.filters) {
            if (commentEvent.getCommentType() == kind) {
                return true;
            }
        }
        return false;
    }
}
