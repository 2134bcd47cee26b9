// Stand-in for firebase-sessions (not served): the kinds of session event.
package com.google.firebase.sessions;

public enum EventType {
    EVENT_TYPE_UNKNOWN,
    SESSION_START
}
