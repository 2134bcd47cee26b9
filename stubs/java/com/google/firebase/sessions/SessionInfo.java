// Stand-in for firebase-sessions (not served): the session data a SessionEvent carries.
package com.google.firebase.sessions;

public final class SessionInfo {
}
