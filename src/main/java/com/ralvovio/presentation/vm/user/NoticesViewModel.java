/*
 * Loads the full list of panel notices through noticeAll and passes it to the inherited request.
 * The outcome is a Resource of the notification list, not the single notice that notice returns.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;

import com.ralvovio.presentation.bean.Notification;
import java.util.List;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;

/**
 * The panel notices.
 */
public final class NoticesViewModel
		extends BaseViewModel<List<Notification>, Resource<? extends List<Notification>>> {
	
	public NoticesViewModel(@NotNull Application application) {
		super(application);
	}
	
	public final void get() {
		request(getNetDataStore().noticeAll());
	}
}
