/*
 * Opens the checkout dialog for a payment: QR code or link, amount, and the status query.
 */
package com.ralvovio;

import com.ralvovio.demo.ui.CheckoutDialog;
import com.ralvovio.demo.ui.ParentActivity;
import com.ralvovio.presentation.bean.Payment;

public final class CheckoutLauncher {
    public static final CheckoutLauncher instance = new CheckoutLauncher();

    private CheckoutLauncher() {
    }

    /**
     * A null prefix shows the amount after "￥".
     */
    public void launch(ParentActivity activity, Payment payment, String amount, String amountPrefix,
            CheckoutDialog.ResultListener listener) {
        CheckoutDialog dialog = new CheckoutDialog(activity);
        dialog.setResultListener(listener);
        dialog.showQrCode(payment.getUrl(), payment.getPayType(), payment.getPid(), amount,
                amountPrefix != null ? amountPrefix : "\uffe5");
        dialog.show();
    }
}
