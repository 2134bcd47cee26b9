/*
 * Holds two int identifiers in public static fields that are not final, so any code can reassign
 * them.
 */
package com.ralvovio;

public abstract class FileResourceIds {
    public static int file_paths = 2132148225;
    public static int pref_settings_ = 2132148227;
}
