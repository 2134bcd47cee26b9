/*
 * Event marking the end of a flow sequence, carrying its start and end marks.
 */
package com.ralvovio;

public final class FlowSequenceEndEvent extends AbstractStream {

    public FlowSequenceEndEvent(DataSource startMark, DataSource endMark) {
        super(startMark, endMark);
    }

    @Override
    public Kind getKind() {
        return Kind.FlowSequenceEnd;
    }
}
