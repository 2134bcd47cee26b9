/*
 * Runs the captcha step with the remote check-in captcha mode, then sends a check-in with the
 * captcha result and posts the Result to observers.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

public final class UserCheckInViewModel
		extends CaptchaViewModel<Result, Resource<? extends Result>> {
	
	public UserCheckInViewModel(@NotNull Application application) {
		super(application);
	}
	
	@Override
	public int captcha() {
		// Returns the remote check-in captcha mode as this view model's captcha setting.
		return RemoteConfigManager.INSTANCE.getCaptchaCheckMode();
	}
	
	public final void checkin() {
		// Check-in is sent only after doCaptcha emits; a captcha error reaches onError with no
		// request.
		request(doCaptcha()
				.flatMap(value -> getNetDataStore().checkIn(value)));
	}

}
