package com.ralvovio.presentation.bean;

/**
 * A checked coupon: value is the percentage taken off the price.
 */
public class Promo {

    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
    /**
     * The same percentage as getValue().
     */
    public double promoValue() {
        return value;
    }
}
