/*
 * Runs the purchase dialog for a plan and billing cycle on top of PurchaseDialog. The constructor
 * attaches a UserBalanceViewModel scoped to the host activity. loadBalance asks it for the
 * balance, and handleBalanceResult stores the value, rebinds the views and then calls
 * onBalanceLoaded. bindViews builds the total shown in steps: the plan price, minus a percentage
 * promo discount, minus the balance, where the balance used is capped at what is left. It keeps
 * the running figure with setTotal and getTotal. setup stores the cycle that bindViews prints next
 * to the plan name, then passes the plan and promo text on to updatePlan.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.IdRes;
import com.ralvovio.LayoutRes;
import com.ralvovio.Logger;
import com.ralvovio.SessionManager;
import com.ralvovio.Translator;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserBalanceViewModel;

import org.jetbrains.annotations.NotNull;

public final class MalioPurchaseDialog extends PurchaseDialog {

    private UserBalanceViewModel balanceViewModel;
    private Malio.Cycle cycle;

    public MalioPurchaseDialog(@NotNull Context context) {
        super(context);
        // Scoping to the host activity means ViewModelProviders returns the instance already held
        // by that activity, if there is one, rather than one owned by this dialog.
        balanceViewModel = ViewModelProviders.of(getActivity())
                .get(UserBalanceViewModel.class);
        balanceViewModel.observerData(getActivity(),
                resource -> handleBalanceResult((Resource) resource));
    }

    private void handleBalanceResult(Resource resource) {
        // This hides the activity's loading indicator whatever the result is.
        getActivity().hideLoading();
        if (resource instanceof Resource.Success) {
            String data = (String) ((Resource.Success) resource).getData();
            // The balance arrives as a string: null counts as 0, and a non-numeric string makes
            // parseDouble throw NumberFormatException.
            setBalance(data != null ? Double.parseDouble(data) : 0);
            // The views are rebound with the new balance before the base class's onBalanceLoaded
            // hook runs.
            bindViews();
            onBalanceLoaded();
        } else {
            Logger.log("when - else empty");
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.dialog_malio_order_purchase;
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // The balance ViewModel is destroyed when the dialog is released.
        balanceViewModel.destroy();
    }

    @Override
    protected void loadBalance() {
        balanceViewModel.get();
    }

    @Override
    protected void bindViews() {
        TextView name = findViewById(IdRes.textName);
        name.setText((getPlan() == null ? null : getPlan().getName())
                + " x " + (cycle == null ? null : cycle.getName()));

        TextView price = findViewById(IdRes.textPrice);
        price.setText(SessionManager.INSTANCE.getCurrency()
                + String.valueOf(getPlan() == null ? null : getPlan().getPrice()));

        // The running total starts at the plan price, or 0 when there is no plan, and the steps
        // below reduce it.
        setTotal(getPlan() == null ? 0 : getPlan().getPrice());
        if (getPromo() == null) {
            TextView text3 = findViewById(IdRes.text3);
            text3.setVisibility(View.GONE);
            TextView textPromo = findViewById(IdRes.textPromo);
            textPromo.setVisibility(View.GONE);
        } else {
            TextView text3 = findViewById(IdRes.text3);
            text3.setVisibility(View.VISIBLE);
            TextView textPromo = findViewById(IdRes.textPromo);
            textPromo.setVisibility(View.VISIBLE);
            Promo promo = getPromo();
            if (promo != null) {
                // For example, a promo value of 10 on a price of 200 gives a discount of 20, which
                // leaves a total of 180.
                double discount = promo.getValue()
                        * (getPlan() == null ? 0 : getPlan().getPrice()) / 100;
                TextView promoText = findViewById(IdRes.textPromo);
                promoText.setText("-" + Translator.INSTANCE.formatCurrency(discount, SessionManager.INSTANCE.getCurrency()));
                setTotal(getTotal() - discount);
            }
        }

        // The balance rows are hidden when the balance is zero or negative, and the total is then
        // left as it is.
        if (getBalance() <= 0) {
            TextView text4 = findViewById(IdRes.text4);
            text4.setVisibility(View.GONE);
            TextView balance = findViewById(IdRes.textBalance);
            balance.setVisibility(View.GONE);
        } else {
            TextView text4 = findViewById(IdRes.text4);
            text4.setVisibility(View.VISIBLE);
            TextView balance = findViewById(IdRes.textBalance);
            balance.setVisibility(View.VISIBLE);

            // The balance covers at most the remaining total.
            double used = getBalance() > getTotal() ? getTotal() : getBalance();
            // For example, with a total of 180 and a balance of 50, 50 is used and 130 remains;
            // with a balance of 300, only 180 is used and the total becomes exactly 0.
            setTotal(getTotal() - used);
            TextView balanceResult = findViewById(IdRes.textBalance);
            balanceResult.setText("-" + Translator.INSTANCE.formatCurrency(used,
                    SessionManager.INSTANCE.getCurrency()));

            // The total reaches exactly 0 only when the balance covers it. In that case the
            // balance button replaces the online payment list and calls onPurchase directly.
            if (getTotal() == 0) {
                View btnBalance = findViewById(IdRes.btnBalance);
                btnBalance.setVisibility(View.VISIBLE);
                View onlineRecycler = findViewById(IdRes.recycler);
                onlineRecycler.setVisibility(View.GONE);

                View button = findViewById(IdRes.btnBalance);
                button.setOnClickListener(v -> onPurchase());
            }
        }

        // The amount shows whatever total is left after the promo and balance steps.
        TextView amount = findViewById(IdRes.textAmount);
        amount.setText(Translator.INSTANCE.formatCurrency(getTotal(),
                SessionManager.INSTANCE.getCurrency()));
    }

    public final void setup(Plan plan, Malio.Cycle cycle, String promo) {
        this.cycle = cycle;
        updatePlan(plan, promo);
    }
}
