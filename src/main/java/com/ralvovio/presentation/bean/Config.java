/*
 * Holds the settings document as mutable fields with getters and setters and no logic of its own.
 * Only the three captcha modes start with a value; every list and string starts null and every
 * flag false, so a reader must treat an absent key as null or false, not as an empty value.
 */
package com.ralvovio.presentation.bean;

import java.util.List;

/**
 * The panel settings document that ships with the app (assets/config.json): the panel hosts
 * (tried in order), the site used for share links, contact e-mail and Telegram, the feature flags
 * (loginless, check-in, plan mode), the captcha modes (1 None, 2 reCaptcha, 3 Geetest,
 * 4 Turnstile) and their pages, the loginless subscription links, the connect-screen animations
 * and the packages of the automatic per-app proxy list.
 */
public class Config {

    /**
     * Stays null, not empty, until set; the order of the list is the order in which the hosts are
     * tried.
     */
    private List<String> hosts;
    private String hostSource;
    private String email;
    private String tg;
    /**
     * The three feature flags default to false, so a document without them switches each feature
     * off.
     */
    private boolean loginless;
    private boolean checkin;
    private boolean malioPlans;
    /**
     * The three captcha modes start at 1 (None) rather than 0, a value the mode list does not
     * name; each of login, check and register has its own mode.
     */
    private int captchaLoginMode = 1;
    private int captchaCheckMode = 1;
    private int captchaRegisterMode = 1;
    /**
     * One page per captcha kind; which page applies follows from the mode value, e.g. a login mode
     * of 3 pairs with geetestUrl.
     */
    private String recaptchaUrl;
    private String geetestUrl;
    private String turnstileUrl;
    /**
     * An Integer rather than an int, so it can be null as distinct from 0.
     */
    private Integer target;
    private List<String> loginlessLinks;
    private List<Animator> animators;
    /**
     * Package names, null when absent, not an empty list.
     */
    private List<String> proxyList;

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public String getHostSource() {
        return hostSource;
    }

    public void setHostSource(String hostSource) {
        this.hostSource = hostSource;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public boolean getLoginless() {
        return loginless;
    }

    public void setLoginless(boolean loginless) {
        this.loginless = loginless;
    }

    public boolean getCheckin() {
        return checkin;
    }

    public void setCheckin(boolean checkin) {
        this.checkin = checkin;
    }

    public boolean getMalioPlans() {
        return malioPlans;
    }

    public void setMalioPlans(boolean malioPlans) {
        this.malioPlans = malioPlans;
    }

    public int getCaptchaLoginMode() {
        return captchaLoginMode;
    }

    public void setCaptchaLoginMode(int captchaLoginMode) {
        this.captchaLoginMode = captchaLoginMode;
    }

    public int getCaptchaCheckMode() {
        return captchaCheckMode;
    }

    public void setCaptchaCheckMode(int captchaCheckMode) {
        this.captchaCheckMode = captchaCheckMode;
    }

    public int getCaptchaRegisterMode() {
        return captchaRegisterMode;
    }

    public void setCaptchaRegisterMode(int captchaRegisterMode) {
        this.captchaRegisterMode = captchaRegisterMode;
    }

    public String getRecaptchaUrl() {
        return recaptchaUrl;
    }

    public void setRecaptchaUrl(String recaptchaUrl) {
        this.recaptchaUrl = recaptchaUrl;
    }

    public String getGeetestUrl() {
        return geetestUrl;
    }

    public void setGeetestUrl(String geetestUrl) {
        this.geetestUrl = geetestUrl;
    }

    public String getTurnstileUrl() {
        return turnstileUrl;
    }

    public void setTurnstileUrl(String turnstileUrl) {
        this.turnstileUrl = turnstileUrl;
    }

    /**
     * May return null; unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getTarget() {
        return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public List<String> getLoginlessLinks() {
        return loginlessLinks;
    }

    public void setLoginlessLinks(List<String> loginlessLinks) {
        this.loginlessLinks = loginlessLinks;
    }

    public List<Animator> getAnimators() {
        return animators;
    }

    public void setAnimators(List<Animator> animators) {
        this.animators = animators;
    }

    public List<String> getProxyList() {
        return proxyList;
    }

    public void setProxyList(List<String> proxyList) {
        this.proxyList = proxyList;
    }
}
