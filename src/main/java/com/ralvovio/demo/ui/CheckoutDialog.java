/*
 * Shows a QR code for a pending order payment and reports the outcome to a result listener.
 * showQrCode draws the code and amount, wires the Alipay, cancel and query buttons, and registers
 * an observer on an activity-scoped PayQueryViewModel. A query result shows a toast, may notify
 * the listener and dismisses the dialog, and the dismissal destroys the view model.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.DialogPayQrcodeBinding;
import com.ralvovio.DimenRes;
import com.ralvovio.LayoutRes;
import com.ralvovio.Logger;
import com.ralvovio.QrCodeEncoder;
import com.ralvovio.StringRes2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvovio.presentation.bean.PayType;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PayQueryViewModel;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 订单二维码支付
 */
public final class CheckoutDialog extends BottomSheetDialog {
    /**
     * The context as a ParentActivity; the constructor throws ClassCastException for any other
     * context.
     */
    private final ParentActivity activity;
    private PayQueryViewModel payQueryViewModel;
    private ResultListener resultListener;
    private DialogPayQrcodeBinding binding;

    /**
     * 支付结果监听
     */
    public interface ResultListener {
        void onResult(boolean success);
    }

    public CheckoutDialog(@NotNull Context context) {
        super(context);
        activity = (ParentActivity) context;
        View view = LayoutInflater.from(activity).inflate(LayoutRes.dialog_pay_qrcode, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        binding = DialogPayQrcodeBinding.bind(view);
    }

    public final void showQrCode(String qrContent, PayType payType, String orderId, String amount, String amountPrefix) {
        Bitmap bitmap = QrCodeEncoder.INSTANCE.encode(qrContent, activity.getResources().getDimensionPixelSize(DimenRes.size_250));
        binding.qrImage.setImageBitmap(bitmap);
        // The Alipay shortcut is visible only when payType is non-null and its type is 1.
        binding.alipayButton.setVisibility((payType == null || payType.getType() != 1) ? View.GONE : View.VISIBLE);
        // Prefix and amount are joined without a space, so prefix ¥ and amount 30 show as ¥30.
        binding.amountText.setText(amountPrefix + amount);
        binding.alipayButton.setOnClickListener(v -> {
            try {
                // The QR content is URL-encoded into the scheme link, and a null content becomes
                // empty. If no app handles the link, startActivity throws and the catch shows a
                // toast instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(qrContent != null ? qrContent : "")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.showToast(StringRes2.pay_error_open_alipay);
            }
        });
        binding.cancelButton.setOnClickListener(v -> {
            // Dismisses before reporting false, so the listener sees a closed dialog.
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        });
        binding.queryButton.setOnClickListener(v -> {
            activity.showLoading();
            PayQueryViewModel model = payQueryViewModel;
            if (model != null) {
                // Starts a status query for this order and amount; the observer hides the loading
                // indicator when the result arrives.
                model.get(orderId, amount);
            }
        });
        PayQueryViewModel viewModel = ViewModelProviders.of(activity).get(PayQueryViewModel.class);
        payQueryViewModel = viewModel;
        if (viewModel != null) {
            viewModel.observerData(activity, result -> {
                // null is the no-result value a released view model leaves behind.
                if (result == null) {
                    return;
                }
                activity.hideLoading();
                if (result instanceof Resource.Success) {
                    // Only a Boolean true counts as paid; false or null data shows the error toast
                    // without calling the listener.
                    boolean success = Intrinsics.areEqual(((Resource.Success) result).getData(), true);
                    activity.showToast(success ? StringRes2.pay_status_success : StringRes2.pay_status_error);
                    if (success && resultListener != null) {
                        resultListener.onResult(true);
                    }
                } else if (result instanceof Resource.Failure) {
                    String message = ((Resource.Failure) result).getThrowable().getMessage();
                    // A failure shows the throwable's message, or an empty toast when it has none,
                    // and reports false.
                    activity.showToast(message != null ? message : "");
                    if (resultListener != null) {
                        resultListener.onResult(false);
                    }
                } else {
                    Logger.warn("when - else empty");
                }
                // Every non-null result closes the dialog, and through the dismiss listener that
                // destroys the view model.
                dismiss();
            });
            // Released with the dialog, so a later checkout does not get this one's result.
            setOnDismissListener(dialog -> viewModel.destroy());
        }
    }

    public final void setResultListener(ResultListener listener) {
        resultListener = listener;
    }
}
