// Stand-in for firebase-sessions (not served): a source of session settings.
package com.google.firebase.sessions.settings;

public interface SettingsProvider {
}
