package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.o00O0O;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralvovio.ActivityMalioOrderBinding;
import com.ralvovio.ItemOrderCycleBinding;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.Lazy;
import com.ralvovio.LayoutRes;
import com.ralvovio.LazyKt;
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
     * The initializer inflates the layout and calls setContentView, so the first getBinding() call
     * must happen before any view is touched.
     */
    private final Lazy binding = LazyKt.lazy(
            new MalioContentViewInitializer(this));

    private Malio.Info.Item item;
    private List<Plan> plans;

    private PromoViewModel promoViewModel;
    private UserInfoViewModel userInfoViewModel;

    private CycleAdapter cycleAdapter;
    private MalioPurchaseDialog purchaseDialog;

    private Plan selectedPlan;
    private Malio.Cycle selectedCycle;
    private Promo appliedPromo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view.
        getBinding();
        // Runs only after the content view has been set by the call above.
        setupContent();
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // "data" carries the plan item and "data2" the plan list. With no extras both stay null,
        // and every later read falls back to null.
        item = extras == null ? null : (Malio.Info.Item) extras.getParcelable("data");
        plans = extras == null ? null : extras.getParcelableArrayList("data2");

        getBinding().nameText.setText(item == null ? null : item.getName());

        cycleAdapter = new CycleAdapter(getActivityContext());
        getBinding().cycleGroup.setAdapter(cycleAdapter);
        getBinding().cycleGroup
                .setLayoutManager(new FlexboxLayoutManager(getActivityContext()));
        if (cycleAdapter != null) {
            // Cycles are looked up by item id, which is null when no item was passed.
            cycleAdapter.addItems(SessionManager.INSTANCE
                    .getCycles(item == null ? null : item.getId()));
        }

        contentAdapter = new MalioContentAdapter(getActivityContext());
        getBinding().contentRecycler.setLayoutManager(
                new LinearLayoutManager(getActivityContext()));
        getBinding().contentRecycler.setAdapter(contentAdapter);
        getBinding().contentRecycler.addItemDecoration(new SpacingItemDecoration(
                getActivityContext().getResources().getDimensionPixelSize(DimenRes.size_5)));
        if (contentAdapter != null) {
            contentAdapter.setItems(item == null ? null : item.getFeatures(), false);
        }

        // selectedIndex starts at 0, so the first cycle is preselected and its plan shown.
        refreshPlanSelection();

        getBinding().purchaseButton.setOnClickListener(this::onPurchaseClicked);
        getBinding().promoImage.setOnClickListener(this::onApplyPromoClicked);

        // Promo results arrive through this observer. handlePromoResult hides the loading
        // indicator that checkPromo showed.
        promoViewModel = o00O0O.OooO0O0(this).OooO00o(PromoViewModel.class);
        promoViewModel.observerData(this, resource -> handlePromoResult((Resource) resource));
        userInfoViewModel = o00O0O.OooO0O0(this).OooO00o(UserInfoViewModel.class);
    }

    private MalioContentAdapter contentAdapter;

    /**
     * A success with a null promo leaves any earlier promo applied. A failure shows the
     * throwable's message, or an empty string when it has none.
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
            showMessage(((Resource.Failure) resource).getThrowable().getMessage() == null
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
        fetchUser((Action1<User>) this::showPurchaseDialog);
    }

    /**
     * Any earlier dialog is dismissed so only one stays open. Closing the new one also finishes
     * this screen.
     */
    private void showPurchaseDialog(User user) {
        if (purchaseDialog != null) {
            purchaseDialog.dismiss();
        }
        purchaseDialog = new MalioPurchaseDialog(getActivityContext());
        purchaseDialog.setPurchaseListener(new BasePurchaseDialog.PurchaseListener() {
            @Override
            public void onClose() {
                if (purchaseDialog != null) {
                    purchaseDialog.dismiss();
                }
                finish();
            }
        });
        refreshPurchaseDialog();
    }

    private void applyPromo() {
        fetchUser((Action1<User>) this::checkPromo);
    }

    private void checkPromo(User user) {
        hideKeyboard();
        showLoading();
        // Sends the raw input text. The plan id is null when no plan matched the selected cycle.
        promoViewModel.check(getBinding().promoInput.getText().toString(),
                selectedPlan == null ? null : selectedPlan.getId());
    }

    /**
     * The dialog gets the promo field's current text, not appliedPromo.
     */
    private void refreshPurchaseDialog() {
        if (purchaseDialog != null) {
            purchaseDialog.setup(selectedPlan, selectedCycle,
                    getBinding().promoInput.getText().toString());
        }
        if (purchaseDialog != null) {
            purchaseDialog.show();
        }
    }

    /**
     * Picks the plan whose id equals the selected cycle's value. If several match, the last one
     * wins. If none match, selectedPlan keeps its previous value.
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
            getBinding().orderNameText.setText(selectedPlan.getName());
            getBinding().orderPriceText.setText(
                    (item == null ? null : item.getCurrency()) + selectedPlan.getPrice());
            getBinding().amountText.setText(getBinding().orderPriceText.getText());
            if (appliedPromo != null) {
                // The promo value is a percentage of the price. For example, value 20 on price 50
                // gives a discount of 10 and an amount of 40.
                double discount = appliedPromo.getValue() * selectedPlan.getPrice() / 100;
                getBinding().discountText.setText("-" + Translator.INSTANCE.formatAmount(discount));
                getBinding().amountText.setText(
                        Translator.INSTANCE.formatAmount(selectedPlan.getPrice() - discount));
            }
        }
        // Visibility follows only appliedPromo, even when no plan is selected.
        getBinding().discountLayout
                .setVisibility(appliedPromo == null ? View.GONE : View.VISIBLE);
    }


    private void onCycleSelected(int position) {
        refreshPlanSelection();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the screen returns to the foreground with the purchase dialog still showing, the
        // dialog is asked to confirm.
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
     * Single-choice list of billing cycles. selectedIndex is the checked row.
     */
    public final class CycleAdapter extends AdapterPlus {
        private int selectedIndex;

        public CycleAdapter(Context context) {
            super(context);
        }

        public final Malio.Cycle getSelectedCycle() {
            return (Malio.Cycle) getItems().get(selectedIndex);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
                LayoutInflater inflater) {
            return new CycleViewHolder(inflate(LayoutRes.item_order_cycle, parent));
        }

        public final class CycleViewHolder extends ItemViewHolder {
            private final ItemOrderCycleBinding binding;

            public CycleViewHolder(View itemView) {
                super(itemView);
                binding = ItemOrderCycleBinding.bind(itemView);
                binding.cycleLayout
                        .setOnClickListener(v -> onCycleClicked(CycleViewHolder.this));
            }

            private void onCycleClicked(CycleViewHolder holder) {
                // The whole list is rebound so the previously checked row clears.
                selectedIndex = holder.getPosition();
                notifyDataSetChanged();
                MalioOrderActivity.this.onCycleSelected(selectedIndex);
            }

            @Override
            public void onBindViewHolder(int position, Object data) {
                bindCycle(position, (Malio.Cycle) data);
            }

            public void bindCycle(int position, Malio.Cycle cycle) {
                binding.cycleText.setText(
                        SessionManager.INSTANCE.getCycleLabel(cycle));
                binding.cycleCheck.setChecked(position == selectedIndex);
            }
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Only stores the index. Rows and the selected plan are not refreshed here.
         */
        public final void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
