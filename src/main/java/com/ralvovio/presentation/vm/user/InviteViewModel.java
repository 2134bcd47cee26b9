/*
 * Loads the invite page data. get passes the net data store's invite Observable to the inherited
 * request, and the type arguments make the outcome a Resource of Invite.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Invite;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The invite page of the signed-in user.
 */
public final class InviteViewModel
		extends BaseViewModel<Invite, Resource<? extends Invite>> {
	
	public InviteViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void get() {
		request(getNetDataStore().invite());
	}
}
