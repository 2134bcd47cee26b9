/*
 * Holds a plan purchase as the user chose it: the plan id, the coupon text as typed and two yes/no
 * options. All of these are plain values with no checks.
 */
package com.ralvovio.presentation.bean;

/**
 * A plan purchase: plan, coupon and the two options.
 */
public class PurchaseEditor {

    /**
     * The coupon exactly as entered, not yet checked; the checked result with its percentage is a
     * separate Promo.
     */
    private String promo;
    private String planId;
    private boolean autoReset;
    private boolean disableOther;

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * The boolean getters use the get prefix rather than is.
     */
    public boolean getAutoReset() {
        return autoReset;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public boolean getDisableOther() {
        return disableOther;
    }

    public void setDisableOther(boolean disableOther) {
        this.disableOther = disableOther;
    }
}
