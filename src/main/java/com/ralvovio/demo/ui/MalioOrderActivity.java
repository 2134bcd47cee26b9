/*
 * Shows the order screen for one plan item: initContent reads the item and its plans from the
 * launching intent, fills a billing-cycle list and a feature list, and then shows the plan that
 * matches the selected cycle. refreshPlanSelection is the shared recompute step. It runs at start,
 * after a cycle click and after a successful promo check. It writes selectedCycle and
 * selectedPlan, which the promo check and the purchase dialog read later. The purchase and promo
 * buttons both go through runOnUser before acting. A promo result arrives later through
 * PromoViewModel, so loading is shown before the check and hidden in the result handler. When the
 * purchase dialog reports a purchase, the activity finishes.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralvovio.ActivityMalioOrderBinding;
import com.ralvovio.ItemOrderCycleBinding;
import com.ralvovio.ItemViewHolder;
import kotlin.Lazy;
import com.ralvovio.LayoutRes;
import kotlin.LazyKt;
import com.ralvovio.Logger;
import com.ralvovio.SessionManager;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.DimenRes;
import com.ralvovio.Translator;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PromoViewModel;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;

import java.util.List;
import java.util.Objects;

import rx.functions.Action1;

/**
 * Plan order screen: billing cycle selection, promo code check and the
 * purchase dialog.
 */
public final class MalioOrderActivity extends ParentActivity {

    /**
     * The first getBinding call runs the initializer, which inflates the layout and sets the
     * content view; later calls return the same cached binding.
     */
    private final Lazy binding = LazyKt.lazy(
            new MalioContentViewInitializer(this));

    /**
     * Both come from the intent extras "data" and "data2"; both stay null when the intent has no
     * extras, which is why every use below checks for null.
     */
    private Malio.Info.Item item;
    private List<Plan> plans;

    private PromoViewModel promoViewModel;
    private UserInfoViewModel userInfoViewModel;

    private CycleAdapter cycleAdapter;
    private MalioPurchaseDialog purchaseDialog;

    /**
     * This is assigned only when a plan id matches the selected cycle, so with no match it keeps
     * its earlier value, which starts as null.
     */
    private Plan selectedPlan;
    private Malio.Cycle selectedCycle;
    /**
     * This is set only by a successful promo result with non-null data, and nothing here clears it
     * once it is set.
     */
    private Promo appliedPromo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view.
        getBinding();
        initToolbar();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A missing extras bundle leaves item null, so the name, cycles and features below are all
        // looked up with null.
        item = extras == null ? null : extras.getParcelable("data");
        plans = extras == null ? null : extras.getParcelableArrayList("data2");

        getBinding().textName.setText(item == null ? null : item.getName());

        cycleAdapter = new CycleAdapter(getContext());
        getBinding().cycleGroup.setAdapter(cycleAdapter);
        getBinding().cycleGroup
                .setLayoutManager(new FlexboxLayoutManager(getContext()));
        if (cycleAdapter != null) {
            // Cycles are fetched by item id. Because selectedIndex starts at 0, the first cycle in
            // this list begins as the selection.
            cycleAdapter.setData(SessionManager.INSTANCE
                    .getCycles(item == null ? null : item.getId()), false);
        }

        contentAdapter = new MalioContentAdapter(getContext());
        getBinding().recyclerContent.setLayoutManager(
                new LinearLayoutManager(getContext()));
        getBinding().recyclerContent.setAdapter(contentAdapter);
        getBinding().recyclerContent.addItemDecoration(new SpacingItemDecoration(
                getContext().getResources().getDimensionPixelSize(DimenRes.size_5)));
        if (contentAdapter != null) {
            // The feature list of the item fills the vertical content list, with a fixed size_5
            // pixel gap from the decoration added above.
            contentAdapter.setData(item == null ? null : item.getFeatures(), false);
        }

        // This must run after cycleAdapter has its data, because it reads the selected cycle from
        // the adapter; with default index 0 that is the first cycle.
        refreshPlanSelection();

        getBinding().btnPurchase.setOnClickListener(this::onPurchaseClicked);
        getBinding().btnPromo.setOnClickListener(this::onApplyPromoClicked);

        promoViewModel = ViewModelProviders.of(this).get(PromoViewModel.class);
        // Each promo check result is delivered to handlePromoResult, including the failure that
        // ends the loading shown in checkPromo.
        promoViewModel.observerData(this, resource -> handlePromoResult((Resource) resource));
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    private MalioContentAdapter contentAdapter;

    /**
     * Loading is hidden on every outcome. A success with a non-null promo stores it and redraws
     * the prices. A null promo is ignored, so any earlier promo stays. A failure shows its message
     * as a toast, or an empty string when the message is null.
     */
    private void handlePromoResult(Resource resource) {
        hideLoading();
        if (resource instanceof Resource.Success) {
            Promo promo = (Promo) ((Resource.Success) resource).getData();
            if (promo != null) {
                appliedPromo = promo;
                refreshPlanSelection();
            }
        } else if (resource instanceof Resource.Failure) {
            showToast(((Resource.Failure) resource).getThrowable().getMessage() == null
                    ? "" : ((Resource.Failure) resource).getThrowable().getMessage());
        } else {
            Logger.log("when - else empty");
        }
    }

    private void onPurchaseClicked(View view) {
        showPurchaseSheet();
    }

    private void onApplyPromoClicked(View view) {
        applyPromo();
    }


    private void showPurchaseSheet() {
        // The cast gives the method reference its Action1<User> target type; the dialog opens only
        // when runOnUser calls it back.
        runOnUser((Action1<User>) this::showPurchaseDialog);
    }

