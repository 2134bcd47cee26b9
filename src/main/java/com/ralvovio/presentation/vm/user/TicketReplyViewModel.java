/*
 * Replies to a ticket. reply hands the given TicketEditor to the store's ticketReply and passes
 * that Observable to the inherited request, with a Resource of Response as the outcome.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Replies to a ticket.
 */
public final class TicketReplyViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public TicketReplyViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The editor presumably names the ticket being answered; it goes to ticketReply unchanged.
	 */
	public final void reply(@NotNull TicketEditor editor) {
		request(getNetDataStore().ticketReply(editor));
	}
}
