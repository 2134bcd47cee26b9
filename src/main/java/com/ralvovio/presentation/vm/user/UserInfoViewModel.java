package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * Refreshes the signed-in user's data; the screens read it from AppSettings afterwards.
 */
public final class UserInfoViewModel
		extends BaseViewModel<Response, Resource<? extends Response>> {
	
	public UserInfoViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * With notify, a refresh that succeeded is also posted on RxBus "user_info_updated" for the
	 * screens that show the account.
	 */
	public final void info(boolean notify) {
		request(getNetDataStore().info().doOnNext(response -> {
			if (notify) {
				RxBus.get().post("user_info_updated", "");
			}
		}));
	}
}
