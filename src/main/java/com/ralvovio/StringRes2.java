/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

/**
 * Each field copies one R.string id when this class is first used. Because the fields are not
 * final, they are not compile-time constants, and code needing a constant must read R.string
 * directly.
 */
public abstract class StringRes2 {
    public static int dialog_email_title = R.string.dialog_email_title;
    public static int dialog_email_copy = R.string.dialog_email_copy;
    public static int user_vip_level_format = R.string.user_vip_level_format;
    public static int connect_error_unready = R.string.connect_error_unready;
    public static int user_vip_expired = R.string.user_vip_expired;
    public static int user_traffic_out = R.string.user_traffic_out;
    public static int connect_config_changed_dialog = R.string.connect_config_changed_dialog;
    public static int connect_config_changed_dialog_ok = R.string.connect_config_changed_dialog_ok;
    public static int connect_config_changed_dialog_cancel = R.string.connect_config_changed_dialog_cancel;
    public static int connect_connect = R.string.connect_connect;
    public static int connect_disconnect = R.string.connect_disconnect;
    /**
     * The five connect_state_* ids are separate resources, one for each name after the prefix.
     */
    public static int connect_state_idle = R.string.connect_state_idle;
    public static int connect_state_verifying = R.string.connect_state_verifying;
    public static int connect_state_connecting = R.string.connect_state_connecting;
    public static int connect_state_connected = R.string.connect_state_connected;
    public static int connect_state_disconnecting = R.string.connect_state_disconnecting;
    public static int pay_error_open_alipay = R.string.pay_error_open_alipay;
    public static int pay_status_error = R.string.pay_status_error;
    public static int pay_status_success = R.string.pay_status_success;
    public static int shop_plan_config_account_valid_format = R.string.shop_plan_config_account_valid_format;
    public static int shop_plan_include_format = R.string.shop_plan_include_format;
    public static int shop_plan_purchase_success = R.string.shop_plan_purchase_success;
    public static int trial_plan_now = R.string.trial_plan_now;
    public static int trial_plan_price = R.string.trial_plan_price;
    public static int trial_plans = R.string.trial_plans;
    public static int copy_success = R.string.copy_success;
    public static int error_telegram_group = R.string.error_telegram_group;
    public static int ticket_status_open = R.string.ticket_status_open;
    public static int ticket_status_closed = R.string.ticket_status_closed;
    /**
     * The shop_plan_cycle_month* ids are five separate resources, told apart only by the number in
     * the name.
     */
    public static int shop_plan_cycle_month1 = R.string.shop_plan_cycle_month1;
    public static int shop_plan_cycle_month3 = R.string.shop_plan_cycle_month3;
    public static int shop_plan_cycle_month6 = R.string.shop_plan_cycle_month6;
    public static int shop_plan_cycle_month12 = R.string.shop_plan_cycle_month12;
    public static int shop_plan_cycle_month24 = R.string.shop_plan_cycle_month24;
    /**
     * These two fields read the same R fields as StringRes.app_name and
     * StringRes.user_sign_in_welcome, so either class gives the same id.
     */
    public static int app_name = R.string.app_name;
    public static int user_sign_in_welcome = R.string.user_sign_in_welcome;
}
