/*
 * Bottom-sheet base for buying a plan: it lists pay types, shows the plan's name, price, promo
 * discount and amount to pay, and sends the confirm button to either a direct purchase or a
 * payment request, both left to subclasses. Four activity-scoped view models report promo checks,
 * payment creation, purchase results and user info. Each result hides the loading indicator and
 * feeds the shared fields plan, promo, total and balance, after which bindViews redraws.
 * updatePlan must be called to supply a plan. The balance load is posted after construction, and
 * dismissing the dialog destroys the view models.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.AppSettings;
import com.ralvovio.DimenRes2;
import com.ralvovio.IdRes;
import com.ralvovio.LayoutRes;
import com.ralvovio.Logger;
import com.ralvovio.PayTypes;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.StringRes2;
import com.ralvovio.Translator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper;
import com.ralvovio.presentation.bean.PayType;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PayRequestViewModel;
import com.ralvovio.presentation.vm.pay.PromoViewModel;
import com.ralvovio.presentation.vm.pay.PurchaseViewModel;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * 购买套餐弹窗的共用逻辑
 */
public class BasePurchaseDialog extends BottomSheetDialog {
    private PayTypeAdapter payTypeAdapter;

    /**
     * Empty until updatePlan; checkPromo sends a request only when the code is non-empty.
     */
    private String promoCode = "";
    private Plan plan;
    private Promo promo;
    private PayType payType;
    /**
     * Recomputed by every bindViews call as plan price minus promo discount, so a value from
     * setTotal lasts only until the next refresh.
     */
    private double total;
    /**
     * Set from the stored money text when user info arrives; subclasses may also set it through
     * setBalance.
     */
    private double balance;
    private PurchaseListener purchaseListener;

    /**
     * The constructing context as a ParentActivity, used for loading, toasts, resources and as
     * lifecycle owner of every observer.
     */
    private ParentActivity activity;
    private PromoViewModel promoViewModel;
    private PayRequestViewModel payRequestViewModel;
    private PurchaseViewModel purchaseViewModel;
    private UserInfoViewModel userInfoViewModel;

    /**
     * 购买监听
     */
    public interface PurchaseListener {
        void onPurchased();
    }

