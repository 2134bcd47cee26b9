/*
 * Holds one traced interval's values in final fields and returns them through the TraceInfo
 * getters.
 */
package com.ralvovio;

import java.util.Set;

public final class TraceRecord implements TraceInfo {
    private final String sessionId;
    private final String label;
    private final String description;
    private final long startTime;
    private final long endTime;
    /**
     * The tag set is stored as passed, without a copy, so later changes the caller makes to it
     * show up in getTags.
     */
    private final Set tags;

    public TraceRecord(String sessionId, String label, String description, long startTime, long endTime, Set tags) {
        this.sessionId = sessionId;
        this.label = label;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tags = tags;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public long getEndTime() {
        return this.endTime;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public Set getTags() {
        return this.tags;
    }

    /**
     * getId returns the session id and getName returns the label, so the interface names differ
     * from the field names.
     */
    @Override
    public String getId() {
        return this.sessionId;
    }

    @Override
    public String getName() {
        return this.label;
    }
}
