/*
 * Loads the user's balance as text. get passes the store's balance Observable to the inherited
 * request, and the outcome is a Resource of String.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The balance of the signed-in user, as text.
 */
public final class UserBalanceViewModel
		extends BaseViewModel<String, Resource<? extends String>> {
	
	public UserBalanceViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void get() {
		request(getNetDataStore().balance());
	}
}
