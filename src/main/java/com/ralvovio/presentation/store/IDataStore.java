/*
 * Declares the presentation layer's data operations as RxJava 1 Observables, grouped as account
 * actions, plan purchase and payment, and lookups such as balance, orders, notices and app
 * version, each delivering its result to whoever subscribes.
 */
package com.ralvovio.presentation.store;

import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.bean.Order;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.bean.Version;

import java.util.List;

import rx.Observable;

public interface IDataStore extends IBaseDataStore {

    Observable<String> balance();

    Observable<Response> code(String email);

    Observable<Response> info();

    /**
     * Login, register and resetPwd all take a UserEditor, so one editor type carries the fields
     * for each of these account flows.
     */
    Observable<Response> login(UserEditor editor);

    Observable<Malio> malioConfig();

    Observable<Notification> notification();

    Observable<List<Order>> orders();

    /**
     * Emits only a Boolean for the payment identified by the number no, not a full payment bean.
     */
    Observable<Boolean> payQuery(String no);

    Observable<Payment> payRequest(PayRequestEditor editor);

    Observable<List<Plan>> plans();

    Observable<Promo> promo(String name, String plan);

    Observable<Response> purchase(PurchaseEditor purchaseEditor);

    Observable<Response> register(UserEditor editor);

    Observable<Response> resetPwd(UserEditor editor);

    Observable<String> shareUrl();

    Observable<Version> version();

}
