/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class LayoutRes {
    public static int activity_ticket_list = R.layout.activity_ticket_list;
    public static int item_ticket = R.layout.item_ticket;
    public static int item_notification = R.layout.item_notification;
    public static int activity_notification = R.layout.activity_notification;
    public static int activity_invite = R.layout.activity_invite;
    public static int fragment_invite = R.layout.fragment_invite;
    public static int header_invite = R.layout.header_invite;
    public static int item_invite_code = R.layout.item_invite_code;
    public static int item_invite_back = R.layout.item_invite_back;
    public static int activity_feedback = R.layout.activity_feedback;
    public static int activity_forget = R.layout.activity_forget;
    public static int activity_update_password = R.layout.activity_update_password;
}
