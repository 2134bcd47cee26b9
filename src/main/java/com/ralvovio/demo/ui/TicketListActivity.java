/*
 * Shows the user's tickets in a pull-to-refresh list driven by two view models. onCreate sets the
 * layout. initContent then wires the recycler, the adapter and both observers, and starts the
 * first load. The list observer fills the adapter and switches the recycler between content, empty
 * and error states. The close observer reloads the list after a ticket is closed, and each row's
 * close button feeds that close view model, so closing a ticket leads back through the list
 * observer.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvovio.ActivityNavigator;
import com.ralvovio.DimenRes2;
import com.ralvovio.IdRes;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.LoadMode;
import com.ralvovio.Logger;
import com.ralvovio.MenuRes;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.TicketFormatter;
import com.ralvovio.TicketItemBinding;
import com.ralvovio.Translator;
import com.ralvovio.common.widget.plus.df.PlusDefaultRecyclerView;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.TicketCloseViewModel;
import com.ralvovio.presentation.vm.user.TicketListViewModel;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

final public class TicketListActivity extends ParentActivity {

    /**
     * The lookup waits until first use because findViewById can only find the recycler after
     * setContentView has run in onCreate.
     */
    private final Lazy recyclerLazy = LazyKt.lazy(() -> (PlusDefaultRecyclerView) findViewById(IdRes.recycler));
    /**
     * Stays null until initContent runs, which is why the list observer null-checks it before use.
     */
    private TicketAdapter adapter;
    /**
     * Both view models are assigned in initContent, and any read before that throws through the
     * uninitialized-property guards below.
     */
    private TicketListViewModel ticketListViewModel;
    private TicketCloseViewModel ticketCloseViewModel;

    private final PlusDefaultRecyclerView recyclerView() {
        return (PlusDefaultRecyclerView) recyclerLazy.getValue();
    }

    /**
     * Refresh mode is used for pull-to-refresh and restart, Get mode for the first load, retries
     * and reloads after a close. The result arrives through the observer registered in initContent,
     * not from this call.
     */
    private final void loadTickets(boolean refresh) {
        // Puts the recycler into its loading state before the request starts, so the show calls in
        // the observer end that state.
        recyclerView().startLoading(refresh ? LoadMode.Refresh : LoadMode.Get);
        TicketListViewModel ticketListViewModel = this.ticketListViewModel;
        if (ticketListViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("ticketListViewModel");
        ticketListViewModel.list();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        recyclerView().getRecycler().setLayoutManager(new LinearLayoutManager(getContext()));
        // The same small margin in pixels is passed as all three spacing arguments of the
        // decoration.
        int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall);
        recyclerView().getRecycler().addItemDecoration(new SpacingItemDecoration(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset));
        // Load-more stays off because list() takes no page argument and the observer replaces the
        // whole data set each time.
        recyclerView().setLoadMoreEnabled(false);
        // Pull-to-refresh reloads in Refresh mode, while the retry on the error view reloads in
        // Get mode.
        recyclerView().setOnRefreshListener(() -> TicketListActivity.this.loadTickets(true));
        recyclerView().setOnErrorListener(() -> TicketListActivity.this.loadTickets(false));
        adapter = new TicketListActivity.TicketAdapter(getContext());
        recyclerView().setAdapter(adapter);
        TicketListViewModel ticketListViewModel = ViewModelProviders.of(this).get(TicketListViewModel.class);
        this.ticketListViewModel = ticketListViewModel;
        if (ticketListViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("ticketListViewModel");
        // Every list result arrives here, whether it comes from the first load, a refresh, a retry
        // or a reload after a close.
        ticketListViewModel.observerData(this, (rawData) -> {
            if (rawData instanceof Resource.Success) {
                AdapterPlus adapterPlus = TicketListActivity.this.adapter;
                // The adapter is cleared before new data is set, so rows from an earlier result
                // don't remain after a reload.
                if (adapterPlus != null) adapterPlus.clear();
                AdapterPlus adapterPlus2 = TicketListActivity.this.adapter;
                if (adapterPlus2 != null) adapterPlus2.setData((List) ((Resource.Success) rawData).getData(), false);
                List list = (List) ((Resource.Success) rawData).getData();
                // Only a non-null empty list shows the empty view. A null data list falls to
                // showContent, which leaves an empty list on screen rather than the empty state.
                if (list != null && list.isEmpty()) TicketListActivity.this.recyclerView().showEmpty();
                else TicketListActivity.this.recyclerView().showContent();
            } else if (rawData instanceof Resource.Failure) TicketListActivity.this.recyclerView().showError();
            else Logger.log("when - else empty");
        });
        TicketCloseViewModel ticketCloseViewModel = ViewModelProviders.of(this).get(TicketCloseViewModel.class);
        this.ticketCloseViewModel = ticketCloseViewModel;
        if (ticketCloseViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("ticketCloseViewModel");
        ticketCloseViewModel.setView(this);
        BaseViewModel baseViewModel = this.ticketCloseViewModel;
        if (baseViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("ticketCloseViewModel");
        // Only a successful close triggers a Get-mode reload, and any other result, failures
        // included, is only logged.
        baseViewModel.observerData(this, (rawData) -> {
            if (rawData instanceof Resource.Success) TicketListActivity.this.loadTickets(false);
            else Logger.log("when - else empty");
        });
        // Runs the first load once both observers are registered, so its result is never missed.
        loadTickets(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout here so the recycler lookup in recyclerLazy can succeed later in
        // initContent.
        setContentView(LayoutRes.activity_ticket_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_ticket, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the ticket creation screen, since the item id is never checked.
        ActivityNavigator.start(this, TicketCreateActivity.class, new Pair[0]);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from ticket creation, reloads in Refresh mode so
        // new or changed tickets show.
        loadTickets(true);
    }

    /**
     * Builds one TicketViewHolder per row from the ticket item layout and binds each row from the
     * adapter's data.
     */
    public final class TicketAdapter extends AdapterPlus {
        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new TicketViewHolder(inflate(LayoutRes.item_ticket, parent));
        }

        public TicketAdapter(Context context) {
            super(context);
        }

        public final class TicketViewHolder extends ItemViewHolder {

            private final TicketItemBinding binding;

            public TicketViewHolder(View view) {
                super(view);
                binding = TicketItemBinding.bind(view);
                // The listeners are set once per holder and read getItem() only when clicked, so
                // they follow whichever ticket the holder was last bound to.
                binding.detailView.setOnClickListener(this::openTicket);
                binding.closeButton.setOnClickListener(this::closeTicket);
            }

            @Override
            public void onBind(int position, Object data) {
                // This cast assumes the adapter holds only Ticket objects, which matches the list
                // data set by the observer.
                bindTicket(position, (Ticket) data);
            }

            /**
             * A null ticket still binds. StringBuilder prints "null", so the title reads "#null -
             * null", a null time goes to formatTime, and the close button stays visible. Only a
             * closed ticket hides it.
             */
            public void bindTicket(int position, Ticket ticket) {
                TextView textView = binding.titleView;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append('#');
                stringBuilder.append(ticket != null ? ticket.getId() : null);
                stringBuilder.append(" - ");
                stringBuilder.append(ticket != null ? ticket.getTitle() : null);
                textView.setText(stringBuilder.toString());
                Date createDate;
                Long time;
                // The time becomes null when there is no ticket or no create date, and formatTime
                // receives that null.
                if (ticket != null && (createDate = ticket.getCreateDate()) != null) {
                    time = createDate.getTime();
                } else {
                    time = null;
                }
                binding.dateView.setText(Translator.INSTANCE.formatTime(time));
                binding.statusText.setText(ticket != null ? TicketFormatter.formatStatus(ticket) : null);
                View closeButton = binding.closeButton;
                closeButton.setVisibility(ticket != null && ticket.isClosed() ? View.GONE : View.VISIBLE);
            }

            private void openTicket(View view) {
                // Passes the current ticket to TicketActivity under the key "data".
                ActivityNavigator.start(getContext(), TicketActivity.class, new Pair[]{TuplesKt.to("data", getItem())});
            }

            private void closeTicket(View view) {
                TicketCloseViewModel ticketCloseViewModel = TicketListActivity.this.ticketCloseViewModel;
                if (ticketCloseViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("ticketCloseViewModel");
                // The result is handled by the close observer in initContent, which reloads the
                // list.
                ticketCloseViewModel.close(((Ticket) getItem()).getId());
            }
        }
    }
}
