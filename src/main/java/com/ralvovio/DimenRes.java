/*
 * Holds the app's dimen resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class DimenRes {
    public static int size_250 = R.dimen.size_250;
    public static int size_5 = R.dimen.size_5;
}
