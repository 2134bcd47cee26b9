/*
 * The stored sign-in credentials (e-mail, password, invite code) for the automatic sign-in, and
 * the automatic sign-in switch. Saving credentials (a sign-in or sign-up) marks them remembered and
 * turns auto sign-in on; the drawer's sign-out turns it off.
 */
package com.ralvovio;

public final class CredentialStore {
    private static final CredentialStore instance = new CredentialStore();
    private final PreferenceStore prefs = new PreferenceStore("_login");

    private CredentialStore() {
    }

    public static CredentialStore getInstance() {
        return instance;
    }

    public void saveCredentials(String email, String password, String code) {
        prefs.putString("email", email);
        prefs.putString("password", password);
        prefs.putString("code", code);
        prefs.putBoolean("remembered", true);
        prefs.putBoolean("autoLogin", true);
        prefs.putBoolean("autoSign", true);
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public String getCode() {
        return prefs.getString("code", "");
    }

    public boolean isRemembered() {
        return prefs.getBoolean("remembered", false);
    }

    public boolean isAutoLoginEnabled() {
        return prefs.getBoolean("autoLogin", false);
    }

    public boolean isAutoSignEnabled() {
        return prefs.getBoolean("autoSign", true);
    }

    public void setAutoSignEnabled(boolean enabled) {
        prefs.putBoolean("autoSign", enabled);
    }
}
