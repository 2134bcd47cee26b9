/*
 * Holds the app's color resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class ColorRes {
    public static int colorWindowBackground = R.color.colorWindowBackground;
    public static int colorStatusBarLight = R.color.colorStatusBarLight;
}