    public BasePurchaseDialog(@NotNull Context context) {
        super(context);
        // The context must be a ParentActivity, otherwise this cast throws ClassCastException.
        activity = (ParentActivity) context;
        // getLayoutId is overridable and runs here before subclass fields are set, so an override
        // must not read them.
        setContentView(getLayoutId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        payTypeAdapter = new PayTypeAdapter(activity);
        payTypeAdapter.setOnSelectListener(new PayTypeAdapter.OnSelectListener() {
            @Override
            public void onSelect(PayType payType) {
                // Stores the choice first so an onPayTypeChanged override already sees it through
                // getPayType.
                setPayType(payType);
                onPayTypeChanged();
            }
        });
        ((RecyclerView) findViewById(IdRes.recycler)).setAdapter(payTypeAdapter);
        ((RecyclerView) findViewById(IdRes.recycler)).setLayoutManager(new LinearLayoutManagerWrapper(activity));
        ((RecyclerView) findViewById(IdRes.recycler))
                .addItemDecoration(new SpacingItemDecoration(activity.getResources().getDimensionPixelSize(DimenRes2.sizeMarginSmall2)));
        if (payTypeAdapter != null) {
            payTypeAdapter.setData(PayTypes.Companion.getItems(), false);
        }

        findViewById(IdRes.btnClose).setOnClickListener(v -> dismiss());
        findViewById(IdRes.btnConfirm).setOnClickListener(v -> {
            onPurchase();
        });

        // Taken from the activity's ViewModelProvider, so the instance is shared with anything
        // else on the same activity that asks for this class.
        promoViewModel = ViewModelProviders.of(activity).get(PromoViewModel.class);
        promoViewModel.observerData(activity, result -> {
            activity.hideLoading();
            // A successful check replaces promo and redraws; other results leave the earlier promo
            // in place and only log.
            if (result instanceof Resource.Success) {
                promo = (Promo) ((Resource.Success) result).getData();
                bindViews();
            } else {
                Logger.warn("when - else empty");
            }
        });
        payRequestViewModel = ViewModelProviders.of(activity).get(PayRequestViewModel.class);
        payRequestViewModel.observerData(activity, result1 -> {
            activity.hideLoading();
            if (result1 instanceof Resource.Success) {
                onPaymentCreated((Payment) ((Resource.Success) result1).getData());
            } else {
                // A failure shows the throwable's message, or the literal Error when it has none.
                if (result1 instanceof Resource.Failure) {
                    String message = ((Resource.Failure) result1).getThrowable().getMessage();
                    activity.showToast(message != null ? message : "Error");
                } else {
                    Logger.warn("when - else empty");
                }
            }
        });
        purchaseViewModel = ViewModelProviders.of(activity).get(PurchaseViewModel.class);
        purchaseViewModel.observerData(activity, result2 -> {
            activity.hideLoading();
            if (result2 instanceof Resource.Success) {
                // Success runs the purchase-success hook; the dialog itself stays open.
                onPurchaseSuccess();
            } else if (result2 instanceof Resource.Failure) {
                activity.showToast(StringRes2.pay_status_error);
            } else {
                Logger.warn("when - else empty");
            }
        });

        userInfoViewModel = ViewModelProviders.of(activity).get(UserInfoViewModel.class);
        userInfoViewModel.observerData(activity, result3 -> {
            activity.hideLoading();
            if (result3 instanceof Resource.Success) {
                // The balance comes from the AppSettings money text, not from the result data; a
                // null text gives 0.0. bindViews runs before onBalanceLoaded, so a subclass sees
                // the new amount already drawn.
                String value = AppSettings.Companion.get().getMoneyText();
                balance = value != null ? Double.parseDouble(value) : 0.0;
                bindViews();
                onBalanceLoaded();
            } else {
                Logger.warn("when - else empty");
            }
        });

        setOnDismissListener(dialog -> onRelease());
        // Posted so it runs after the constructor returns, letting subclass constructors finish
        // before the overridable loadBalance runs.
        findViewById(IdRes.btnConfirm).post(() -> loadBalance());
    }

    protected int getLayoutId() {
        return LayoutRes.dialog_order_purchase;
    }

    /**
     * An override should call super so the four view models are still destroyed on dismiss.
     */
    protected void onRelease() {
        promoViewModel.destroy();
        payRequestViewModel.destroy();
        purchaseViewModel.destroy();
        userInfoViewModel.destroy();
    }

    /**
     * 确认购买: buys with the balance when nothing is left to pay, else asks for a payment.
     */
    protected void onPurchase() {
        // Example: a 50.0 plan with a 100 percent promo gives a total of 0.0 and goes to
        // purchasePlan; any positive total goes to requestPayment.
        if (getTotal() <= 0) {
            purchasePlan();
        } else {
            requestPayment();
        }
    }

    /**
     * Empty hooks: subclasses supply the payment request, the balance purchase and the balance
     * display, the last of which bindViews calls at its end.
     */
    protected void requestPayment() {
    }

    protected void purchasePlan() {
    }

    protected void updateBalanceView() {
    }

    /**
     * 购买成功回调
     */
    protected void onPurchaseSuccess() {
        // Posts the user_plan_purchased event on RxBus with the payload as given, then shows a
        // toast and notifies the listener if one is set.
        RxBus.get().post("user_plan_purchased", "aa");
        activity.showToast(StringRes2.shop_plan_purchase_success);
        PurchaseListener listener = purchaseListener;
        if (listener != null) {
            listener.onPurchased();
        }
    }

    /**
     * 支付方式切换回调
     */
    protected void onPayTypeChanged() {
    }

    /**
     * 支付请求已创建
     */
    protected void onPaymentCreated(Payment payment) {
    }

    /**
     * 余额请求已获取
     */
    protected void onBalanceLoaded() {
    }

    protected final ParentActivity getActivity() {
        return activity;
    }

    protected final Plan getPlan() {
        return plan;
    }

    protected final String getPromoCode() {
        return promoCode;
    }

    protected final Promo getPromo() {
        return promo;
    }

    protected final double getTotal() {
        return total;
    }

    protected final PayType getPayType() {
        return payType;
    }

    protected final void setPayType(PayType payType) {
        this.payType = payType;
    }

    protected final PayRequestViewModel getPayRequestViewModel() {
        return payRequestViewModel;
    }

    protected final PurchaseViewModel getPurchaseViewModel() {
        return purchaseViewModel;
    }

    protected final double getBalance() {
        return balance;
    }

    protected final void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Sets plan and code, starts an asynchronous promo check and redraws at once with the current
     * promo; when the check succeeds, the promo observer redraws again with the new discount.
     */
    public final void updatePlan(Plan plan, String code) {
        this.plan = plan;
        promoCode = code;
        checkPromo();
        bindViews();
    }

    /**
     * Public entry to the same path the confirm button takes.
     */
    public void confirm() {
        onPurchase();
    }

    protected final void setTotal(double d) {
        total = d;
    }

    public final void setPurchaseListener(PurchaseListener listener) {
        purchaseListener = listener;
    }

    /**
     * Runs posted from the constructor; the result arrives in the userInfoViewModel observer.
     */
    protected void loadBalance() {
        userInfoViewModel.info(false);
    }

    /**
     * Redraws from plan and promo and recomputes total; any view missing from a subclass layout is
     * skipped by the null checks.
     */
    protected void bindViews() {
        TextView view = findViewById(IdRes.textName);
        if (view != null) {
            Plan current = plan;
            view.setText(current != null ? current.getName() : null);
        }
        TextView view2 = findViewById(IdRes.textPrice);
        if (view2 != null) {
            Plan current = plan;
            view2.setText(Translator.INSTANCE.formatPrice(current != null ? current.getPrice() : 0.0d));
        }
        Plan current = plan;
        // Without a plan, price and total fall back to 0.0, which onPurchase treats as nothing to
        // pay.
        total = current != null ? current.getPrice() : 0.0d;
        // The label and discount row are hidden while no promo is known and shown once one is.
        if (promo == null) {
            View labelView = findViewById(IdRes.text3);
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }
            View promoView = findViewById(IdRes.textPromo);
            if (promoView != null) {
                promoView.setVisibility(View.GONE);
            }
        } else {
            View labelView = findViewById(IdRes.text3);
            if (labelView != null) {
                labelView.setVisibility(View.VISIBLE);
            }
            View promoView = findViewById(IdRes.textPromo);
            if (promoView != null) {
                promoView.setVisibility(View.VISIBLE);
            }
            Promo currentPromo = promo;
            if (currentPromo != null) {
                // The promo value is a percentage of the plan price: 20 on a price of 50.0 gives 10.0
                // off and a total of 40.0.
                double price = currentPromo.getValue() * (plan != null ? plan.getPrice() : 0.0d) / ((double) 100);
                TextView view3 = findViewById(IdRes.textPromo);
                if (view3 != null) {
                    view3.setText("-" + Translator.INSTANCE.formatPrice(price));
                }
                total -= price;
            }
        }
        // Shows total after any discount; a 50.0 plan with no promo shows 50.0.
        TextView view4 = findViewById(IdRes.textAmount);
        if (view4 != null) {
            view4.setText(Translator.INSTANCE.formatPrice(total));
        }
        // Called last so subclasses draw the balance next to the updated total.
        updateBalanceView();
    }

    private final void checkPromo() {
        CharSequence charSequence = promoCode;
        // A null or empty code sends no request; a null plan sends a null id.
        if (charSequence != null && charSequence.length() > 0) {
            Plan current = plan;
            promoViewModel.check(promoCode, current != null ? current.getId() : null);
        }
    }
}
