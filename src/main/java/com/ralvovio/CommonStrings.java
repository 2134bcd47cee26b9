/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class CommonStrings {
    public static int text_cancel = R.string.text_cancel;
}
