package com.ralvovio.presentation.bean;

/**
 * A top-up request: the amount and the way to pay.
 */
public class PayRequestEditor {

    private String price;
    private PayType payType;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }
}
