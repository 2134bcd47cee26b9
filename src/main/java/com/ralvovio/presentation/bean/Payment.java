package com.ralvovio.presentation.bean;

/**
 * A started top-up: the link or QR content to pay with, the panel's payment id and the way to pay.
 */
public class Payment {
    private final String url;
    private final String pid;
    private final PayType payType;

    public Payment(String url, String pid, PayType payType) {
        this.url = url;
        this.pid = pid;
        this.payType = payType;
    }

    public String getUrl() {
        return url;
    }

    public String getPid() {
        return pid;
    }

    public PayType getPayType() {
        return payType;
    }
}
