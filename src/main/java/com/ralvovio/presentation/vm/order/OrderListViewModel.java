/*
 * Fetches the signed-in user's orders. list hands the net data store's orders Observable to the
 * inherited request, and the class's type arguments make the outcome a Resource of that list.
 */
package com.ralvovio.presentation.vm.order;

import android.app.Application;

import com.ralvovio.presentation.bean.Order;
import java.util.List;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The bought plans.
 */
public final class OrderListViewModel
		extends BaseViewModel<List<Order>, Resource<? extends List<Order>>> {
	
	public OrderListViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void list() {
		request(getNetDataStore().orders());
	}
}
