/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class Layouts {
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_sign_in = R.layout.activity_sign_in;
}
