/*
 * Shows the user's notices in a pull-to-refresh list. initContent sets up the list, attaches a
 * NoticesViewModel observer and asks for the first load; every pull asks again.
 * handleNoticesResult replaces the adapter's contents on success and tells the refresh view
 * whether the refresh completed or failed, so the loading state ends either way. Load-more is
 * turned off, so the list holds whatever a single request returns.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.ActivityNotificationBinding;
import com.ralvovio.DimenRes2;
import com.ralvovio.ItemNotificationBinding;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.Logger;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.Translator;
import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.NoticesViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lists the user's notices.
 */
public final class NotificationActivity extends ParentActivity {

    /**
     * The first getBinding call inflates the notification layout and sets it as the content view;
     * later calls reuse that binding.
     */
    private final Lazy binding = LazyKt.lazy(
            new NotificationContentViewInitializer(this));

    private NoticesViewModel noticesViewModel;
    private NotificationAdapter adapter;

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

        getBinding().refreshRecycler.setLayoutManager(
                new LinearLayoutManagerWrapper(NotificationActivity.this));
        getBinding().refreshRecycler.setLoadMoreEnabled(false);
        // noticesViewModel is assigned further down, but this lambda runs only on a pull, which
        // comes after initContent has finished.
        getBinding().refreshRecycler.setOnRefreshListener(() ->
                noticesViewModel.get());

        adapter = new NotificationAdapter(NotificationActivity.this);
        getBinding().refreshRecycler.setAdapter(adapter);

        int padding = getContext().getResources()
                .getDimensionPixelOffset(DimenRes2.sizeMarginSmall);
        // The same small-margin offset is passed as all three spacing arguments.
        getBinding().refreshRecycler.getRecycler()
                .addItemDecoration(new SpacingItemDecoration(padding, padding, padding));
        RecyclerView.ItemAnimator animator = getBinding().refreshRecycler
                .getRecycler().getItemAnimator();
        if (animator != null) {
            // Setting the change duration to zero removes the change animation when rows are
            // rebound after a refresh.
            animator.setChangeDuration(0);
        }

        noticesViewModel = ViewModelProviders.of(this).get(NoticesViewModel.class);
        // The observer is attached before the first get, so that first result also goes through
        // handleNoticesResult.
        noticesViewModel.observerData(this, resource -> handleNoticesResult((Resource) resource));
        noticesViewModel.get();
    }

    private void handleNoticesResult(Resource resource) {
        if (resource instanceof Resource.Success) {
            if (adapter != null) {
                // Clearing first removes the earlier notices, so a refresh replaces the list
                // instead of adding to it.
                adapter.clear();
            }
            if (adapter != null) {
                adapter.setData(
                        (List) ((Resource.Success) resource).getData(), false);
            }
            // Success and failure each end the refresh view's refreshing state; any other resource
            // state is only logged.
            getBinding().refreshRecycler.refreshComplete();
        } else if (resource instanceof Resource.Failure) {
            getBinding().refreshRecycler.refreshFailed();
        } else {
            Logger.log("when - else empty");
        }
    }

    private ActivityNotificationBinding getBinding() {
        return (ActivityNotificationBinding) binding.getValue();
    }

    /**
     * Each notice is bound into a row inflated from item_notification.
     */
    public final class NotificationAdapter extends AdapterPlus {

        public NotificationAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType,
                LayoutInflater inflater) {
            return new NotificationViewHolder(
                    inflate(LayoutRes.item_notification, parent));
        }

        public final class NotificationViewHolder extends ItemViewHolder {
            private final ItemNotificationBinding binding;

            public NotificationViewHolder(View itemView) {
                super(itemView);
                binding = ItemNotificationBinding.bind(itemView);
            }

            @Override
            public void onBind(int position, Object data) {
                bindNotification(position, (Notification) data);
            }

            /**
             * A null notice leaves the title, content and time empty. The content is passed
             * through Translator.formatText before it is shown, while the title and time are set
             * as they are.
             */
            public void bindNotification(int position, Notification notification) {
                binding.titleText.setText(
                        notification == null ? null : notification.getTitle());
                binding.contentText.setText(Translator.INSTANCE.formatText(
                        notification == null ? null : notification.getContent()));
                binding.timeText.setText(
                        notification == null ? null : notification.getTime());
            }
        }
    }
}
