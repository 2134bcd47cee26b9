/*
 * A named private SharedPreferences file of the app: typed reads with defaults, writes that
 * persist, and clear() that wipes the file.
 */
package com.ralvovio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps only the file name. Each call looks the SharedPreferences up again through AppContext, so
 * AppContext must already hold a context before the first read or write. Several stores made with
 * the same name share one file.
 */
public final class PreferenceStore {
    private final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    /**
     * MODE_PRIVATE keeps the file to this app, and the platform returns the same SharedPreferences
     * object for the same name.
     */
    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Getters return the default when the key is absent; a key stored under another type makes the
     * platform getter throw ClassCastException.
     */
    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * apply() updates memory at once, so a read right after sees the value, but writes the disk
     * later and reports no failure.
     */
    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Removes every key of this named file only, not other stores.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
