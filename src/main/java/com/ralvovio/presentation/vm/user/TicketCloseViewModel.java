/*
 * Closes one ticket by id. close passes the store's ticketClose Observable to the inherited
 * request, and the outcome is a Resource of Response.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Closes a ticket.
 */
public final class TicketCloseViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public TicketCloseViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The id carries no NotNull annotation and is handed on unchecked.
	 */
	public final void close(String id) {
		request(getNetDataStore().ticketClose(id));
	}
}
