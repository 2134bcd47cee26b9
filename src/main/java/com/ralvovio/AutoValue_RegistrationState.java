/*
 * Immutable value holding an installation's registration phase, id, auth token, refresh token,
 * token lifetime, creation time and error message. Instances come only from the nested Builder,
 * which starts either empty or seeded from an existing state through toBuilder. To change one
 * field, a caller copies the state, sets the field and builds again. Equality and hashing cover
 * all seven fields and accept any RegistrationState, not only this class.
 */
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
    /**
     * These two are primitive longs because build refuses to construct until both were set, so a
     * zero here is a zero that was set, not a missing value.
     */
    private final long expiresInSecs;
    private final long tokenCreatedAt;
    private final String refreshToken;
    private final String errorMessage;

    private AutoValue_RegistrationState(PersistedInstallation.RegistrationStatus state, String registrationId,
            String token, long expiresInSecs, long tokenCreatedAt, String refreshToken, String errorMessage) {
        this.state = state;
        this.registrationId = registrationId;
        this.token = token;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreatedAt = tokenCreatedAt;
        this.refreshToken = refreshToken;
        this.errorMessage = errorMessage;
    }

    @Override public PersistedInstallation.RegistrationStatus getState() { return state; }
    @Override public String getRegistrationId() { return registrationId; }
    @Override public String getToken() { return token; }
    @Override public long getExpiresInSecs() { return expiresInSecs; }
    @Override public long getTokenCreatedAt() { return tokenCreatedAt; }
    @Override public String getRefreshToken() { return refreshToken; }
    @Override public String getErrorMessage() { return errorMessage; }

    @Override
    public RegistrationState.Builder toBuilder() {
        // The builder copies the fields, so changing it leaves this instance as it was.
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The test is against RegistrationState, not this class, so any implementation whose
        // getters return equal values compares equal.
        if (!(o instanceof RegistrationState)) {
            return false;
        }
        RegistrationState that = (RegistrationState) o;
        // state is compared by reference, which matches for enum constants. The strings go through
        // Objects.equals, so two nulls count as equal.
        return state == that.getState() && Objects.equals(registrationId, that.getRegistrationId())
                && Objects.equals(token, that.getToken()) && expiresInSecs == that.getExpiresInSecs()
                && tokenCreatedAt == that.getTokenCreatedAt() && Objects.equals(refreshToken, that.getRefreshToken())
                && Objects.equals(errorMessage, that.getErrorMessage());
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the longs and combines the same seven fields that equals compares, so
        // equal states hash alike.
        return Objects.hash(state, registrationId, token, expiresInSecs, tokenCreatedAt, refreshToken, errorMessage);
    }

    @Override
    public String toString() {
        return "RegistrationState{state=" + state + ", registrationId=" + registrationId + ", token=" + token
                + ", expiresInSecs=" + expiresInSecs + ", tokenCreatedAt=" + tokenCreatedAt
                + ", refreshToken=" + refreshToken + ", errorMessage=" + errorMessage + "}";
    }

    static final class Builder extends RegistrationState.Builder {
        private PersistedInstallation.RegistrationStatus state;
        private String registrationId;
        private String token;
        /**
         * Boxed Long so that null can mean never set, which build checks for.
         */
        private Long expiresInSecs;
        private Long tokenCreatedAt;
        private String refreshToken;
        private String errorMessage;

        Builder() {
        }

        /**
         * Used by toBuilder. The longs are auto-boxed here, so a builder made from an existing
         * state already passes build's checks.
         */
        private Builder(RegistrationState source) {
            this.state = source.getState();
            this.registrationId = source.getRegistrationId();
            this.token = source.getToken();
            this.expiresInSecs = source.getExpiresInSecs();
            this.tokenCreatedAt = source.getTokenCreatedAt();
            this.refreshToken = source.getRefreshToken();
            this.errorMessage = source.getErrorMessage();
        }

        @Override public RegistrationState.Builder setState(PersistedInstallation.RegistrationStatus state) {
            // A null is rejected here at once, while build separately catches a builder whose
            // state was never set.
            if (state == null) {
                throw new NullPointerException("Null state");
            }
            this.state = state;
            return this;
        }
        /**
         * The remaining setters accept null, and build passes those nulls through unchanged.
         */
        @Override public RegistrationState.Builder setToken(String token) { this.token = token; return this; }
        @Override public RegistrationState.Builder setExpiresInSecs(long expiresInSecs) { this.expiresInSecs = expiresInSecs; return this; }
        @Override public RegistrationState.Builder setTokenCreatedAt(long createdAt) { this.tokenCreatedAt = createdAt; return this; }
        @Override public RegistrationState.Builder setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; return this; }
        @Override public RegistrationState.Builder setRegistrationId(String registrationId) { this.registrationId = registrationId; return this; }
        @Override public RegistrationState.Builder setErrorMessage(String message) { this.errorMessage = message; return this; }

        @Override
        public RegistrationState build() {
            // Example: new Builder().setState(s).setExpiresInSecs(3600).build() throws because
            // tokenCreatedAt is still null; adding setTokenCreatedAt(0) lets it build.
            if (state == null || expiresInSecs == null || tokenCreatedAt == null) {
                throw new IllegalStateException("Missing required properties: state, expiresInSecs or tokenCreatedAt");
            }
            // The Long fields are unboxed here, which cannot throw once the null check above has
            // passed.
            return new AutoValue_RegistrationState(state, registrationId, token, expiresInSecs, tokenCreatedAt,
                    refreshToken, errorMessage);
        }
    }
}
