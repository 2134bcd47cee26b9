/*
 * Mirrors the invite page answer. A nested Code holds the invite code, Paybacks holds the rebate
 * count and the Back records, and the remaining fields are plain counts and text taken as sent.
 */
package com.ralvovio.presentation.entity;

/**
 * The invite page as the panel sends it.
 */
public class InviteEntity {

    /**
     * This is an object, not a string: read the code itself through getCode().getCode(), with a
     * null check at each level.
     */
    private Code code;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int invite_num;
    private String code_payback;
    private String paybacks_sum;
    private Paybacks paybacks;
    /**
     * Kept as sent, with no handling of scheme or trailing slash.
     */
    private String host;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }

    public String getCode_payback() {
        return code_payback;
    }

    public void setCode_payback(String code_payback) {
        this.code_payback = code_payback;
    }

    public String getPaybacks_sum() {
        return paybacks_sum;
    }

    public void setPaybacks_sum(String paybacks_sum) {
        this.paybacks_sum = paybacks_sum;
    }

    public Paybacks getPaybacks() {
        return paybacks;
    }

    public void setPaybacks(Paybacks paybacks) {
        this.paybacks = paybacks;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
