/*
 * Binds the pay-QR dialog's views: bind checks that all five required child views exist under the
 * given root, then builds the binding from the root cast to LinearLayout and the views looked up
 * again by id. getRoot returns that root.
 */
package com.ralvovio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of dialog_pay_qrcode: the QR code, the amount and the Alipay, cancel and query buttons.
 */
public final class DialogPayQrcodeBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView qrImage;
    public final TextView amountText;
    public final Button alipayButton;
    public final Button cancelButton;
    public final Button queryButton;

    private DialogPayQrcodeBinding(LinearLayout root, ImageView qrImage, TextView amountText, Button alipayButton, Button cancelButton, Button queryButton) {
        this.root = root;
        this.qrImage = qrImage;
        this.amountText = amountText;
        this.alipayButton = alipayButton;
        this.cancelButton = cancelButton;
        this.queryButton = queryButton;
    }

    public static DialogPayQrcodeBinding bind(View rootView) {
        // Every id is checked before any view is taken, so a missing view fails with a
        // NullPointerException naming its resource, the first missing one in this array order.
        int[] ids = {IdRes.qrImage, IdRes.amountText, IdRes.alipayButton, IdRes.cancelButton, IdRes.queryButton};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The root must itself be a LinearLayout or the cast throws ClassCastException; a view
        // found under an id but of another type than its field also fails here with
        // ClassCastException.
        return new DialogPayQrcodeBinding((LinearLayout) rootView, rootView.findViewById(IdRes.qrImage),
                rootView.findViewById(IdRes.amountText),
                rootView.findViewById(IdRes.alipayButton),
                rootView.findViewById(IdRes.cancelButton),
                rootView.findViewById(IdRes.queryButton));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
