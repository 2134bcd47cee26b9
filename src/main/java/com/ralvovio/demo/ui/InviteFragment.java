/*
 * Shows a user's invite data as a list: a header row with rebate rate, rebate sum and invite code,
 * then one row per entry of the invite's back list. The view model is queried in onViewCreated and
 * again on every resume. Each Success result is stored in the fragment's invite field, then the
 * adapter is cleared, refilled and refreshed. Header and code rows read that shared field rather
 * than their bound data, so it must be stored before the refresh. The code row copies either the
 * bare code or a register link built from the remote config host.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.HeaderInviteBinding;
import com.ralvovio.ItemInviteBackBinding;
import com.ralvovio.ItemInviteCodeBinding;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.PayUrlResolver;
import com.ralvovio.FragmentInviteBinding;
import com.ralvovio.StringRes2;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.Translator;
import com.ralvovio.ViewBindingDelegates;
import com.ralvovio.common.FragmentViewBindingDelegate;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter;
import com.ralvovio.presentation.bean.Invite;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.InviteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;
import kotlin.text.StringsKt;

public final class InviteFragment extends ParentFragment {

    public static final Companion Companion = new Companion(null);

    public InviteFragment() {
        super(LayoutRes.fragment_invite);
    }
    /**
     * Created in onViewCreated and null before that, which is why the result handler checks it
     * before each use.
     */
    private InviteAdapter adapter;
    /**
     * Last successful invite. It stays null until the first Success arrives, and the header falls
     * back to default texts while it is null.
     */
    private Invite invite;
    /**
     * Maps the fragment's root view to a FragmentInviteBinding through BindingFunction, with
     * delegatedProperties[0] as the property key.
     */
    private final FragmentViewBindingDelegate binding = ViewBindingDelegates.viewBinding(this, BindingFunction.INSTANCE);
    public InviteViewModel inviteViewModel;

    private FragmentInviteBinding getBinding() {
        return (FragmentInviteBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    /**
     * Throws through Intrinsics while the field is still null, so callers must run after
     * onViewCreated or check the field first.
     */
    public final InviteViewModel getInviteViewModel() {
        InviteViewModel inviteViewModel = this.inviteViewModel;
        if (inviteViewModel != null) {
            return inviteViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inviteViewModel");
        return null;
    }

    public final Invite getInvite() {
        return this.invite;
    }

    public final void setInviteViewModel(InviteViewModel inviteViewModel) {
        this.inviteViewModel = inviteViewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the field directly because the getter throws while it is unset. Once it is set,
        // every resume reloads the invite.
        if (this.inviteViewModel != null) {
            getInviteViewModel().get();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = getBinding().recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // InviteAdapter is an inner class, so its holders can read this fragment's invite and view
        // model.
        InviteAdapter inviteAdapter = new InviteAdapter(requireContext());
        this.adapter = inviteAdapter;

        getBinding().recyclerView.setAdapter(inviteAdapter);

        // The view model comes from ViewModelProviders keyed on this fragment. It is stored before
        // setView and observerData, because both go through the throwing getter.
        setInviteViewModel(ViewModelProviders.of(this).get(InviteViewModel.class));
        getInviteViewModel().setView(this);
        getInviteViewModel().observerData(this, data -> handleInviteResult(InviteFragment.this, (Resource) data));
        // Initial load; the onResume that follows also calls get.
        getInviteViewModel().get();
    }

    static final KProperty1[] delegatedProperties = new KProperty1[]{Reflection.property1(new PropertyReference1Impl(InviteFragment.class, "binding", "getBinding()Lcom/ralvovio/ui/databinding/FragmentInviteBinding;", 0))};

    /**
     * Handles one view-model result; only a Success changes the fragment's state.
     */
    private static final void handleInviteResult(InviteFragment fragment, Resource result) {
        if (result instanceof Resource.Success) {
            // Stored first because the header holder reads this field when the refresh below
            // rebinds it.
            fragment.invite = (Invite) ((Resource.Success) result).getData();
            AdapterPlus adapterPlus = fragment.adapter;
            // The adapter is null until onViewCreated has run, so each step here is skipped in
            // that case.
            if (adapterPlus != null) {
                adapterPlus.clear();
            }
            HeaderAdapter headerAdapter = fragment.adapter;
            if (headerAdapter != null) {
                Invite invite = fragment.invite;
                // A null invite passes a null list to setData.
                headerAdapter.setData(invite != null ? invite.getBackList() : null, false);
            }

            HeaderAdapter headerAdapter2 = fragment.adapter;
            if (headerAdapter2 != null) {
                headerAdapter2.notifyDataSetChanged();
            }
        } else if (result instanceof Resource.Failure) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Header-and-body adapter: hasHeader returning true puts the row built by onCreateHeaderHolder
     * ahead of the BackItemHolder body rows.
     */
    public final class InviteAdapter extends HeaderAdapter {

        public InviteAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
            return new BackItemHolder(inflate(LayoutRes.item_invite_back, parent));
        }

        @Override
        public ItemViewHolder onCreateHeaderHolder(ViewGroup parent, LayoutInflater layoutInflater) {
            return new HeaderHolder(inflate(LayoutRes.header_invite, parent));
        }

        public final class HeaderHolder extends ItemViewHolder {
            /**
             * Holds the invite code shown in the header's nested list.
             */
            private CodeAdapter codeAdapter;
            private final HeaderInviteBinding binding;

            public HeaderHolder(View itemView) {
                super(itemView);
                // The nested code list gets its own adapter and vertical layout manager once, when
                // the holder is created; bindHeader only refills it.
                this.binding = HeaderInviteBinding.bind(itemView);
                this.codeAdapter = new CodeAdapter(this.getContext());
                this.binding.codeList.setLayoutManager(new LinearLayoutManager(this.getContext()));
                this.binding.codeList.setAdapter(this.codeAdapter);
            }

            @Override
            public void onBind(int position, Object data) {
                // The cast data is passed on, but bindHeader ignores it and reads the fragment's
                // invite instead.
                this.bindHeader(position, (Invite.Item) data);
            }

            public void bindHeader(int position, Invite.Item item) {
                TextView textView = this.binding.backRateText;
                Invite invite = InviteFragment.this.getInvite();
                String backRate = invite != null ? invite.getBackRate() : null;
                // A missing rate shows as "0%", while a rate of "12" shows as "12%".
                if (backRate == null) {
                    backRate = "0";
                }
                textView.setText(backRate + "%");
                TextView textView2 = this.binding.backSumText;
                Invite invite2 = InviteFragment.this.getInvite();
                String backSum = invite2 != null ? invite2.getBackSum() : null;
                // A missing sum shows as "0", with no percent sign.
                if (backSum == null) {
                    backSum = "0";
                }
                textView2.setText(backSum);
                // Cleared before adding, so rebinding the header does not stack codes.
                this.codeAdapter.clear();
                AdapterPlus adapterPlus = this.codeAdapter;
                Invite invite3 = InviteFragment.this.getInvite();
                adapterPlus.setData(invite3 != null ? invite3.getCode() : null, false);
                // The callback given to bindInvite refetches through the view model,
                // and its next Success rebuilds the list.
                TrialPlanHelper.bindInvite(this.itemView, InviteFragment.this.getInvite(), () -> {
                    InviteFragment.this.getInviteViewModel().get();
                    return Unit.INSTANCE;
                });
            }

            /**
             * Adapter for the header's code list, in which every row is a CodeHolder.
             */
            public final class CodeAdapter
            extends AdapterPlus {
                public CodeAdapter(Context context) {
                    super(context);
                }

                @Override
                public ItemViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType, LayoutInflater layoutInflater) {
                    return new CodeHolder(CodeAdapter.this.inflate(LayoutRes.item_invite_code, viewGroup));
                }

                public final class CodeHolder
                extends ItemViewHolder {
                    private final ItemInviteCodeBinding binding;

                    public CodeHolder(View view) {
                        super(view);
                        this.binding = ItemInviteCodeBinding.bind(view);
                        this.binding.copyCodeButton.setOnClickListener(view2 -> {
                            // getItem is the code string bound to this row, and it is copied as
                            // is.
                            Translator.INSTANCE.copyToClipboard(this.getContext(), (String) this.getItem());
                            InviteFragment.this.showToast(StringRes2.copy_success);
                        });
                        this.binding.copyLinkButton.setOnClickListener(view2 -> {
                            // Joins host and path, dropping a trailing slash from the host
                            Function2<String, String, String> joinUrl = (host, path) ->
                                    String.valueOf(StringsKt.endsWith(host, "/", false) ? host.subSequence(0, host.length() - 1) : host) + path;
                            // Example of joinUrl: host "base/" with path
                            // "/auth/register?code=AB" gives "base/auth/register?code=AB". Only a
                            // single trailing slash is dropped, so "base//" keeps one.
                            RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
                            Integer target = manager.getTarget();
                            String shareUrl;
                            // A null target takes the same path-based branch as any value other
                            // than 1.
                            if (target == null || target != 1) {
                                Invite invite = InviteFragment.this.getInvite();
                                // The host is resolved from the remote config's host source and
                                // host base together with the invite's own host, which is null
                                // when no invite has loaded.
                                String hostUrl = PayUrlResolver.resolve(manager.getHostSource(), invite != null ? invite.getHost() : null, manager.getHostBase());
                                shareUrl = joinUrl.invoke(hostUrl, "/auth/register?code=" + this.getItem());
                            } else {
                                // Target 1 uses hash-based routes
                                Invite invite = InviteFragment.this.getInvite();
                                String hostUrl = PayUrlResolver.resolve(manager.getHostSource(), invite != null ? invite.getHost() : null, manager.getHostBase());
                                shareUrl = joinUrl.invoke(hostUrl, "/#/register?code=" + this.getItem());
                            }
                            // The finished link is copied and confirmed with the same toast as the
                            // plain code.
                            Translator.INSTANCE.copyToClipboard(this.getContext(), shareUrl);
                            InviteFragment.this.showToast(StringRes2.copy_success);
                        });
                    }

                    public void bindCode(int position, String data) {
                        // Only the code text is set here. Both copy buttons read the holder's data
                        // at click time, so they use whatever data the holder holds when clicked.
                        this.binding.codeText.setText(data);
                    }

                    @Override
                    public void onBind(int position, Object data) {
                        this.bindCode(position, (String) data);
                    }
                }
            }
        }

        /**
         * Body row for one back-list entry, showing its id, back value and time.
         */
        public final class BackItemHolder extends ItemViewHolder {
            private final ItemInviteBackBinding binding;

            public BackItemHolder(View itemView) {
                super(itemView);
                this.binding = ItemInviteBackBinding.bind(itemView);
            }

            public void bindBackItem(int position, Invite.Item item) {
                TextView textView = this.binding.idText;
                // A null item blanks all three texts by passing null.
                String id = item != null ? item.getId() : null;
                textView.setText(id);
                this.binding.backText.setText(item != null ? item.getBack() : null);
                this.binding.timeText.setText(item != null ? item.getTime() : null);
            }

            @Override
            public void onBind(int position, Object data) {
                this.bindBackItem(position, (Invite.Item) data);
            }
        }
    }

}
