/*
 * Factory that builds a CompositeManager from a Context and two Clock values taken from three
 * Provider2 sources. get queries the providers in order on every call, context first, then the
 * wall clock, then the monotonic clock, so each call gives a new CompositeManager. The static
 * newInstance builds one directly from values already in hand.
 */
package com.ralvovio;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ManagerProvider implements Provider {
  private final Provider contextProvider;

  private final Provider wallClockProvider;

  private final Provider monotonicClockProvider;

  public ManagerProvider(Provider contextProvider,
      Provider wallClockProvider, Provider monotonicClockProvider) {
    this.contextProvider = contextProvider;
    this.wallClockProvider = wallClockProvider;
    this.monotonicClockProvider = monotonicClockProvider;
  }

  public static ManagerProvider create(Provider contextProvider,
      Provider wallClockProvider, Provider monotonicClockProvider) {
    return new ManagerProvider(contextProvider, wallClockProvider, monotonicClockProvider);
  }

  public static CompositeManager newInstance(Context context, Clock wallClock,
      Clock monotonicClock) {
    return new CompositeManager(context, wallClock, monotonicClock);
  }

  @Override
  public CompositeManager get() {
    // Each cast assumes its provider returns the matching type; a mismatch throws
    // ClassCastException before any construction happens.
    return newInstance((Context) contextProvider.get(), (Clock) wallClockProvider.get(), (Clock) monotonicClockProvider.get());
  }
}
