/*
 * Loads the malio configuration from the shared network store and posts it to observers as a
 * Resource.
 */
package com.ralvovio.presentation.vm.pay;

import android.app.Application;

import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

public final class MalioConfigViewModel
		extends BaseViewModel<Malio, Resource<? extends Malio>> {
	
	public MalioConfigViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * Each call starts a new request and replaces the stored retry target.
	 */
	public final void get() {
		request(getNetDataStore().malioConfig());
	}
}
