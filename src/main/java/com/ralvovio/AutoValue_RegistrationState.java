package com.ralvovio;

import com.google.firebase.installations.local.PersistedInstallation;

import java.util.Objects;

/**
 * The value class behind RegistrationState (what AutoValue generates): the seven properties,
 * equality over all of them, and a Builder in which the phase and both times are required.
 */
final class AutoValue_RegistrationState extends RegistrationState {
    private final PersistedInstallation.RegistrationStatus state;
    private final String registrationId;
    private final String token;
    private final long tokenExpiresAt;
    private final long tokenCreatedAt;
    private final String fingerprint;
    private final String errorMessage;

    private AutoValue_RegistrationState(PersistedInstallation.RegistrationStatus state, String registrationId,
            String token, long tokenExpiresAt, long tokenCreatedAt, String fingerprint, String errorMessage) {
        this.state = state;
        this.registrationId = registrationId;
        this.token = token;
        this.tokenExpiresAt = tokenExpiresAt;
        this.tokenCreatedAt = tokenCreatedAt;
        this.fingerprint = fingerprint;
        this.errorMessage = errorMessage;
    }

    @Override public PersistedInstallation.RegistrationStatus getState() { return state; }
    @Override public String getRegistrationId() { return registrationId; }
    @Override public String getToken() { return token; }
    @Override public long getTokenExpiresAt() { return tokenExpiresAt; }
    @Override public long getTokenCreatedAt() { return tokenCreatedAt; }
    @Override public String getFingerprint() { return fingerprint; }
    @Override public String getErrorMessage() { return errorMessage; }

    @Override
    public RegistrationState.Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RegistrationState)) {
            return false;
        }
        RegistrationState that = (RegistrationState) o;
        return state == that.getState() && Objects.equals(registrationId, that.getRegistrationId())
                && Objects.equals(token, that.getToken()) && tokenExpiresAt == that.getTokenExpiresAt()
                && tokenCreatedAt == that.getTokenCreatedAt() && Objects.equals(fingerprint, that.getFingerprint())
                && Objects.equals(errorMessage, that.getErrorMessage());
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, registrationId, token, tokenExpiresAt, tokenCreatedAt, fingerprint, errorMessage);
    }

    @Override
    public String toString() {
        return "RegistrationState{state=" + state + ", registrationId=" + registrationId + ", token=" + token
                + ", tokenExpiresAt=" + tokenExpiresAt + ", tokenCreatedAt=" + tokenCreatedAt
                + ", fingerprint=" + fingerprint + ", errorMessage=" + errorMessage + "}";
    }

    static final class Builder extends RegistrationState.Builder {
        private PersistedInstallation.RegistrationStatus state;
        private String registrationId;
        private String token;
        private Long tokenExpiresAt;
        private Long tokenCreatedAt;
        private String fingerprint;
        private String errorMessage;

        Builder() {
        }

        private Builder(RegistrationState source) {
            this.state = source.getState();
            this.registrationId = source.getRegistrationId();
            this.token = source.getToken();
            this.tokenExpiresAt = source.getTokenExpiresAt();
            this.tokenCreatedAt = source.getTokenCreatedAt();
            this.fingerprint = source.getFingerprint();
            this.errorMessage = source.getErrorMessage();
        }

        @Override public RegistrationState.Builder setState(PersistedInstallation.RegistrationStatus state) {
            if (state == null) {
                throw new NullPointerException("Null state");
            }
            this.state = state;
            return this;
        }
        @Override public RegistrationState.Builder setToken(String token) { this.token = token; return this; }
        @Override public RegistrationState.Builder setTokenExpiresAt(long expiresAt) { this.tokenExpiresAt = expiresAt; return this; }
        @Override public RegistrationState.Builder setTokenCreatedAt(long createdAt) { this.tokenCreatedAt = createdAt; return this; }
        @Override public RegistrationState.Builder setFingerprint(String fingerprint) { this.fingerprint = fingerprint; return this; }
        @Override public RegistrationState.Builder setRegistrationId(String registrationId) { this.registrationId = registrationId; return this; }
        @Override public RegistrationState.Builder setErrorMessage(String message) { this.errorMessage = message; return this; }

        @Override
        public RegistrationState build() {
            if (state == null || tokenExpiresAt == null || tokenCreatedAt == null) {
                throw new IllegalStateException("Missing required properties: state, tokenExpiresAt or tokenCreatedAt");
            }
            return new AutoValue_RegistrationState(state, registrationId, token, tokenExpiresAt, tokenCreatedAt,
                    fingerprint, errorMessage);
        }
    }
}
