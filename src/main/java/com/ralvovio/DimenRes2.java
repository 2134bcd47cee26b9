/*
 * Holds the app's dimen resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class DimenRes2 {
    public static int sizeMarginSmall = R.dimen.sizeMarginSmall;
}
