package com.ralvovio;

/**
 * Passes invoke calls to oo00oO.Oooo00O with the stored target. p1 must be an lt1.
 */
class ItemInvoker implements jx0 {
    private final oo00oO target;

    public ItemInvoker(oo00oO target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        return oo00oO.Oooo00O(target, (lt1) p1);
    }
}
