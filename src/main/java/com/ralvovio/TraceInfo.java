package com.ralvovio;

import java.util.Set;

/**
 * A recorded trace: id, name, description, start and end time, tags.
 */
public interface TraceInfo {
    String getId();

    String getName();

    String getDescription();

    long getStartTime();

    long getEndTime();

    Set getTags();
}
