/*
 * Holds the app's layout resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class LayoutRes {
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
}
