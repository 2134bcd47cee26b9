/*
 * A collection-start event that identifies itself as MappingStart. It passes every constructor
 * argument unchanged to CollectionStartEvent.
 */
package com.ralvovio;

public final class MappingStartEvent extends CollectionStartEvent {
    public MappingStartEvent(String id, String name, boolean enabled, Mark maxBitrate, Mark maxUserBandwidthOverride, StyleOptions.Style param) {
        super(id, name, enabled, maxBitrate, maxUserBandwidthOverride, param);
    }

    @Override
    public Event.Id getEventId() {
        return Event.Id.MappingStart;
    }
}
