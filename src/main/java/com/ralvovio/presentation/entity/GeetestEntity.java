package com.ralvovio.presentation.entity;

/**
 * The Geetest answer a captcha page hands back as JSON.
 */
public class GeetestEntity {
    public String geetest_challenge;
    public String geetest_validate;
    public String geetest_seccode;
}
