/*
 * Countdown timers for the screens.
 */
package com.ralvovio;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class Timers {

    /**
     * Ticks once a second with the seconds left (seconds, ..., 1), then completes; observed on
     * the main thread.
     */
    public static Observable<Integer> timer(int seconds) {
        return Observable.interval(1, TimeUnit.SECONDS).take(seconds)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
