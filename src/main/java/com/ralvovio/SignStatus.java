/*
 * The sign-in state posted on RxBus "sign_in_status_changed": signed out (None), signed in
 * (User), or signed out because the panel refused the account (Error).
 */
package com.ralvovio;

public enum SignStatus {
    None, User, Error
}
