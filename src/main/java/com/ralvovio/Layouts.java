/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

/**
 * Follows the same pattern as LayoutRes for a separate set of layouts: non-final statics read from
 * R once, at class initialization. MainDrawerBinding.inflate reads main_drawer from here, so
 * reassigning that field changes which layout it inflates.
 */
public abstract class Layouts {
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_sign_in = R.layout.activity_sign_in;
    public static int main_drawer = R.layout.main_drawer;
    public static int fragment_main_connect = R.layout.fragment_main_connect;
    public static int fragment_main_mine = R.layout.fragment_main_mine;
    public static int activity_mine = R.layout.activity_mine;
    public static int activity_setting = R.layout.activity_setting;
    public static int activity_share = R.layout.activity_share;
    public static int activity_sign_up = R.layout.activity_sign_up;
    public static int activity_ticket = R.layout.activity_ticket;
    public static int header_ticket_reply = R.layout.header_ticket_reply;
    public static int item_ticket_reply_service = R.layout.item_ticket_reply_service;
    public static int item_ticket_reply_user = R.layout.item_ticket_reply_user;
    public static int dialog_ticket_reply = R.layout.dialog_ticket_reply;
    public static int activity_ticket_create = R.layout.activity_ticket_create;
}
