/*
 * Immutable value that pairs an event type with the session data and application info it concerns.
 * equals compares the type by reference and the other two fields with Intrinsics.areEqual.
 * hashCode combines the same three fields, so two events with equal parts can stand in for each
 * other as map keys. toString prints all three fields.
 */
package com.ralvovio;

import com.google.firebase.sessions.ApplicationInfo;
import com.google.firebase.sessions.EventType;
import com.google.firebase.sessions.SessionInfo;
import kotlin.jvm.internal.Intrinsics;

public final class SessionEvent {
    private final EventType eventType;
    private final SessionInfo sessionData;
    private final ApplicationInfo applicationInfo;

    public SessionEvent(EventType eventType, SessionInfo sessionData, ApplicationInfo applicationInfo) {
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    public final ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    public final SessionInfo getSessionData() {
        return this.sessionData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionEvent)) {
            return false;
        } else {
            SessionEvent event = (SessionEvent)other;
            // The type is compared with != rather than equals, so each distinct event type must be
            // one shared instance.
            if (this.eventType != event.eventType) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionData, event.sessionData)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.applicationInfo, event.applicationInfo);
            }
        }
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 combination in field order; for example, field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = this.eventType.hashCode();
        result = result * 31 + this.sessionData.hashCode();
        result = result * 31 + this.applicationInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SessionEvent(eventType=" + eventType + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ")";
    }
}
