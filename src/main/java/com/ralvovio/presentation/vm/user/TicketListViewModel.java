/*
 * Loads the signed-in user's tickets. list passes the store's tickets Observable to the inherited
 * request, and the outcome is a Resource of the ticket list.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Ticket;
import java.util.List;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The tickets of the signed-in user.
 */
public final class TicketListViewModel
		extends BaseViewModel<List<Ticket>, Resource<? extends List<Ticket>>> {
	
	public TicketListViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void list() {
		request(getNetDataStore().tickets());
	}
}
