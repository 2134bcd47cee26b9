package com.ralvovio;

import com.google.firebase.sessions.settings.SessionsSettings;
import com.google.firebase.sessions.settings.SettingsProvider;

import javax.inject.Provider;

/**
 * Each get call reads both providers again and builds a new SessionsSettings.
 */
public final class ProviderFactory implements Provider {
    private final Provider first;
    private final Provider second;

    public ProviderFactory(Provider provider, Provider provider2) {
        this.first = provider;
        this.second = provider2;
    }

    public static ProviderFactory create(Provider provider, Provider provider2) {
        return new ProviderFactory(provider, provider2);
    }

    public static SessionsSettings createInstance(SettingsProvider firstSettings, SettingsProvider secondSettings) {
        return new SessionsSettings(firstSettings, secondSettings);
    }

    @Override
    public SessionsSettings get() {
        // The casts throw ClassCastException if either provider supplies any other type.
        return createInstance((SettingsProvider) this.first.get(),
                (SettingsProvider) this.second.get());
    }
}
