/*
 * Sends a password reset from a UserEditor once its email is present and well formed; only the
 * email is checked here, other fields go as they are.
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

public final class UserForgetResetPwdViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public UserForgetResetPwdViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void reset(@NotNull UserEditor editor) {
		// Emptiness is checked before format, so each case gets its own message.
		if (PayUrlResolver.isEmpty(editor.getEmail())) {
			showMessage(StringRes.error_input_email);
		} else if (!PayUrlResolver.isValidEmail(editor.getEmail())) {
			showMessage(StringRes.error_email_format);
		} else {
			request(getNetDataStore().resetPwd(editor));
		}
	}
}
