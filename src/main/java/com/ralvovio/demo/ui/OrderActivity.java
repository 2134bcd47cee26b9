/*
 * Shows one plan passed in the launching intent, lists its content lines, and lets the user check
 * a promo code and open a purchase dialog. Views come from a lazily inflated binding that also
 * sets the content view. onCreate forces the first getBinding call, so the layout is set before
 * the initContent posted by ParentActivity runs. Promo checks go out through PromoViewModel and
 * come back to handlePromoResource, which stores the promo and recomputes the price block. Both
 * buttons route through runOnUser, so their work runs in a callback that receives a User.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvovio.ActivityOrderBinding;
import com.ralvovio.DimenRes;
import com.ralvovio.Logger;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.Translator;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PromoViewModel;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;

import java.util.List;

import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import rx.functions.Action1;

public final class OrderActivity extends ParentActivity {

    // Inflates the layout and sets it as content on first access.
    private final Lazy binding = LazyKt.lazy(new Function0<ViewBinding>() {
        @Override
        public final ViewBinding invoke() {
            ViewBinding activityBinding = ActivityOrderBinding.inflate(OrderActivity.this.getLayoutInflater());
            OrderActivity.this.setContentView(activityBinding.getRoot());
            return activityBinding;
        }
    });
    private PromoViewModel promoViewModel;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Adapter for the plan's content lines; it is filled once, in initContent, from the
     * semicolon-separated extra.
     */
    private final ContentAdapter contentAdapter = new ContentAdapter(getContext());
    private Plan plan;
    /**
     * Last promo returned by a successful check. It stays null until then, and it decides whether
     * the discount row is shown.
     */
    private Promo promo;
    /**
     * A new dialog replaces this on every purchase click, so onRestart only ever sees the latest
     * one.
     */
    private PurchaseDialog purchaseDialog;

    /**
     * Entry point used by the promo observer; it forwards each Resource to handlePromoResource.
     */
    public static void dispatchPromoResource(OrderActivity activity, Resource resource) {
        handlePromoResource(activity, resource);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        Bundle extras = getIntent().getExtras();
        // The plan arrives as the "data" parcelable. With no extras or no such key the plan stays
        // null, and the screen shows no name or price.
        this.plan = extras != null ? extras.getParcelable("data") : null;
        getBinding().textName.setText(this.plan != null ? this.plan.getName() : null);
        getBinding().recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerContent.setAdapter(this.contentAdapter);
        getBinding().recyclerContent.addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(DimenRes.size_5)));
        Plan.Content content;
        String contentExtra;
        List list;
        // Content text such as "A;B;C" becomes three list rows; a missing plan, content or extra
        // gives a null list.
        if (this.plan != null && (content = this.plan.getContent()) != null
                && (contentExtra = content.getContentExtra()) != null) {
            list = StringsKt.split(contentExtra, new String[]{";"}, false, 0);
        } else {
            list = null;
        }
        this.contentAdapter.setData(list, false);
        // Promo is still null here, so only the name, the price and an undiscounted total are set,
        // and the promo row is hidden.
        refreshPriceInfo();
        OrderActivity activity = this;
        getBinding().btnPurchase.setOnClickListener(view -> onPurchaseClick(activity, view));
        getBinding().btnPromo.setOnClickListener(view -> onCheckPromoClick(activity, view));
        this.promoViewModel = ViewModelProviders.of(this).get(PromoViewModel.class);
        // Every promo check result, success or failure, arrives through this observer.
        this.promoViewModel.observerData(this, resource -> dispatchPromoResource(this, (Resource) resource));
        this.userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces the lazy binding so the content view is set during onCreate; the posted
        // initContent later reuses the same binding.
        getBinding();
        initToolbar();
    }

    private static void onPurchaseClick(OrderActivity activity, View view) {
        activity.showPurchaseDialog();
    }

    private static void onCheckPromoClick(OrderActivity activity, View view) {
        activity.checkPromo();
    }

    private static void handlePromoResource(OrderActivity activity, Resource resource) {
        // Always clears the spinner shown by requestPromoCheck, before the result is inspected.
        activity.hideLoading();
        if (resource instanceof Resource.Success) {
            Promo data = (Promo) ((Resource.Success) resource).getData();
            // A success with null data keeps any earlier promo and leaves the prices unchanged.
            if (data != null) {
                activity.promo = data;
                activity.refreshPriceInfo();
            }
        } else if (resource instanceof Resource.Failure) {
            String message = ((Resource.Failure) resource).getThrowable().getMessage();
            // A failure with no message still shows a toast, with empty text.
            activity.showToast(message == null ? "" : message);
        } else {
            Logger.info("when - else empty");
        }
    }

    PurchaseDialog getPurchaseDialog() {
        return purchaseDialog;
    }

    private ActivityOrderBinding getBinding() {
        return (ActivityOrderBinding) this.binding.getValue();
    }

    private void refreshPriceInfo() {
        if (this.plan != null) {
            Translator translator = Translator.INSTANCE;
            getBinding().textOrderName.setText(this.plan.getName());
            getBinding().textOrderPrice.setText(translator.formatPrice(this.plan.getPrice()));
            // The total first mirrors the formatted price text, so it is correct when no promo
            // applies.
            getBinding().textAmount.setText(translator.formatMoneyText(getBinding().textOrderPrice.getText().toString()));
            if (this.promo != null) {
                // The promo value is treated as a percent of the plan price. A price of 200 with
                // promo value 15 gives 15 * 200 / 100 = 30, shown as -30 with a total of 170.
                double discount = this.promo.getValue() * this.plan.getPrice() / 100;
                getBinding().textDiscount.setText("-" + translator.formatPrice(discount));
                getBinding().textAmount.setText(translator.formatPrice(this.plan.getPrice() - discount));
            }
        }
        // The discount row appears only after a promo has been stored.
        getBinding().layoutDiscount.setVisibility(this.promo == null ? View.GONE : View.VISIBLE);
    }

    private void showPurchaseDialog() {
        runOnUser((Action1<User>) user -> openPurchaseDialog(this, user));
    }

    private static void openPurchaseDialog(OrderActivity activity, User user) {
        activity.purchaseDialog = new PurchaseDialog(activity.getContext());
        // The dialog gets the raw text of the promo field, not the stored promo, so a code typed
        // after the last check is passed as is.
        activity.purchaseDialog.updatePlan(activity.plan, activity.getBinding().inputPromo.getText().toString());
        if (activity.purchaseDialog != null) {
            activity.purchaseDialog.setPurchaseListener(new OrderPurchaseListener(activity));
        }
        if (activity.purchaseDialog != null) {
            activity.purchaseDialog.show();
        }
    }

    private void checkPromo() {
        runOnUser((Action1<User>) user -> requestPromoCheck(this, user));
    }

    private static void requestPromoCheck(OrderActivity activity, User user) {
        activity.hideKeyboard();
        activity.showLoading();
        // The plan id is null when no plan was passed. The result comes back through the observer
        // registered in initContent.
        activity.promoViewModel.check(activity.getBinding().inputPromo.getText().toString(),
                activity.plan != null ? activity.plan.getId() : null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user returns to this activity while the purchase dialog is still showing, the
        // dialog's confirm step runs.
        if (this.purchaseDialog != null && this.purchaseDialog.isShowing()) {
            PurchaseDialog purchaseDialog2 = this.purchaseDialog;
            if (purchaseDialog2 != null) {
                purchaseDialog2.confirm();
            }
        }
    }
}
