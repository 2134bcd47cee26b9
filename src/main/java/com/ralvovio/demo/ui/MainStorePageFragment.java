/*
 * Shows the store page: a pull-to-refresh list of plans that PlanListViewModel loads and one of
 * two adapters renders. loadData puts the list into its loading state and asks for plans at once,
 * or, when purchase is enabled and config is not yet ready, waits for the "config_ready" bus
 * event. onPlansLoaded stores the plans in the fragment and in SessionManager, then shows either
 * plain Plan cards through NormalAdapter or the session's info items with a trial header through
 * MalioAdapter. Trial orders go through PurchaseViewModel, and a success reloads user info, whose
 * observer redraws MalioAdapter. The view models and adapters are assigned in onViewCreated, so
 * callbacks that reach them earlier throw.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.common.widget.plus.df.PlusRecyclerView;
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.common.widget.plus.df.PlusDefaultRecyclerView;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.SessionManager;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ralvovio.LoadMode;
import com.ralvovio.PurchaseCardBinding;
import com.ralvovio.ActivityNavigator;
import com.ralvovio.CardItemBinding;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PlanListViewModel;
import com.ralvovio.presentation.vm.pay.PurchaseViewModel;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;
import com.ralvovio.SignStatus;
import kotlin.LazyKt;
import com.ralvovio.LayoutRes;
import com.ralvovio.IdRes;
import kotlin.Pair;
import com.ralvovio.Logger;
import com.ralvovio.StringRes2;
import com.ralvovio.DimenRes;
import com.ralvovio.DimenRes2;
import com.ralvovio.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public final class MainStorePageFragment extends ParentFragment {

    /**
     * Holds the factory; the marker constructor only forwards to the private one.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onViewCreated, as are the other view-model fields; each reader goes through a
     * check that throws while the field is still null.
     */
    private PlanListViewModel planListViewModel;
    private UserInfoViewModel userInfoViewModel;

    /**
     * Both adapters are made from the activity in onViewCreated and made again with each new view;
     * onPlansLoaded picks one of them as the list's adapter.
     */
    private NormalAdapter normalAdapter;
    private PurchaseViewModel purchaseViewModel;
    private MalioAdapter malioAdapter;

    /**
     * Last non-empty plan list received. It is cleared and refilled, never reassigned, so the
     * object passed to SessionManager.setPlans and returned by getPlans stays the same.
     */
    private final List plans = new ArrayList();
    /**
     * Resolved on first use through requireView, so it must not be read before the view exists.
     * The view found is cached until onDestroyView, so a view made again is looked up again.
     */
    private Lazy recyclerView = LazyKt.lazy(() -> findRecyclerView(this));

    public static final class Companion {
        private Companion() {
        }

        /**
         * Sets an empty argument Bundle; nothing in this class reads arguments.
         */
        public final MainStorePageFragment newInstance() {
            Bundle arguments = new Bundle();
            MainStorePageFragment fragment = new MainStorePageFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MainStorePageFragment() {
        super(LayoutRes.fragment_main_store_v2b);
    }

    /**
     * Pull-to-refresh handler: reloads with LoadMode.Refresh, while retryLoad and the sign-in
     * handler use LoadMode.Get.
     */
    private static final void refreshStore(MainStorePageFragment fragment) {
        fragment.loadData(true);
    }

    /**
     * Static bridge so lambdas in the nested holders can reach private members of the fragment.
     */
    public static final void startTrial(MainStorePageFragment fragment) {
        fragment.requestTrialPurchase();
    }

    /**
     * Returns the live list held by the field, not a copy.
     */
    public static final List getPlans(MainStorePageFragment fragment) {
        return fragment.plans;
    }

    /**
     * Triggers the lazy lookup on its first call after each view is made; calling it while the
     * fragment has no view throws from requireView.
     */
    private final PlusDefaultRecyclerView getRecyclerView() {
        return (PlusDefaultRecyclerView) this.recyclerView.getValue();
    }

    /**
     * findViewById returns null when the id is not in the layout, and the lazy keeps that null
     * until onDestroyView.
     */
    private static final PlusDefaultRecyclerView findRecyclerView(MainStorePageFragment fragment) {
        View view = fragment.requireView();
        return view.findViewById(IdRes.recycler);
    }

    private static final void retryLoad(MainStorePageFragment fragment) {
        fragment.loadData(false);
    }

    /**
     * true is used only for pull-to-refresh; the first load, error retry and sign-in pass false.
     */
    private final void loadData(boolean refresh) {
        LoadMode mode = refresh ? LoadMode.Refresh : LoadMode.Get;
        getRecyclerView().startLoading(mode);
        SessionManager instance = SessionManager.INSTANCE;
        // Otherwise the plan list is requested once the "config_ready" event arrives.
        if (!instance.isPurchaseEnabled() || instance.isConfigReady()) {
            // The empty string is there only because the bus handler takes an argument, and the
            // handler does not read it.
            onMalioConfigReady("");
        }
    }

    private final void requestTrialPurchase() {
        // The order is placed from the callback that runOnUser gives a User; purchaseTrialPlan
        // does not read that User.
        runOnUser((Action1<User>) (user -> purchaseTrialPlan(this, user)));
    }

    // Orders the trial plan for the signed-in user.
    private static final void purchaseTrialPlan(MainStorePageFragment fragment, User user) {
        PurchaseEditor model = trialOrder();
        PurchaseViewModel viewModel = fragment.purchaseViewModel;
        // Throws if onViewCreated has not run yet; the null assignment after it is never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseViewModel");
            viewModel = null;
        }
        viewModel.purchase(model);
    }

    /** The trial order, also placed by the home's trial prompt. */
    public static final PurchaseEditor trialOrder() {
        // With no trial plan in SessionManager, planId is left null and the order is still
        // returned to the caller.
        PurchaseEditor model = new PurchaseEditor();
        model.setAutoReset(false);
        model.setDisableOther(true);
        Plan plan = SessionManager.INSTANCE.getTrialPlan();
        model.setPlanId(plan != null ? plan.getId() : null);
        return model;
    }

    /**
     * On success, user info is reloaded. Its observer then redraws MalioAdapter, so the trial
     * header re-reads hasHeader. Loading and failure states are only logged.
     */
    private static final void onPurchaseResult(MainStorePageFragment fragment, Resource resource) {
        if (resource instanceof Resource.Success) {
            UserInfoViewModel userViewModel = fragment.userInfoViewModel;
            if (userViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoViewModel");
                userViewModel = null;
            }
            userViewModel.info(true);
            fragment.showToast(StringRes2.shop_plan_purchase_success);
        } else {
            Logger.log("when - else empty");
        }
    }

    /**
     * Runs for every user-info state; only a success redraws, and only once onViewCreated has
     * created malioAdapter.
     */
    private static final void onMalioAdapterUpdate(MainStorePageFragment fragment, Resource resource) {
        RecyclerView.Adapter baseAdapter = null;
        if (resource instanceof Resource.Success) {
            if (fragment.malioAdapter != null) {
                MalioAdapter malioAdapter = fragment.malioAdapter;
                if (malioAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("malioAdapter");
                } else {
                    baseAdapter = malioAdapter;
                }
                baseAdapter.notifyDataSetChanged();
            }
        } else {
            Logger.log("when - else empty");
        }
    }

    /**
     * Loading states match neither branch and change nothing, so the list keeps the state
     * startLoading gave it.
     */
    private static final void onPlansLoaded(MainStorePageFragment fragment, Resource resource) {
        if (resource instanceof Resource.Success) {
            List listData = (List) ((Resource.Success) resource).getData();
            Collection collection = listData;
            // Null data and an empty list both show the empty state and leave the earlier plans in
            // the field and session untouched.
            if (collection == null || collection.isEmpty()) {
                fragment.getRecyclerView().showEmpty();
                return;
            }
            fragment.getRecyclerView().showContent();
            AdapterPlus adapterPlus = null;
            // Refilled in place so the object handed out by getPlans keeps pointing at the newest
            // plans.
            fragment.plans.clear();
            fragment.plans.addAll(collection);
            SessionManager instance = SessionManager.INSTANCE;
            instance.setPlans(fragment.plans);
            // With purchase enabled, rows come from SessionManager.getInfoItems, not from the
            // loaded plans; the plans then reach only the session and the Malio order screen.
            // Example: three plans and two info items give two Malio cards, plus the trial header
            // when hasHeader is true.
            if (instance.isPurchaseEnabled()) {
                PlusRecyclerView recycler = fragment.getRecyclerView();
                MalioAdapter malioAdapter = fragment.malioAdapter;
                if (malioAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("malioAdapter");
                    malioAdapter = null;
                }
                // setAdapter runs on every success, so a purchase flag that differs between loads
                // swaps the adapter on the list.
                recycler.setAdapter(malioAdapter);
                MalioAdapter malioAdapter2 = fragment.malioAdapter;
                if (malioAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("malioAdapter");
                    malioAdapter2 = null;
                }
                // Cleared before setData so rows from the previous load do not stay.
                malioAdapter2.clear();
                MalioAdapter malioAdapter3 = fragment.malioAdapter;
                if (malioAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("malioAdapter");
                } else {
                    adapterPlus = malioAdapter3;
                }
                adapterPlus.setData(instance.getInfoItems(), false);
                // Makes the header slot re-read hasHeader once the new rows are set.
                fragment.updateTrialState();
            } else {
                PlusRecyclerView recycler2 = fragment.getRecyclerView();
                NormalAdapter normalAdapter = fragment.normalAdapter;
                if (normalAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                    normalAdapter = null;
                }
                recycler2.setAdapter(normalAdapter);
                NormalAdapter normalAdapter2 = fragment.normalAdapter;
                if (normalAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                    normalAdapter2 = null;
                }
                normalAdapter2.clear();
                NormalAdapter normalAdapter3 = fragment.normalAdapter;
                if (normalAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                } else {
                    adapterPlus = normalAdapter3;
                }
                adapterPlus.setData(listData, false);
            }
        } else if (resource instanceof Resource.Failure) {
            // Shows the list's error view, whose retry listener calls retryLoad.
            fragment.getRecyclerView().showError();
        }
    }

    /**
     * Does nothing while malioAdapter is still null.
     */
    private final void updateTrialState() {
        HeaderAdapter headerAdapter = null;
        if (this.malioAdapter != null) {
            HeaderAdapter headerAdapter2 = this.malioAdapter;
            if (headerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("malioAdapter");
            } else {
                headerAdapter = headerAdapter2;
            }
            headerAdapter.notifyHeaderChanged();
            Logger.log("Trial enable ?" + SessionManager.INSTANCE.isTrialPlanAvailable());
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Trial availability is read from SessionManager, so the header is re-evaluated each time
        // the page becomes visible.
        updateTrialState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus subscription spans onCreate to onDestroy, wider than the view's life, while the
        // handlers below use fields set in onViewCreated.
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return inflater.inflate(LayoutRes.fragment_main_store_v2b, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("config_ready")})
    public final void onMalioConfigReady(@NotNull String it) {
        PlanListViewModel planListViewModel = this.planListViewModel;
        if (planListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planListViewModel");
            planListViewModel = null;
        }
        planListViewModel.list();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("ttb")})
    public final void onRequestTrial(@NotNull String it) {
        requestTrialPurchase();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("sign_in_status_changed")})
    public final void onSignStatusChanged(@NotNull SignStatus status) {
        // Only a change to a signed-in user reloads; other statuses leave the list as it is.
        if (status == SignStatus.User) {
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = LazyKt.lazy(() -> findRecyclerView(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters and listeners are set up before the observers, so no callback finds them null.
        getRecyclerView().setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        getRecyclerView().setLoadMoreEnabled(false);
        this.normalAdapter = new NormalAdapter(requireActivity());
        this.malioAdapter = new MalioAdapter(requireActivity());
        getRecyclerView().setOnRefreshListener(() -> refreshStore(this));
        getRecyclerView().setOnErrorListener(() -> retryLoad(this));
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int dimensionPixelOffset = resources.getDimensionPixelOffset(DimenRes2.sizeMargin);
                // Every argument is the margin except the middle one, which adds the status-bar
                // margin unless the current layout is the one without a status bar. Example:
                // margin 16 px and status-bar margin 24 px give 16, 40, 16; without a status bar
                // 16, 16, 16. With no context or resources the decoration is skipped.
                getRecyclerView().getRecycler().addItemDecoration(new SpacingItemDecoration(dimensionPixelOffset, Intrinsics.areEqual(DeviceInfo.currentLayout, DeviceInfo.layoutWithoutStatusBar) ? dimensionPixelOffset : requireContext().getResources().getDimensionPixelOffset(DimenRes2.sizeMarginStatusBar) + dimensionPixelOffset, dimensionPixelOffset));
            }
        }
        // ViewModelProviders.of(this) scopes each view model to the fragment, so the same
        // instances come back when the view is made again.
        this.planListViewModel = ViewModelProviders.of(this).get(PlanListViewModel.class);
        PlanListViewModel planListViewModel = this.planListViewModel;
        if (planListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planListViewModel");
            planListViewModel = null;
        }
        planListViewModel.observerData(this, obj -> onPlansLoaded(this, (Resource) obj));
        this.purchaseViewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
        PurchaseViewModel purchaseViewModel = this.purchaseViewModel;
        if (purchaseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseViewModel");
            purchaseViewModel = null;
        }
        purchaseViewModel.setView(this);
        PurchaseViewModel purchaseViewModel2 = this.purchaseViewModel;
        if (purchaseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseViewModel");
            purchaseViewModel2 = null;
        }
        purchaseViewModel2.observerData(this, obj2 -> onPurchaseResult(this, (Resource) obj2));
        this.userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        UserInfoViewModel userInfoViewModel = this.userInfoViewModel;
        if (userInfoViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoViewModel");
            userInfoViewModel = null;
        }
        userInfoViewModel.setView(this);
        UserInfoViewModel userInfoViewModel2 = this.userInfoViewModel;
        if (userInfoViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoViewModel");
            userInfoViewModel2 = null;
        }
        userInfoViewModel2.observerData(this, obj3 -> onMalioAdapterUpdate(this, (Resource) obj3));
        // The first request starts only after all three observers are attached.
        loadData(false);
    }

    /**
     * Used when purchase is disabled: one PlanViewHolder card per loaded Plan.
     */
    public static final class NormalAdapter extends AdapterPlus<Plan> {
        public NormalAdapter(@NotNull Context context) {
            super(context);
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            View itemView = inflate(LayoutRes.item_store_plan, parent);
            return new PlanViewHolder(itemView);
        }
    }

    /**
     * An inner class, because its holders reach the enclosing fragment for clicks and for the plan
     * list. hasHeader reads the holder on every call, so notifyHeaderChanged and
     * notifyDataSetChanged pick up changes.
     */
    public final class MalioAdapter extends HeaderAdapter {
        public MalioAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return SessionManager.INSTANCE.isTrialPlanAvailable();
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            View itemView = inflate(LayoutRes.item_store_plan_malio, parent);
            return new MalioViewHolder(itemView);
        }

        @Override
        public ItemViewHolder onCreateHeaderHolder(ViewGroup parent, LayoutInflater inflater) {
            // The header reuses the plain plan layout so TrialViewHolder can bind it through a
            // PlanViewHolder.
            View itemView = inflate(LayoutRes.item_store_plan, parent);
            return new TrialViewHolder(itemView);
        }

        /**
         * Header card for the trial; its PlanViewHolder wraps the same itemView, so both bindings
         * write to one set of views.
         */
        public final class TrialViewHolder extends ItemViewHolder {
            private final PurchaseCardBinding binding;
            private PlanViewHolder planHolder;

            public TrialViewHolder(View itemView) {
                super(itemView);
                this.binding = PurchaseCardBinding.bind(itemView);
                // PlanViewHolder's constructor sets its own purchase listener on this view;
                // bindTrial later replaces it with the trial listener.
                this.planHolder = new PlanViewHolder(this.itemView);
            }

            private static final void onTrialClick(MainStorePageFragment fragment, View view) {
                startTrial(fragment);
            }

            @Override
            public void onBind(int position, Object data) {
                // bindTrial does not read the item; the card shows SessionManager's trial plan.
                bindTrial(position, (Malio.Info.Item) data);
            }

            public void bindTrial(int position, @NotNull Malio.Info.Item item) {
                TextView textView;
                Plan trialPlan = SessionManager.INSTANCE.getTrialPlan();
                // With no trial plan nothing is rebound, so the header keeps what it showed
                // before.
                if (trialPlan != null) {
                    MainStorePageFragment fragment = MainStorePageFragment.this;
                    PlanViewHolder planViewHolder = this.planHolder;
                    if (planViewHolder != null) {
                        // bindPlan fills every plan field; the lines below then overwrite the
                        // name, price, includes line and button for the trial.
                        planViewHolder.bindPlan(0, trialPlan);
                    }
                    PlanViewHolder planViewHolder2 = this.planHolder;
                    if (planViewHolder2 != null) {
                        View view2 = planViewHolder2.itemView;
                        if (view2 != null && (textView = (TextView) view2.findViewById(IdRes.textName)) != null) {
                            textView.setText(getContext().getString(StringRes2.trial_plans));
                        }
                    }
                    PlanViewHolder planViewHolder3 = this.planHolder;
                    if (planViewHolder3 != null) {
                        planViewHolder3.bindPlan(0, trialPlan);
                        this.binding.textName.setText(planViewHolder3.getContext().getString(StringRes2.trial_plans));
                        this.binding.textPrice.setText(planViewHolder3.getContext().getString(StringRes2.trial_plan_price));
                        // View.GONE removes the includes line from the layout rather than just
                        // hiding it.
                        this.binding.groupInclude.setVisibility(View.GONE);
                        this.binding.btnPurchase.setText(fragment.getString(StringRes2.trial_plan_now));
                        // Replaces PlanViewHolder's listener, so a tap places the trial order
                        // instead of opening OrderActivity.
                        this.binding.btnPurchase.setOnClickListener(it -> onTrialClick(fragment, it));
                    }
                }
            }
        }

        /**
         * Card for one Malio.Info.Item: name, price line and a nested list of features.
         */
        public final class MalioViewHolder extends ItemViewHolder {
            private final MalioContentAdapter contentAdapter = new MalioContentAdapter(getContext());
            private final CardItemBinding binding;

            public MalioViewHolder(View itemView) {
                super(itemView);
                this.binding = CardItemBinding.bind(itemView);
                final MainStorePageFragment fragment = MainStorePageFragment.this;
                // getItem is read at tap time, so the order screen gets the item bound at that
                // moment.
                this.binding.purchaseButton.setOnClickListener(view -> openMalioOrder(this, fragment, view));
                this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                this.binding.recyclerView.setAdapter(this.contentAdapter);
                this.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(DimenRes.size_5)));
            }

            private static final void openMalioOrder(MalioViewHolder holder, MainStorePageFragment fragment, View view) {
                // Passes the item as "data" and the fragment's whole plan list as "data2".
                ActivityNavigator.start(holder.getContext(), MalioOrderActivity.class, new Pair[]{TuplesKt.to("data", holder.getItem()), TuplesKt.to("data2", MainStorePageFragment.getPlans(fragment))});
            }

            @Override
            public void onBind(int position, Object data) {
                bindItem(position, (Malio.Info.Item) data);
            }

            public void bindItem(int position, @NotNull Malio.Info.Item item) {
                this.binding.nameText.setText(item.getName());
                // Example: currency "$", price 5 and billing "month" give "$5 / month".
                this.binding.priceText.setText(item.getCurrency() + item.getPrice() + " / " + item.getBilling());
                // Cleared before setData so a recycled holder does not keep the previous item's
                // features.
                this.contentAdapter.clear();
                this.contentAdapter.setData(item.getFeatures(), false);
            }
        }
    }

    /**
     * Card for one Plan, used by NormalAdapter rows and inside the trial header.
     */
    public static final class PlanViewHolder extends ItemViewHolder {
        private final ContentAdapter contentAdapter = new ContentAdapter(getContext());
        private final PurchaseCardBinding binding;

        public PlanViewHolder(View itemView) {
            super(itemView);
            this.binding = PurchaseCardBinding.bind(itemView);
            this.binding.btnPurchase.setOnClickListener(it -> openOrder(this, it));
            this.binding.recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.recyclerContent.setAdapter(this.contentAdapter);
            this.binding.recyclerContent.addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(DimenRes.size_5)));
        }

        private static final void openOrder(PlanViewHolder holder, View view) {
            // Opens OrderActivity with the Plan bound at tap time as "data".
            ActivityNavigator.start(holder.getContext(), OrderActivity.class, new Pair[]{TuplesKt.to("data", holder.getItem())});
        }

        @Override
        public void onBind(int position, Object data) {
            bindPlan(position, (Plan) data);
        }

        public void bindPlan(int position, @NotNull Plan item) {
            this.binding.textName.setText(item.getName());
            TextView textView = this.binding.textPrice;
            double price = item.getPrice();
            Context context = getContext();
            Object[] formatArgs = new Object[2];
            Plan.Content content = item.getContent();
            formatArgs[0] = content != null ? content.getBandwidth() : null;
            Plan.Content content2 = item.getContent();
            formatArgs[1] = content2 != null ? content2.getLevelExpire() : null;
            String string = context.getString(StringRes2.shop_plan_include_format, formatArgs);
            // Price line: a fixed currency sign, the double as Java prints it, then bandwidth and
            // level expiry in the include format. Example: price 10 prints as "10.0"; with no
            // content both format arguments are null.
            textView.setText("\uffe5" + price + " (" + string + ")");
            Plan.Content content0 = item.getContent();
            // With no content the level shows as "Lv.null" and the client text as "null".
            this.binding.textLevel.setText("Lv." + (content0 != null ? content0.getLevel() : null));
            this.binding.textClient.setText(String.valueOf(content0 != null ? content0.getConnector() : null));
            String speedLimited = content0 != null ? content0.getSpeedLimited() : null;
            try {
                // A limit of 0 means unlimited and shows the infinity sign. Example: "0" gives the
                // sign plus "Mbps", "100" gives "100Mbps"; null or "12.5" fails parseInt, and the
                // catch shows the raw text plus "Mbps".
                int limitValue = Integer.parseInt(speedLimited);
                this.binding.textSpeed.setText((limitValue == 0 ? "\u221e" : speedLimited) + "Mbps");
            } catch (Exception exception) {
                this.binding.textSpeed.setText(speedLimited + "Mbps");
            }
            String levelExpire;
            Plan.Content content4 = item.getContent();
            // A missing content object or field counts as "0" here and for the reset cycle, reset
            // value and reset expiry below.
            if (content4 == null || (levelExpire = content4.getLevelExpire()) == null) {
                levelExpire = "0";
            }
            this.binding.textAccountValid.setText(getContext().getString(StringRes2.shop_plan_config_account_valid_format, levelExpire));
            String reset;
            Plan.Content content5 = item.getContent();
            if (content5 == null || (reset = content5.getReset()) == null) {
                reset = "0";
            }
            this.binding.textResetCycle.setText(getContext().getString(StringRes2.shop_plan_config_account_valid_format, reset));
            String resetValue;
            Plan.Content content6 = item.getContent();
            if (content6 == null || (resetValue = content6.getResetValue()) == null) {
                resetValue = "0";
            }
            String resetExpire = "0";
            Plan.Content content7 = item.getContent();
            if (content7 != null) {
                String value = content7.getResetExpire();
                if (value != null) {
                    resetExpire = value;
                }
            }
            // Reset frequency reuses the include format, with reset value and reset expiry as its
            // two arguments.
            this.binding.textResetFreq.setText(getContext().getString(StringRes2.shop_plan_include_format, resetValue, resetExpire));
            this.contentAdapter.clear();
            List extras = null;
            Plan.Content content3 = item.getContent();
            if (content3 != null) {
                String contentExtra = content3.getContentExtra();
                if (contentExtra != null) {
                    // Extra features are stored as one ";"-separated string.
                    extras = StringsKt.split(contentExtra, new String[]{";"}, false, 0);
                }
            }
            // Example: "a;b;" splits into "a", "b" and an empty string, since limit 0 keeps
            // trailing empties; with no content or extra, null is passed to setData.
            this.contentAdapter.setData(extras, false);
        }
    }
}
