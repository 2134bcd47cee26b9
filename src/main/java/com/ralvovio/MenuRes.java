/*
 * Holds the app's menu resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class MenuRes {
    public static int menu_ticket = R.menu.menu_ticket;
    public static int menu_proxy_app = R.menu.menu_proxy_app;
}
