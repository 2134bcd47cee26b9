/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class LayoutRes {
    public static int activity_forget = R.layout.activity_forget;
    public static int activity_update_password = R.layout.activity_update_password;
}
