package com.ralvovio;

/**
 * Passes invoke calls to oo00oO.OooOoo with the stored target. p1 must be an oo00oO.OooO0O0.
 */
class DiscountInvoker implements jx0 {
    private final oo00oO target;

    public DiscountInvoker(oo00oO target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        return oo00oO.OooOoo(target, (oo00oO.OooO0O0) p1);
    }
}
