/*
 * Shows one support ticket with its replies and lets the user reply to it or close it. The ticket
 * arrives either as a parcel under "data" or as an id under "id". The list is a header adapter:
 * its header shows the ticket with reply and close buttons, and its rows are replies. Three view
 * models load the ticket, send a reply and close it, each with its own observer that updates the
 * shared ticket field and adapter. The reply dialog writes into one shared editor, which the reply
 * observer later reads back to add the sent reply to the list.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.AppSettings;
import com.ralvovio.DimenRes2;
import com.ralvovio.HeaderTicketReplyBinding;
import com.ralvovio.Ids;
import com.ralvovio.ImageLoader;
import com.ralvovio.ItemTicketReplyUserBinding;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.Layouts;
import com.ralvovio.Logger;
import com.ralvovio.SpacingItemDecoration;
import com.ralvovio.TicketFormatter;
import com.ralvovio.Translator;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter;
import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.TicketCloseViewModel;
import com.ralvovio.presentation.vm.user.TicketDetailViewModel;
import com.ralvovio.presentation.vm.user.TicketReplyViewModel;

import java.util.Date;

public final class TicketActivity extends ParentActivity {
    /**
     * Comes from the "id" extra, but a parcelled ticket's own id replaces it; null when neither
     * extra is present.
     */
    private String ticketId;
    /**
     * Null until a parcel or a successful detail load supplies it; the header binds null-safely
     * against it.
     */
    private Ticket ticket;
    private TicketDetailViewModel ticketDetailViewModel;
    private TicketAdapter adapter;
    private TicketReplyViewModel ticketReplyViewModel;
    private TicketCloseViewModel ticketCloseViewModel;
    /**
     * One editor serves every reply: sendReply fills its id and content, and handleReplySent reads
     * the content back, so it must still hold the text that was sent.
     */
    private final TicketEditor ticketEditor = new TicketEditor();
    /**
     * Replaced with a new dialog on each press of the reply button; only the latest one is
     * dismissed after a successful reply.
     */
    private ReplyDialog replyDialog;

    public final Ticket getTicket() {
        return this.ticket;
    }

    public final TicketActivity.ReplyDialog getReplyDialog() {
        return this.replyDialog;
    }

    public final TicketEditor getTicketEditor() {
        return this.ticketEditor;
    }

    public final void setReplyDialog(TicketActivity.ReplyDialog replyDialog) {
        this.replyDialog = replyDialog;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_ticket);
        Intent intent = this.getIntent();
        this.ticket = intent != null ? intent.getParcelableExtra("data") : null;
        intent = this.getIntent();
        this.ticketId = intent != null ? intent.getStringExtra("id") : null;
        // When both extras are given, the parcel's id wins over the "id" extra.
        if (this.ticket != null) {
            this.ticketId = this.ticket.getId();
        }
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        this.adapter = new TicketAdapter(getContext());
        RecyclerView recycler = this.findViewById(Ids.recycler);
        if (recycler != null) {
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(this.adapter);
            // The small margin is passed for all three spacing arguments.
            recycler.addItemDecoration(new SpacingItemDecoration(recycler.getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall), recycler.getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall), recycler.getResources().getDimensionPixelOffset(DimenRes2.sizeMarginSmall)));
        }

        // With a parcelled ticket the header can be drawn at once, before the detail load below
        // returns.
        if (this.ticket != null) {
            HeaderAdapter headerAdapter = this.adapter;
            if (headerAdapter != null) {
                headerAdapter.notifyHeaderChanged();
            }
        }

        // Each view model comes from the activity's provider and gets this activity as its view
        // plus an observer bound to this lifecycle. All three observers are attached before the
        // load is started.
        this.ticketDetailViewModel = ViewModelProviders.of(this).get(TicketDetailViewModel.class);
        this.ticketDetailViewModel.setView(this);
        this.ticketDetailViewModel.observerData(this, resource -> handleTicketLoaded(this, (Resource) resource));

        this.ticketReplyViewModel = ViewModelProviders.of(this).get(TicketReplyViewModel.class);
        this.ticketReplyViewModel.setView(this);
        this.ticketReplyViewModel.observerData(this, resource -> handleReplySent(this, (Resource) resource));

        this.ticketCloseViewModel = ViewModelProviders.of(this).get(TicketCloseViewModel.class);
        this.ticketCloseViewModel.setView(this);
        this.ticketCloseViewModel.observerData(this, resource -> handleTicketClosed(this, (Resource) resource));

        // ticketId may be null here when the activity was opened with neither extra.
        this.ticketDetailViewModel.get(this.ticketId);
    }

    public final class TicketAdapter extends HeaderAdapter {
        public TicketAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        // 1: reply from support, 0: reply from the user
        @Override
        public int getItemType(int position) {
            // Each data item is cast to Reply, so the list must hold only replies.
            Reply reply = (Reply) this.getData().get(position);
            return !TicketFormatter.isUserReply(reply) ? 1 : 0;
        }

        @Override
        public ItemViewHolder onCreateHeaderHolder(ViewGroup parent, LayoutInflater inflater) {
            return new TicketHeaderHolder(this.inflate(Layouts.header_ticket_reply, parent));
        }

        @Override
        public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // Type 1, a support reply, gets the service layout; any other type gets the user
            // layout.
            return viewType == 1 ? new ReplyServiceHolder(this.inflate(Layouts.item_ticket_reply_service, parent))
                    : new ReplyUserHolder(this.inflate(Layouts.item_ticket_reply_user, parent));
        }

        /**
         * Shows the signed-in user's nickname and avatar from settings, not values from the reply,
         * for every user reply.
         */
        public final class ReplyUserHolder extends TicketAdapter.ReplyHolder {
            private final ItemTicketReplyUserBinding binding;

            @Override
            public void onBind(int position, Object data) {
                this.bindReply(position, (Reply) data);
            }

            @Override
            public void bindReply(int position, Reply reply) {
                super.bindReply(position, reply);
                TextView nickname = binding.nickname;
                nickname.setText(AppSettings.Companion.get().getNickname());
                ImageLoader.load(this.getContext(), (ImageView) this.itemView.findViewById(Ids.image), AppSettings.Companion.get().getAvatar());
            }

            public ReplyUserHolder(View view) {
                super(view);
                this.binding = ItemTicketReplyUserBinding.bind(view);
            }
        }

        /**
         * Adds nothing to the base binding, so support replies show only content and date.
         */
        public final class ReplyServiceHolder extends TicketAdapter.ReplyHolder {
            public ReplyServiceHolder(View itemView) {
                super(itemView);
            }
        }

        public abstract class ReplyHolder extends ItemViewHolder {
            @Override
            public void onBind(int position, Object data) {
                this.bindReply(position, (Reply) data);
            }

            /**
             * A null reply, or one with no create date, passes null content or time to the
             * translator; otherwise the date is converted to epoch milliseconds before formatting.
             */
            public void bindReply(int position, Reply reply) {
                TextView textContent = this.itemView.findViewById(Ids.textContent);
                Translator translator = Translator.INSTANCE;
                Long createTime = null;
                textContent.setText(translator.formatText(reply != null ? reply.getContent() : null));

                TextView textDate = this.itemView.findViewById(Ids.textDate);
                if (reply != null) {
                    Date createDate = reply.getCreateDate();
                    if (createDate != null) {
                        createTime = createDate.getTime();
                    }
                }
                textDate.setText(translator.formatTime(createTime));
            }

            public ReplyHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Binds from the activity's ticket field, not from the bound data, so rebinding after the
         * field changes shows the new state.
         */
        public final class TicketHeaderHolder extends ItemViewHolder {
            private final HeaderTicketReplyBinding binding;

            @Override
            public void onBind(int position, Object data) {
                this.bindTicket(position, (Reply) data);
            }

            public void bindTicket(int position, Reply reply) {
                TextView title = binding.title;
                // For id 42 and title Login issue, the title reads #42 - Login issue; string
                // concatenation prints null for both parts when no ticket is set yet.
                title.setText("#" + (ticket != null ? ticket.getId() : null) + " - " + (ticket != null ? ticket.getTitle() : null));

                TextView status = binding.status;
                status.setText(ticket != null ? TicketFormatter.formatStatus(ticket) : null);

                TextView textDate = this.itemView.findViewById(Ids.textDate);
                Translator translator = Translator.INSTANCE;
                Long createTime = null;
                if (ticket != null) {
                    Date createDate = ticket.getCreateDate();
                    if (createDate != null) {
                        createTime = createDate.getTime();
                    }
                }
                textDate.setText(translator.formatTime(createTime));

                View btnClose = this.itemView.findViewById(Ids.btnClose);
                // Both buttons are hidden for a closed ticket and shown while it is open or not
                // yet loaded.
                btnClose.setVisibility(ticket != null && ticket.isClosed() ? View.GONE : View.VISIBLE);

                View replyButton = binding.replyButton;
                replyButton.setVisibility(ticket != null && ticket.isClosed() ? View.GONE : View.VISIBLE);
            }

            /**
             * Listeners are set once per holder in the constructor; they read the activity's state
             * only when clicked.
             */
            public TicketHeaderHolder(View itemView) {
                super(itemView);
                this.binding = HeaderTicketReplyBinding.bind(itemView);
                View replyButton = binding.replyButton;
                replyButton.setOnClickListener(view -> openReplyDialog(TicketActivity.this, this, view));

                View btnClose = this.itemView.findViewById(Ids.btnClose);
                btnClose.setOnClickListener(view -> requestClose(TicketActivity.this, view));
            }

            /**
             * Builds a fresh dialog on every press and stores it on the activity, so
             * handleReplySent can dismiss this one after the reply succeeds.
             */
            private static final void openReplyDialog(TicketActivity activity, TicketHeaderHolder holder, View view) {
                activity.setReplyDialog(activity.new ReplyDialog(holder.getContext()));
                BottomSheetDialog dialog = activity.getReplyDialog();
                if (dialog != null) {
                    dialog.show();
                }
            }

            /**
             * Closes by the activity's ticketId; the outcome arrives in handleTicketClosed.
             */
            private static final void requestClose(TicketActivity activity, View view) {
                TicketCloseViewModel model = TicketActivity.getCloseViewModel(activity);
                model.close(activity.getTicketId());
            }
        }
    }

    /**
     * These static accessors let the nested listener methods reach the private view model fields.
     */
    public static final TicketReplyViewModel getReplyViewModel(TicketActivity activity) {
        return activity.ticketReplyViewModel;
    }

    public static final TicketCloseViewModel getCloseViewModel(TicketActivity activity) {
        return activity.ticketCloseViewModel;
    }

    /**
     * On success with a ticket, stores it and replaces the list with its replies, clearing first;
     * a null ticket leaves everything as it was. Any other resource state is only logged.
     */
    private static final void handleTicketLoaded(TicketActivity activity, Resource resource) {
        if (resource instanceof Resource.Success) {
            Ticket data = (Ticket) ((Resource.Success) resource).getData();
            if (data != null) {
                activity.ticket = data;
                TicketAdapter ticketAdapter = activity.adapter;
                if (ticketAdapter != null) {
                    ticketAdapter.clear();
                }

                ticketAdapter = activity.adapter;
                if (ticketAdapter != null) {
                    ticketAdapter.setData(data.getReplies(), false);
                }
            }
        } else {
            Logger.warn("when - else empty");
        }
    }

    /**
     * The sent reply is built locally from the editor's content, the current user's id and the
     * current time instead of from the response. It is then added at index 1 and the dialog is
     * closed. Non-success states are only logged.
     */
    private static final void handleReplySent(TicketActivity activity, Resource resource) {
        if (resource instanceof Resource.Success) {
            Response data = (Response) ((Resource.Success) resource).getData();
            if (data != null) {
                Reply reply = new Reply();
                reply.setContent(activity.ticketEditor.getContent());
                reply.setUserId(AppSettings.Companion.get().getId());
                reply.setCreateDate(new Date());
                TicketAdapter ticketAdapter = activity.adapter;
                if (ticketAdapter != null) {
                    ticketAdapter.addItem(1, reply);
                }

                BottomSheetDialog dialog = activity.replyDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            Logger.warn("when - else empty");
        }
    }

    /**
     * Marks the ticket closed locally rather than reloading it, then rebinds the header from the
     * changed status. When no ticket is held, only the header is refreshed.
     */
    private static final void handleTicketClosed(TicketActivity activity, Resource resource) {
        if (resource instanceof Resource.Success) {
            Ticket current = activity.ticket;
            if (current != null) {
                current.setStatus(Ticket.State.Closed);
            }

            TicketAdapter ticketAdapter = activity.adapter;
            if (ticketAdapter != null) {
                ticketAdapter.notifyHeaderChanged();
            }
        } else {
            Logger.warn("when - else empty");
        }
    }

    /**
     * An inner class, so its send handler reaches the outer activity's editor, id and reply view
     * model.
     */
    public final class ReplyDialog extends BottomSheetDialog {
        /**
         * Fills the shared editor with the ticket id and the typed text, then sends it; the dialog
         * stays open until the success handler dismisses it.
         */
        private static final void sendReply(TicketActivity activity, ReplyDialog dialog, View view) {
            activity.getTicketEditor().setId(activity.getTicketId());
            activity.getTicketEditor().setContent(((TextView) dialog.findViewById(Ids.input)).getText().toString());
            TicketReplyViewModel model = TicketActivity.getReplyViewModel(activity);
            model.reply(activity.getTicketEditor());
        }

        public ReplyDialog(Context context) {
            super(context);
            this.setContentView(Layouts.dialog_ticket_reply);
            this.findViewById(Ids.btnSend).setOnClickListener(view -> sendReply(TicketActivity.this, this, view));
        }
    }
}
