package com.ralvovio.presentation.bean;

/**
 * A panel answer whose message is shown to the user (check-in).
 */
public class Result extends Response {

}
