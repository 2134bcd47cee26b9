/*
 * Collects what the user typed on the account screens, plus the captcha token and the automatic
 * sign-in flag, in one object with no checks. One class serves every account form, so fields a
 * given screen does not fill stay null.
 */
package com.ralvovio.presentation.bean;

/**
 * What the user typed on the account screens (sign in, sign up, reset, change password), plus the
 * captcha token and whether the sign-in is the automatic one with stored credentials.
 */
public class UserEditor {
    private String email;
    private String password;
    private String code;
    private String captcha;
    private String name;
    private String imtype;
    private String wechat;
    private String emailCode;
    private String oldPassword;
    /**
     * False unless set, so a sign-in counts as typed by the user unless it is marked as the
     * automatic one.
     */
    private boolean auto;

    /**
     * Sets the captcha token and returns this same instance. That lets a token be attached in the
     * same expression that passes the editor on, for example editor.captcha(token).
     */
    public UserEditor captcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImtype() {
        return imtype;
    }

    public void setImtype(String imtype) {
        this.imtype = imtype;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * isAuto and getAuto return the same flag, covering both bean naming styles for a boolean.
     */
    public boolean isAuto() {
        return auto;
    }

    public boolean getAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
