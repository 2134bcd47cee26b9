/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class Strings {
    public static int captcha_loading = R.string.captcha_loading;
    public static int error_input_email = R.string.error_input_email;
    public static int plus_empty = R.string.plus_empty;
    public static int plus_error = R.string.plus_error;
}
