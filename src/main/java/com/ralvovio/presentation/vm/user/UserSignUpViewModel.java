/*
 * Checks sign-up input locally, then runs the captcha step with the remote register captcha mode
 * and sends the registration with the captcha result attached. Checks run in order email,
 * password, email length, password length, and the first to fail posts one message and stops.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.AppContext;
import com.ralvovio.PayUrlResolver;
import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

public final class UserSignUpViewModel
		extends CaptchaViewModel<Response, Resource<? extends Response>> {
	
	public UserSignUpViewModel(@NotNull Application application) {
		super(application);
	}
	
	@Override
	public int captcha() {
		return RemoteConfigManager.INSTANCE.getCaptchaRegisterMode();
	}
	
	public final void signUp(@NotNull UserEditor editor) {
		if (PayUrlResolver.isEmpty(editor.getEmail())) {
			showMessage(StringRes.error_input_email);
		} else if (PayUrlResolver.isEmpty(editor.getPassword())) {
			showMessage(StringRes.error_input_password);
		} else if (editor.getEmail().length() < 6) {
			// The email length uses the username-length message; a 5-character email fails here.
			showMessage(StringRes.error_input_username_length);
		} else if (editor.getPassword().length() < 6) {
			// The format string receives 6, the same limit the check uses.
			showMessage(AppContext.getInstance()
					.getString(StringRes.error_input_password_length_format, 6));
		} else {
			// editor.captcha(value) runs inside flatMap, only after the captcha step emits.
			request(doCaptcha()
					.flatMap(value -> getNetDataStore()
							.register(editor.captcha(value))));
		}
	}
}
