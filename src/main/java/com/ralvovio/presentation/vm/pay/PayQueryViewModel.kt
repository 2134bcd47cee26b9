package com.ralvovio.presentation.vm.pay

import android.app.Application
import android.text.TextUtils
import com.ralvovio.AppSettings
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource
import rx.Observable

class PayQueryViewModel(application: Application) : BaseViewModel<Boolean, Resource<Boolean>>(application) {

    /**
     * Checks whether a payment for orderId went through, falling back to comparing the fetched
     * balance with the cached balance plus price.
     */
    fun get(orderId: String, price: String? = null) {
        val cachedBalance = AppSettings.shared().moneyText
        val balance = if (cachedBalance == null) 0f else cachedBalance.toFloatOrNull() ?: 0f
        val cost = if (price == null) 0f else price.toFloatOrNull() ?: 0f
        val balanceCheck = {
            // Paid when the fetched balance covers cost on top of the cached one: cached 10, price
            // 5, fetched 15 gives true. A cost of 0 or below is never counted as paid.
            if (cost <= 0) Observable.just(false) else netDataStore.balance().map { (it.toFloatOrNull() ?: 0f) >= cost + balance }
        }
        // With no orderId there is nothing to query, so only the balance check runs.
        if (TextUtils.isEmpty(orderId)) {
            request(balanceCheck())
        } else {
            request(netDataStore.payQuery(orderId).flatMap { paid ->
                if (paid) Observable.just(true) else balanceCheck()
            })
        }
    }
}
