/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class StringRes2 {
    public static int copy_success = R.string.copy_success;
    public static int dialog_email_title = R.string.dialog_email_title;
    public static int dialog_email_copy = R.string.dialog_email_copy;
    public static int error_telegram_group = R.string.error_telegram_group;
    public static int ticket_status_open = R.string.ticket_status_open;
    public static int ticket_status_closed = R.string.ticket_status_closed;
    public static int shop_plan_cycle_month1 = R.string.shop_plan_cycle_month1;
    public static int shop_plan_cycle_month3 = R.string.shop_plan_cycle_month3;
    public static int shop_plan_cycle_month6 = R.string.shop_plan_cycle_month6;
    public static int shop_plan_cycle_month12 = R.string.shop_plan_cycle_month12;
    public static int shop_plan_cycle_month24 = R.string.shop_plan_cycle_month24;
}
