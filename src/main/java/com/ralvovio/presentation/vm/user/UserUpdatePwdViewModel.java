/*
 * Sends a password change from a UserEditor once both old and new passwords are non-empty; if
 * either is empty, one password-input message is posted and no request is made.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.PayUrlResolver;
import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

public final class UserUpdatePwdViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public UserUpdatePwdViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void update(@NotNull UserEditor editor) {
		if (PayUrlResolver.isEmpty(editor.getOldPassword())
				|| PayUrlResolver.isEmpty(editor.getPassword())) {
			showMessage(StringRes.error_input_password);
		} else {
			// Only emptiness is checked here, with no length rule unlike sign-up.
			request(getNetDataStore().updatePwd(editor));
		}
	}
}
