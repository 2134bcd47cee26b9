/*
 * Loads the share link as a plain String. get passes the store's shareUrl Observable to the
 * inherited request, and the outcome is a Resource of that String.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The panel's share link, for the share screen.
 */
public final class ShareUrlViewModel extends BaseViewModel<String, Resource<? extends String>> {

	public ShareUrlViewModel(@NotNull Application application) {
		super(application);
	}

	public final void get() {
		request(getNetDataStore().shareUrl());
	}
}
