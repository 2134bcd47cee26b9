// Stand-in for firebase-sessions (not served): the application info a SessionEvent carries.
package com.google.firebase.sessions;

public final class ApplicationInfo {
}
