/*
 * Value describing an installation's registration: phase, registration id, auth token with its
 * lifetime, refresh token and last error. Each transition method copies the current values through
 * toBuilder, overrides some fields and returns the newly built state. The is-methods classify the
 * phase, and builder() gives the defaults a fresh state starts from.
 */
package com.ralvovio;

import com.google.firebase.installations.local.PersistedInstallation;

/**
 * Value class that represents the current registration state.
 */
public abstract class RegistrationState {

  /**
   * Built from builder() with no other setters, so it is in ATTEMPT_MIGRATION with zero expiry and
   * zero creation time.
   */
  public static RegistrationState EMPTY =
      builder()
          .build();

  public abstract PersistedInstallation.RegistrationStatus getState();
  public abstract String getRegistrationId();
  public abstract String getToken();
  public abstract long getExpiresInSecs();
  public abstract long getTokenCreatedAt();
  public abstract String getRefreshToken();
  public abstract String getErrorMessage();

  public abstract Builder toBuilder();

  public boolean isRegisterError() {
    return getState() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
  }

  /**
   * NOT_GENERATED and ATTEMPT_MIGRATION both count as pending, so any state for which
   * isAttemptMigration is true is also pending.
   */
  public boolean isPendingRegistration() {
    return getState() == PersistedInstallation.RegistrationStatus.NOT_GENERATED
        || getState() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
  }

  public boolean isRegistered() {
    return getState() == PersistedInstallation.RegistrationStatus.REGISTERED;
  }

  public boolean isUnregistered() {
    return getState() == PersistedInstallation.RegistrationStatus.UNREGISTERED;
  }

  public boolean isAttemptMigration() {
    return getState() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
  }

  /**
   * The defaults are creation time 0, expiry 0 and phase ATTEMPT_MIGRATION; the string fields are
   * not set here.
   */
  public static Builder builder() {
    return new AutoValue_RegistrationState.Builder()
        .setTokenCreatedAt(0)
        .setState(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION)
        .setExpiresInSecs(0);
  }

  /** Sets the token together with its expiry and creation times. */
  public RegistrationState withAuthToken(String token, long expiresInSecs, long generatedAt) {
    // Only the token fields change; the phase, registration id and refresh token carry over
    // unchanged.
    return toBuilder()
        .setToken(token)
        .setExpiresInSecs(expiresInSecs)
        .setTokenCreatedAt(generatedAt)
        .build();
  }

  /** Clears the current token. */
  public RegistrationState clearToken() {
    // Only the token is nulled; its expiry and creation time keep their old values.
    return toBuilder().setToken(null).build();
  }

  /**
   * Only the phase changes; the id, tokens, times and error message carry over.
   */
  public RegistrationState asNotGenerated() {
    return toBuilder().setState(PersistedInstallation.RegistrationStatus.NOT_GENERATED).build();
  }

  public RegistrationState asRegisterError(String errorMessage) {
    // The token, id and refresh token from the current state are kept alongside the error.
    return toBuilder()
        .setErrorMessage(errorMessage)
        .setState(PersistedInstallation.RegistrationStatus.REGISTER_ERROR)
        .build();
  }

  /**
   * Every field except the error message is replaced, so a message set by an earlier
   * asRegisterError call stays in the registered state.
   */
  public RegistrationState asRegistered(String registrationId,
      String refreshToken,
      long generatedAt,
      String currentToken,
      long expiresInSecs) {
    return toBuilder()
        .setRegistrationId(registrationId)
        .setState(PersistedInstallation.RegistrationStatus.REGISTERED)
        .setToken(currentToken)
        .setRefreshToken(refreshToken)
        .setExpiresInSecs(expiresInSecs)
        .setTokenCreatedAt(generatedAt)
        .build();
  }

  public RegistrationState asUnregistered(String registrationId) {
    // The token, its times and the refresh token carry over; only the id and phase are replaced.
    return toBuilder()
        .setRegistrationId(registrationId)
        .setState(PersistedInstallation.RegistrationStatus.UNREGISTERED)
        .build();
  }

  /**
   * The setters chain, as builder() and the transition methods use them, and build() produces the
   * finished state.
   */
  public abstract static class Builder {

    public abstract Builder setState(PersistedInstallation.RegistrationStatus state);
    public abstract Builder setToken(String token);
    public abstract Builder setExpiresInSecs(long expiresInSecs);
    public abstract Builder setTokenCreatedAt(long createdAt);
    public abstract Builder setRefreshToken(String refreshToken);
    public abstract Builder setRegistrationId(String registrationId);
    public abstract Builder setErrorMessage(String message);

    public abstract RegistrationState build();
  }
}
