/*
 * Fetches the shop's plans. list passes the net data store's plans Observable to the inherited
 * request, and the type arguments make the outcome a Resource of the plan list.
 */
package com.ralvovio.presentation.vm.pay;

import android.app.Application;

import com.ralvovio.presentation.bean.Plan;
import java.util.List;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The plans of the shop.
 */
public final class PlanListViewModel
		extends BaseViewModel<List<Plan>, Resource<? extends List<Plan>>> {
	
	public PlanListViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void list() {
		request(getNetDataStore().plans());
	}
}
