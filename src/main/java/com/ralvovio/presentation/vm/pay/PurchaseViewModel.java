/*
 * Buys a plan with the balance. purchase hands the given PurchaseEditor to the net data store's
 * purchase and passes that Observable to the inherited request, whose outcome is a Resource of
 * Response.
 */
package com.ralvovio.presentation.vm.pay;

import android.app.Application;

import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Buys a plan with the balance.
 */
public final class PurchaseViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public PurchaseViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The editor goes to the store as given; this method does not check it.
	 */
	public final void purchase(@NotNull PurchaseEditor editor) {
		request(getNetDataStore().purchase(editor));
	}
}
