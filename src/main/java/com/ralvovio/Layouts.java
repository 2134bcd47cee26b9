/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class Layouts {
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_sign_in = R.layout.activity_sign_in;
    public static int main_drawer = R.layout.main_drawer;
    public static int fragment_main_connect = R.layout.fragment_main_connect;
    public static int fragment_main_mine = R.layout.fragment_main_mine;
    public static int activity_mine = R.layout.activity_mine;
    public static int activity_setting = R.layout.activity_setting;
    public static int activity_share = R.layout.activity_share;
}
