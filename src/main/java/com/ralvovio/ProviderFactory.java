package com.ralvovio;

/**
 * Each get call reads both providers again and builds a new SettingsHolder.
 */
public final class ProviderFactory implements Provider4 {
    private final Provider2 first;
    private final Provider2 second;

    public ProviderFactory(Provider2 provider, Provider2 provider2) {
        this.first = provider;
        this.second = provider2;
    }

    public static ProviderFactory create(Provider2 provider, Provider2 provider2) {
        return new ProviderFactory(provider, provider2);
    }

    public static com.ralvovio.SettingsHolder createInstance(com.google.firebase.sessions.settings.OooO00o firstSettings, com.google.firebase.sessions.settings.OooO00o secondSettings) {
        return new SettingsHolder(firstSettings, secondSettings);
    }

    @Override
    public SettingsHolder get() {
        // The casts throw ClassCastException if either provider supplies any other type.
        return createInstance((com.google.firebase.sessions.settings.OooO00o) this.first.get(),
                (com.google.firebase.sessions.settings.OooO00o) this.second.get());
    }
}
