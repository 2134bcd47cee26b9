package com.ralvovio;

/**
 * The build's package settings (what a generated BuildConfig holds).
 */
public abstract class PackageConfig {
    /** The application id: the manifest package. */
    private static final String APPLICATION_ID = "com.ralvovio";

    public static String getApplicationId() {
        return APPLICATION_ID;
    }
}
