/*
 * Extends the purchase dialog with balance deduction and a checkout step. updateBalanceView takes
 * as much of the balance as the price allows off the total. When nothing is left to pay, it hides
 * the payment list and lets a balance button buy the plan directly. Otherwise requestPayment asks
 * for a payment for the remaining total, and the checkout result sets pendingPurchase and reloads
 * user info, so the next onBalanceLoaded places the plan purchase once.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralvovio.CheckoutLauncher;
import com.ralvovio.IdRes;
import com.ralvovio.Translator;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.PurchaseEditor;

import org.jetbrains.annotations.NotNull;

/**
 * 购买弹窗，支持余额抵扣
 */
public class PurchaseDialog extends BasePurchaseDialog {

  /**
   * Set by the checkout result and cleared in onBalanceLoaded, so one checkout leads to at most
   * one purchasePlan call there.
   */
  private boolean pendingPurchase;

  public PurchaseDialog(final @NotNull Context context) {
    super(context);
  }

  private static final void onBalanceButtonClick(PurchaseDialog dialog, View view) {
    dialog.purchasePlan();
  }

  public static final void setPendingPurchase(PurchaseDialog dialog, boolean pending) {
    dialog.pendingPurchase = pending;
  }

  @Override
  protected void onPaymentCreated(Payment target) {
    super.onPaymentCreated(target);
    CheckoutLauncher.instance.launch(getActivity(), target, String.valueOf(getTotal()), null, new CheckoutDialog.ResultListener() {
      @Override
      public void onResult(boolean isSuccess) {
        // The flag is set for both outcomes before user info is reloaded.
        PurchaseDialog.setPendingPurchase(PurchaseDialog.this, true);
        PurchaseDialog.this.loadBalance();
      }
    });
  }

  @Override
  protected void requestPayment() {
    super.requestPayment();
    getActivity().showLoading();
    PayRequestEditor editor = new PayRequestEditor();
    // The price is the total after any balance deduction made in updateBalanceView.
    editor.setPrice(String.valueOf(getTotal()));
    editor.setPayType(getPayType());
    getPayRequestViewModel().get(editor);
  }

  @Override
  protected void purchasePlan() {
    super.purchasePlan();
    getActivity().showLoading();
    PurchaseEditor editor = new PurchaseEditor();
    Plan plan = getPlan();
    // With no plan the purchase is sent with a null plan id.
    editor.setPlanId(plan != null ? plan.getId() : null);
    editor.setPromo(getPromoCode());
    editor.setAutoReset(((SwitchCompat) findViewById(IdRes.swithchAutoSubscribe)).isChecked());
    getPurchaseViewModel().purchase(editor);
  }

  @Override
  protected void updateBalanceView() {
    super.updateBalanceView();
    if (getBalance() <= 0.0) {
      findViewById(IdRes.text4).setVisibility(View.GONE);
      findViewById(IdRes.textBalance).setVisibility(View.GONE);
    } else {
      findViewById(IdRes.text4).setVisibility(View.VISIBLE);
      findViewById(IdRes.textBalance).setVisibility(View.VISIBLE);
      double deduction;
      // The deduction is the smaller of balance and total, e.g. balance 30 and total 50 give 30
      // and leave 20; balance 80 and total 50 give 50 and leave 0.
      if (getBalance() > getTotal()) {
        deduction = getTotal();
      } else {
        deduction = getBalance();
      }

      setTotal(getTotal() - deduction);
      ((TextView) findViewById(IdRes.textBalance)).setText("-" + Translator.INSTANCE.formatPrice(deduction));
      // The balance covers the whole price, so only the balance button is offered.
      if (getTotal() == 0.0) {
        findViewById(IdRes.btnBalance).setVisibility(View.VISIBLE);
        findViewById(IdRes.recycler).setVisibility(View.GONE);
        // The balance button goes straight to purchasePlan, with no payment request.
        findViewById(IdRes.btnBalance).setOnClickListener(view -> onBalanceButtonClick(this, view));
      }
    }

    ((TextView) findViewById(IdRes.textAmount)).setText(Translator.INSTANCE.formatPrice(getTotal()));
  }

  @Override
  protected void onBalanceLoaded() {
    super.onBalanceLoaded();
    // The flag is cleared before purchasing, so later balance loads do not buy again.
    if (pendingPurchase) {
      pendingPurchase = false;
      purchasePlan();
    }
  }

}
