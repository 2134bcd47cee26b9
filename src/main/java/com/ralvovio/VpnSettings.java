/*
 * The VPN options, kept in the app's preferences: the per-app proxy switch and list, the bypass
 * flag and the option flag. The profile is kept for the running process.
 */
package com.ralvovio;

import android.content.Context;
import android.content.SharedPreferences;

public final class VpnSettings {
    public static final VpnSettings INSTANCE = new VpnSettings();

    private VpnProfile profile;

    private VpnSettings() {
    }

    private SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("vpn_settings", Context.MODE_PRIVATE);
    }

    // The per-app proxy switch: isAllowed shows it, setAutoConnect changes it.
    public boolean isAllowed() {
        return prefs().getBoolean("per_app", false);
    }

    public void setAutoConnect(boolean enabled) {
        prefs().edit().putBoolean("per_app", enabled).apply();
    }

    public boolean isEnabled() {
        return prefs().getBoolean("bypass", false);
    }

    public void setBypass(boolean bypass) {
        prefs().edit().putBoolean("bypass", bypass).apply();
    }

    public boolean isOptionSet() {
        return prefs().getBoolean("option", false);
    }

    public void setOptionFlag(boolean enabled) {
        prefs().edit().putBoolean("option", enabled).apply();
    }

    // Package names, one a line.
    public String getConfig() {
        return prefs().getString("config", "");
    }

    public void setConfig(String config) {
        prefs().edit().putString("config", config).apply();
    }

    public void setAllowedApps(String[] names) {
        setConfig(names == null ? "" : String.join("\n", names));
    }

    public VpnProfile getProfile() {
        return profile;
    }

    public void setProfile(VpnProfile profile) {
        this.profile = profile;
    }
}