    /**
     * Any earlier dialog is dismissed first, so purchaseDialog always holds the only open one. Its
     * listener closes the dialog and finishes this activity once the purchase completes.
     */
    private void showPurchaseDialog(User user) {
        if (purchaseDialog != null) {
            purchaseDialog.dismiss();
        }
        purchaseDialog = new MalioPurchaseDialog(getContext());
        purchaseDialog.setPurchaseListener(new BasePurchaseDialog.PurchaseListener() {
            @Override
            public void onPurchased() {
                if (purchaseDialog != null) {
                    purchaseDialog.dismiss();
                }
                finish();
            }
        });
        refreshPurchaseDialog();
    }

    private void applyPromo() {
        runOnUser((Action1<User>) this::checkPromo);
    }

    private void checkPromo(User user) {
        hideKeyboard();
        showLoading();
        // The text currently typed in inputPromo is sent, together with the selected plan id (null
        // if no plan is selected); appliedPromo changes only when the result comes back.
        promoViewModel.check(getBinding().inputPromo.getText().toString(),
                selectedPlan == null ? null : selectedPlan.getId());
    }

    private void refreshPurchaseDialog() {
        if (purchaseDialog != null) {
            // The dialog gets the raw promo input text, not appliedPromo, along with the current
            // plan and cycle, and is then shown.
            purchaseDialog.setup(selectedPlan, selectedCycle,
                    getBinding().inputPromo.getText().toString());
        }
        if (purchaseDialog != null) {
            purchaseDialog.show();
        }
    }

    /**
     * Each plan whose id equals the selected cycle's value becomes selectedPlan. The loop does not
     * stop at the first match, so if several plans share that id, the last one wins.
     */
    private void refreshPlanSelection() {
        selectedCycle = cycleAdapter == null ? null : cycleAdapter.getSelectedCycle();
        if (plans != null) {
            for (Plan plan : plans) {
                if (Objects.equals(selectedCycle == null ? null : selectedCycle.getValue(),
                        plan.getId())) {
                    selectedPlan = plan;
                }
            }
        }
        if (selectedPlan != null) {
            getBinding().textOrderName.setText(selectedPlan.getName());
            getBinding().textOrderPrice.setText(
                    (item == null ? null : item.getCurrency()) + selectedPlan.getPrice());
            // The amount first copies the order price; with a promo it is overwritten below by the
            // discounted total.
            getBinding().textAmount.setText(getBinding().textOrderPrice.getText());
            if (appliedPromo != null) {
                // The promo value is a percentage of the plan price: a value of 20 on a price of
                // 50 gives a discount of 10, so the amount shows 40.
                double discount = appliedPromo.getValue() * selectedPlan.getPrice() / 100;
                getBinding().textDiscount.setText("-" + Translator.INSTANCE.formatPrice(discount));
                getBinding().textAmount.setText(
                        Translator.INSTANCE.formatPrice(selectedPlan.getPrice() - discount));
            }
        }
        // This runs outside the selectedPlan check, so the discount row follows appliedPromo even
        // when no plan matched.
        getBinding().layoutDiscount
                .setVisibility(appliedPromo == null ? View.GONE : View.VISIBLE);
    }


    /**
     * The position is not needed, because refreshPlanSelection reads the selection straight from
     * the adapter.
     */
    private void onCycleSelected(int position) {
        refreshPlanSelection();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back to this activity while the purchase dialog is still showing,
        // the dialog's confirm step is triggered.
        if (purchaseDialog != null && purchaseDialog.isShowing()) {
            if (purchaseDialog != null) {
                purchaseDialog.confirm();
            }
        }
    }

    private ActivityMalioOrderBinding getBinding() {
        return (ActivityMalioOrderBinding) binding.getValue();
    }

    /**
     * This is a single-choice list of billing cycles; selectedIndex defaults to 0, and every row
     * compares its position with it when bound.
     */
    public final class CycleAdapter extends AdapterPlus {
        private int selectedIndex;

        public CycleAdapter(Context context) {
            super(context);
        }

        public final Malio.Cycle getSelectedCycle() {
            // With no cycles (config not loaded, or an unknown item) there is no selection.
            return selectedIndex < getData().size() ? (Malio.Cycle) getData().get(selectedIndex) : null;
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType,
                LayoutInflater inflater) {
            // Every row is inflated from item_order_cycle and wrapped in a CycleViewHolder.
            return new CycleViewHolder(inflate(LayoutRes.item_order_cycle, parent));
        }

        public final class CycleViewHolder extends ItemViewHolder {
            private final ItemOrderCycleBinding binding;

            public CycleViewHolder(View itemView) {
                super(itemView);
                binding = ItemOrderCycleBinding.bind(itemView);
                // The listener is set once per holder, and the position is read when the click
                // happens, so a recycled holder reports the row it shows at that moment.
                binding.cycleLayout
                        .setOnClickListener(v -> onCycleClicked(CycleViewHolder.this));
            }

            private void onCycleClicked(CycleViewHolder holder) {
                selectedIndex = holder.getPosition();
                // Rebinding every row clears the old check mark and sets the new one before the
                // activity recomputes the plan and prices.
                notifyDataSetChanged();
                MalioOrderActivity.this.onCycleSelected(selectedIndex);
            }

            @Override
            public void onBind(int position, Object data) {
                bindCycle(position, (Malio.Cycle) data);
            }

            public void bindCycle(int position, Malio.Cycle cycle) {
                binding.cycleText.setText(
                        SessionManager.INSTANCE.getCycleLabel(cycle));
                // Only the row at selectedIndex is checked, so exactly one check shows whenever
                // that index is inside the list.
                binding.cycleCheck.setChecked(position == selectedIndex);
            }
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * This only stores the index: it neither rebinds the rows nor updates the activity's plan
         * selection.
         */
        public final void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
