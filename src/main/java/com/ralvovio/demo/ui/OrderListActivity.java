/*
 * Shows the user's orders in a PlusRecyclerView that has pull-to-refresh, empty and error states.
 * onCreate sets the layout, and the initContent that ParentActivity posts then wires up the list,
 * the view model observer and the first load. Every load, whether initial, refresh or retry after
 * an error, calls listViewModel.list(). The result returns through handleListResource, which picks
 * the empty, content or error state. OrderAdapter binds each Order row and uses default values for
 * missing fields.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvovio.DimenRes2;
import com.ralvovio.IdRes;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.LoadMode;
import com.ralvovio.Logger;
import com.ralvovio.OrderItemBinding;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.Translator;
import com.ralvovio.common.widget.plus.df.PlusRecyclerView;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.presentation.bean.Order;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.order.OrderListViewModel;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderListActivity extends ParentActivity {

    /**
     * Found by id on first use. That first use comes from initContent, which runs after
     * setContentView in onCreate; findViewById finds nothing before the layout is set.
     */
    private final Lazy recyclerView;
    private OrderAdapter adapter;
    private OrderListViewModel listViewModel;

    public OrderListActivity() {
        this.recyclerView = LazyKt.lazy(() -> findRecyclerView(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_orders);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off, so a single list() call supplies the whole list.
        getRecyclerView().setLoadMoreEnabled(false);
        OrderListActivity activity = this;
        // Pull-to-refresh starts in Refresh mode, while the error retry reuses loadOrders in Get
        // mode. Both reload the full list.
        getRecyclerView().setOnRefreshListener(() -> refreshOrders(activity));
        getRecyclerView().setOnErrorListener(() -> reloadOrders(activity));
        getRecyclerView().getRecycler().addItemDecoration(new SpacingItemDecoration(0, SpacingItemDecoration.Orientation.Vertical,
                getContext().getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall),
                getContext().getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall)));
        this.adapter = new OrderAdapter(getContext());
        getRecyclerView().setAdapter(this.adapter);
        this.listViewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);
        // Results for every load mode arrive here. The observer is registered before the first
        // load starts.
        this.listViewModel.observerData(this, resource -> dispatchListResource(this, (Resource) resource));
        loadOrders();
    }

    public static void dispatchListResource(OrderListActivity activity, Resource resource) {
        handleListResource(activity, resource);
    }

    private static void refreshOrders(OrderListActivity activity) {
        activity.getRecyclerView().startLoading(LoadMode.Refresh);
        activity.listViewModel.list();
    }

    private static void handleListResource(OrderListActivity activity, Resource resource) {
        if (resource instanceof Resource.Success) {
            // Old rows are dropped on every success, so a refresh replaces the list rather than
            // appending to it.
            if (activity.adapter != null) {
                activity.adapter.clear();
            }
            Resource.Success success = (Resource.Success) resource;
            List data = (List) success.getData();
            // An empty list shows the empty state and returns. A null list is still passed to
            // setData, and the content state is shown.
            if (data != null && data.isEmpty()) {
                activity.getRecyclerView().showEmpty();
                return;
            }
            if (activity.adapter != null) {
                activity.adapter.setData((List) success.getData(), false);
            }
            activity.getRecyclerView().showContent();
        } else if (resource instanceof Resource.Failure) {
            // Any failure switches to the error state, whose listener retries through
            // reloadOrders.
            activity.getRecyclerView().showError();
        } else {
            Logger.info("when - else empty");
        }
    }

    private static PlusRecyclerView findRecyclerView(OrderListActivity activity) {
        return activity.findViewById(IdRes.recycler);
    }

    private PlusRecyclerView getRecyclerView() {
        return (PlusRecyclerView) this.recyclerView.getValue();
    }

    private void loadOrders() {
        // Get mode is used both for the first load and for retries after an error.
        getRecyclerView().startLoading(LoadMode.Get);
        this.listViewModel.list();
    }

    private static void reloadOrders(OrderListActivity activity) {
        activity.loadOrders();
    }

    /**
     * Inner class of the activity. It creates rows from item_order and binds them through
     * OrderViewHolder.
     */
    public final class OrderAdapter extends AdapterPlus {
        public OrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup viewGroup, int i, LayoutInflater layoutInflater) {
            return new OrderViewHolder(inflate(LayoutRes.item_order, viewGroup));
        }

        public final class OrderViewHolder extends ItemViewHolder {
            private final OrderItemBinding binding;

            public OrderViewHolder(View view) {
                super(view);
                this.binding = OrderItemBinding.bind(view);
            }

            @Override
            public void onBind(int i, Object obj) {
                // Items are cast to Order, so the adapter's data must hold only Order objects.
                bindOrder(i, (Order) obj);
            }

            public void bindOrder(int i, Order order) {
                Plan plan;
                String name;
                // A null order, or an order without a plan, shows an empty plan name.
                if (order != null && (plan = order.getPlan()) != null) {
                    name = plan.getName();
                } else {
                    name = null;
                }
                this.binding.tvPlanName.setText(name);
                TextView textView = this.binding.tvPrice;
                Translator translator = Translator.INSTANCE;
                String price;
                if (order == null || (price = order.getPrice()) == null) {
                    // A missing price is formatted as "0.00" instead of leaving the field blank.
                    price = "0.00";
                }
                textView.setText("" + translator.formatMoneyText(price));
                TextView textView2 = this.binding.tvCreateTime;
                Date createTime;
                long j;
                if (order != null && (createTime = order.getCreateTime()) != null) {
                    j = createTime.getTime();
                } else {
                    // A missing create time becomes 0 milliseconds, which formatTime receives like
                    // any other timestamp.
                    j = 0L;
                }
                textView2.setText(translator.formatTime(Long.valueOf(j)));
            }
        }
    }
}
