/*
 * The VPN options, kept in the app's preferences: the per-app proxy switch and list, the bypass
 * flag and the option flag. The profile is kept for the running process.
 */
package com.ralvovio;

public final class VpnSettings {
    public static final VpnSettings INSTANCE = new VpnSettings();

    private final PreferenceStore store = new PreferenceStore("vpn_settings");
    private VpnProfile profile;

    private VpnSettings() {
    }

    // The per-app proxy switch: isPerAppProxy shows it, setPerAppProxy changes it.
    public boolean isPerAppProxy() {
        return store.getBoolean("per_app", false);
    }

    public void setPerAppProxy(boolean enabled) {
        store.putBoolean("per_app", enabled);
    }

    public boolean isBypass() {
        return store.getBoolean("bypass", false);
    }

    public void setBypass(boolean bypass) {
        store.putBoolean("bypass", bypass);
    }

    public boolean isOptionSet() {
        return store.getBoolean("option", false);
    }

    public void setOptionFlag(boolean enabled) {
        store.putBoolean("option", enabled);
    }

    // Package names, one a line.
    public String getConfig() {
        return store.getString("config", "");
    }

    public void setConfig(String config) {
        store.putString("config", config);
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
