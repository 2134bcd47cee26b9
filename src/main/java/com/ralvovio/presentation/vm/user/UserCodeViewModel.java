/*
 * Requests a code for an email; an empty or malformed address posts a local message and sends
 * nothing.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.PayUrlResolver;
import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

public final class UserCodeViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public UserCodeViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void code(@NotNull String email) {
		// Emptiness is checked first, so an empty address gets the input message rather than the
		// format message.
		if (PayUrlResolver.isEmpty(email)) {
			showMessage(StringRes.error_input_email);
		} else if (!PayUrlResolver.isValidEmail(email)) {
			showMessage(StringRes.error_email_format);
		} else {
			request(getNetDataStore().code(email));
		}
	}
}
