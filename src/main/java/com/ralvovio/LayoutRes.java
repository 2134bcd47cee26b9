/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

/**
 * Like the other resource holders, the fields are mutable statics copied from R when the class is
 * first initialized. Assigning one later changes what every reader sees, while R itself stays the
 * same. Being abstract only stops the class from being instantiated.
 */
public abstract class LayoutRes {
    /**
     * Each field name matches its R.layout name, so LayoutRes.item_order reads what
     * R.layout.item_order held when this class was loaded.
     */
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
    public static int activity_malio_order = R.layout.activity_malio_order;
    public static int activity_order = R.layout.activity_order;
    public static int activity_orders = R.layout.activity_orders;
    public static int activity_store = R.layout.activity_store;
    public static int dialog_malio_order_purchase = R.layout.dialog_malio_order_purchase;
    public static int dialog_order_purchase = R.layout.dialog_order_purchase;
    public static int dialog_pay_qrcode = R.layout.dialog_pay_qrcode;
    public static int fragment_main_store_v2b = R.layout.fragment_main_store_v2b;
    public static int item_order = R.layout.item_order;
    public static int item_order_cycle = R.layout.item_order_cycle;
    public static int item_pay_type = R.layout.item_pay_type;
    public static int item_store_plan = R.layout.item_store_plan;
    public static int item_store_plan_content = R.layout.item_store_plan_content;
    public static int item_store_plan_malio = R.layout.item_store_plan_malio;
    public static int activity_proxy_app = R.layout.activity_proxy_app;
    public static int item_proxy_app = R.layout.item_proxy_app;
    public static int activity_line_list = R.layout.activity_line_list;
    public static int item_line = R.layout.item_line;
}
