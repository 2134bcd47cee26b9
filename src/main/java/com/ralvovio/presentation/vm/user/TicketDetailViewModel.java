/*
 * Loads one ticket by id through the store's ticketDetail and passes it to the inherited request.
 * The outcome is a Resource of Ticket.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * One ticket with its replies.
 */
public final class TicketDetailViewModel
		extends BaseViewModel<Ticket, Resource<? extends Ticket>> {
	
	public TicketDetailViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The id carries no NotNull annotation and is handed on unchecked.
	 */
	public final void get(String id) {
		request(getNetDataStore().ticketDetail(id));
	}
}
