/*
 * Holds the app's dimen resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class DimenRes2 {
    public static int sizeMargin = R.dimen.sizeMargin;
    public static int sizeMarginSmall = R.dimen.sizeMarginSmall;
    public static int sizeMarginSmall2 = R.dimen.sizeMarginSmall2;
    public static int sizeMarginStatusBar = R.dimen.sizeMarginStatusBar;
}
