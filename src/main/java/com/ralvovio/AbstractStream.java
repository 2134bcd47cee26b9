package com.ralvovio;

/** A token of a YAML stream between two marks, with its kind. */
public abstract class AbstractStream {
    private final DataSource startMark;
    private final DataSource endMark;

    public AbstractStream(DataSource startMark, DataSource endMark) {
        this.startMark = startMark;
        this.endMark = endMark;
    }

    public DataSource getStartMark() {
        return startMark;
    }

    public DataSource getEndMark() {
        return endMark;
    }

    public abstract Kind getKind();

    public enum Kind {
        FlowSequenceEnd, Key, StreamStart
    }
}
