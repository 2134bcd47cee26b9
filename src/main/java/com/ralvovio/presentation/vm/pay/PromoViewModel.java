package com.ralvovio.presentation.vm.pay;

import android.app.Application;

import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromoViewModel
		extends BaseViewModel<Promo, Resource<? extends Promo>> {
	
	public PromoViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * A null or empty couponCode fails locally without any request. planId is passed on unchecked and
	 * may be null.
	 */
	public final void check(@Nullable String couponCode, @Nullable String planId) {
		if (couponCode == null || couponCode.length() == 0) {
			showMessage(StringRes.error_input_empty);
		} else {
			request(getNetDataStore().promo(couponCode, planId));
		}
	}
}
