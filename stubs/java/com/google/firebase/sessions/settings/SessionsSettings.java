// Stand-in for firebase-sessions (not served): the session settings, from a local and a remote source.
package com.google.firebase.sessions.settings;

public final class SessionsSettings {
    private final SettingsProvider localOverrideSettings;
    private final SettingsProvider remoteSettings;

    public SessionsSettings(SettingsProvider localOverrideSettings, SettingsProvider remoteSettings) {
        this.localOverrideSettings = localOverrideSettings;
        this.remoteSettings = remoteSettings;
    }
}
