/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

/**
 * The fields are static but not final, so each copies its R id once, when the class is first used.
 * They are not compile-time constants, so they cannot serve as switch case labels.
 */
public abstract class StringRes {
    /**
     * The same R field is also read by StringRes2.app_name, so both hold the same id.
     */
    public static int app_name = R.string.app_name;
    public static int user_sign_in_welcome = R.string.user_sign_in_welcome;
    public static int error_retry = R.string.error_retry;
    public static int error_input_empty = R.string.error_input_empty;
    public static int error_input_email = R.string.error_input_email;
    public static int error_email_format = R.string.error_email_format;
    public static int error_input_password = R.string.error_input_password;
    public static int error_input_username_length = R.string.error_input_username_length;
    public static int error_input_password_length_format = R.string.error_input_password_length_format;
    public static int success_send_code = R.string.success_send_code;
    public static int success_sign_up = R.string.success_sign_up;
    public static int success_upload_password = R.string.success_upload_password;
    public static int success_reset_pwd = R.string.success_reset_pwd;
}
