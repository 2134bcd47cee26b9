/*
 * Base for the app's view models: a subclass passes an rx Observable to request, which subscribes
 * on the io scheduler and delivers on the main thread through a new Subscriber. Each emitted value
 * is wrapped in Resource.Success and each failure in Resource.Failure, then posted to one
 * MutableLiveData that a screen registers on through observerData. An optional LoadingView, set
 * with setView, is told when loading starts, ends or fails. The last Observable passed to request
 * is kept so a network failure can replay it after a host switch, and destroy clears the value and
 * unregisters the stored observer.
 */
package com.ralvovio.presentation.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.AccountManager;
import com.ralvovio.AppContext;
import com.ralvovio.AppSettings;
import com.ralvovio.LoadingView;
import com.ralvovio.Logger;
import com.ralvovio.presentation.exception.HttpAuthException;
import com.ralvovio.presentation.exception.HttpAuthExpireException;
import com.ralvovio.presentation.exception.HttpResponseException;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.store.HttpRetrofitNetImpl;
import com.ralvovio.presentation.store.IDataStore;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseViewModel<T, R extends Resource<? extends T>>
        extends AndroidViewModel {
	
	// 数据源
	@NotNull
	private final MutableLiveData data = new MutableLiveData();
	
	// 数据获取生命周期拥有者
	@Nullable
	private LifecycleOwner owner;
	
	/**
	 * The observer registered by observerData, removed again by destroy().
	 */
	@Nullable
	private Observer observer;
	
	/**
	 * Read through getView in every subscriber callback, so setView can swap or clear it while a
	 * request is running.
	 */
	@Nullable
	private LoadingView view;
	
	/**
	 * Last Observable passed to request; the retry callback in onError re-runs this one, so a
	 * newer request replaces what gets retried.
	 */
	@Nullable
	private Observable<T> req;
	
	public BaseViewModel(@NotNull Application application) {
		super(application);
	}
	
	/**
	 * Each request gets its own Subscriber, and all of them post to the same data and view.
	 */
	private Subscriber<T> newSubscriber() {
		return new Subscriber<T>() {
			@Override
			public void onStart() {
				// RxJava calls onStart from subscribe on the thread that called request, so
				// onShowLoading runs there before the io work starts.
				super.onStart();
				final LoadingView view = getView();
				if (view != null) {
					view.onShowLoading();
				}
			}
			
			@Override
			public void onCompleted() {
				// Only completion hides loading; onError calls view.onError and never
				// onHideLoading.
				final LoadingView view = getView();
				if (view != null) {
					view.onHideLoading();
				}
			}
			
			@Override
			public void onError(Throwable e) {
				// On a timeout or refused connection, if switchHostAndRetry reports a next action,
				// its callback re-runs req and this returns early, skipping the log and onError. If
				// it returns false or throws, observers get the failure.
				if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
					try {
						// Retries the last request once the remote config has been refreshed
						boolean hasNextAction = RemoteConfigManager.INSTANCE.switchHostAndRetry(() -> {
							final Observable<T> request = req;
							if (request != null) {
								BaseViewModel.this.request(request);
							}
						});
						if (hasNextAction) {
							// 存在下一步执行
							return;
						}
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					postFailure(e);
				} else if (e instanceof HttpAuthException) {
					// An auth failure logs the user out and posts nothing to data, though the log
					// and view.onError below still run.
					AppSettings.Companion.get().logoutWithError();
				} else if (e instanceof HttpAuthExpireException) {
					// With a logged-in account and captcha login mode 1, the session is cleared
					// and a sign_in_request event with an empty payload goes on RxBus instead of a
					// failure.
					if (AccountManager.getInstance().isLoggedIn() && RemoteConfigManager.INSTANCE.getCaptchaLoginMode() == 1) {
						AppSettings.Companion.get().clearSession();
						RxBus.get().post("sign_in_request", "");
					} else {
						postFailure(e);
					}
				} else {
					postFailure(e);
				}
				// Reached on every path except the retry early return.
				Logger.error(e.getMessage());
				final LoadingView view = getView();
				if (view != null) {
					view.onError(e.getMessage());
				}
			}
			
			@Override
			public void onNext(T value) {
				// Each value is posted on its own; postValue keeps only the latest if several
				// arrive before the main thread runs.
				postSuccess(value);
			}
		};
	}
	
	/**
	 * Does nothing until observerData has stored an owner. Only the observer registered here is
	 * removed: other screens observing this shared view model keep theirs.
	 */
	public final void destroy() {
		if (owner != null) {
			// setValue needs the main thread; the stored observer, if active, receives this null
			// before it is removed.
			data.setValue(null);
			if (observer != null) {
				data.removeObserver(observer);
			}
		}
	}
	
	protected final @NotNull MutableLiveData getData() {
		return data;
	}
	
	/**
	 * Every subclass shares the HttpRetrofitNetImpl singleton.
	 */
	protected final @NotNull IDataStore getNetDataStore() {
		return HttpRetrofitNetImpl.INSTANCE;
	}
	
	public final @Nullable LoadingView getView() {
		return view;
	}
	
	/**
	 * Only the last owner and observer are remembered for destroy; an earlier observer stays
	 * registered on data.
	 */
	public final void observerData(@NotNull final LifecycleOwner owner,
	                               @NotNull final Observer observer) {
		this.data.observe(owner, observer);
		this.observer = observer;
		this.owner = owner;
	}
	
	protected void postFailure(@NotNull Throwable e) {
		data.postValue(new Resource.Failure<>(e));
	}
	
	protected void postSuccess(T t) {
		data.postValue(new Resource.Success<>(t));
	}
	
	protected void request(@NotNull final Observable<T> req) {
		// Stored before subscribing, so a failure of this request retries this request.
		this.req = req;
		req.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(newSubscriber());
	}
	
	public final void setView(@Nullable LoadingView view) {
		this.view = view;
	}
	
	protected final void showMessage(int resId) {
		showMessage(AppContext.getInstance().getString(resId));
	}
	
	protected final void showMessage(@NotNull String message) {
		// Local messages go through the failure path as an HttpResponseException with code -1; the
		// LoadingView is not told.
		data.postValue(new Resource.Failure<>(new HttpResponseException(-1, message)));
	}
}
