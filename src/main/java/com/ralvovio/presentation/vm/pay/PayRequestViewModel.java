/*
 * Starts a top-up payment. get hands the caller's PayRequestEditor to the net data store's
 * payRequest and passes the resulting Observable to the inherited request, whose outcome is typed
 * as a Resource of Payment.
 */
package com.ralvovio.presentation.vm.pay;

import android.app.Application;

import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Starts a top-up payment.
 */
public final class PayRequestViewModel
		extends BaseViewModel<Payment, Resource<? extends Payment>> {
	
	public PayRequestViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * The editor goes to the store as given; this method does not check it.
	 */
	public final void get(@NotNull PayRequestEditor editor) {
		request(getNetDataStore().payRequest(editor));
	}
}
