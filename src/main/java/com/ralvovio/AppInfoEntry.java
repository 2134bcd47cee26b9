/*
 * One installed app in the per-app proxy list: its package, label and icon, and whether the user
 * selected it. Its config line (the package name) is what VpnManager.collectAppInfo saves.
 */
package com.ralvovio;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfoEntry {
    private final PackageManager packageManager;
    private final ApplicationInfo info;
    private final String packageName;
    private final CharSequence label;
    private boolean selected;

    public AppInfoEntry(PackageManager packageManager, ApplicationInfo info, String packageName) {
        this.packageManager = packageManager;
        this.info = info;
        this.packageName = packageName;
        // Loaded once: the list is sorted and filtered by label.
        this.label = packageManager != null && info != null ? packageManager.getApplicationLabel(info) : packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return packageManager != null && info != null ? packageManager.getApplicationIcon(info) : null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Selected entries come first.
    public int compareScore(AppInfoEntry other) {
        return Boolean.compare(other != null && other.selected, selected);
    }

    public String toConfigLine() {
        return packageName;
    }
}
