/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class StringRes {
    public static int app_name = R.string.app_name;
    public static int user_sign_in_welcome = R.string.user_sign_in_welcome;
    public static int error_retry = R.string.error_retry;
}
