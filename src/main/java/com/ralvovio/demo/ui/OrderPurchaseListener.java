/*
 * After a plan is bought from OrderActivity: the purchase dialog closes and the order screen
 * finishes.
 */
package com.ralvovio.demo.ui;

public final class OrderPurchaseListener implements BasePurchaseDialog.PurchaseListener {
    private final OrderActivity activity;

    public OrderPurchaseListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased() {
        PurchaseDialog dialog = activity.getPurchaseDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
