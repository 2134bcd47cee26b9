/*
 * Supplies SessionsSettings from a local-override and a remote SettingsProvider, each fetched from
 * its own injected Provider. create only wraps the constructor, and newInstance does the building.
 */
package com.ralvovio;

import com.google.firebase.sessions.settings.SessionsSettings;
import com.google.firebase.sessions.settings.SettingsProvider;

import javax.inject.Provider;

/**
 * Each get call reads both providers again and builds a new SessionsSettings.
 */
public final class ProviderFactory implements Provider {
    private final Provider localOverrideSettingsProvider;
    private final Provider remoteSettingsProvider;

    public ProviderFactory(Provider localOverrideSettingsProvider, Provider remoteSettingsProvider) {
        this.localOverrideSettingsProvider = localOverrideSettingsProvider;
        this.remoteSettingsProvider = remoteSettingsProvider;
    }

    public static ProviderFactory create(Provider localOverrideSettingsProvider, Provider remoteSettingsProvider) {
        return new ProviderFactory(localOverrideSettingsProvider, remoteSettingsProvider);
    }

    /**
     * Usable directly when both SettingsProvider values are already at hand.
     */
    public static SessionsSettings newInstance(SettingsProvider localOverrideSettings, SettingsProvider remoteSettings) {
        return new SessionsSettings(localOverrideSettings, remoteSettings);
    }

    @Override
    public SessionsSettings get() {
        // The raw Provider fields force these casts, which throw ClassCastException if either
        // provider yields anything but a SettingsProvider.
        return newInstance((SettingsProvider) this.localOverrideSettingsProvider.get(),
                (SettingsProvider) this.remoteSettingsProvider.get());
    }
}
