/*
 * Opens a new ticket. create hands the given TicketEditor to the store's ticketCreate and passes
 * the Observable to the inherited request, with a Resource of Response as the outcome.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Opens a new ticket.
 */
public final class TicketCreateViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public TicketCreateViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The same TicketEditor type also serves TicketReplyViewModel; here it goes to ticketCreate.
	 */
	public final void create(@NotNull TicketEditor editor) {
		request(getNetDataStore().ticketCreate(editor));
	}
}
