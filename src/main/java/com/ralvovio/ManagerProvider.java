/*
 * Factory that builds a CompositeManager from a Context and two Manager values taken from three
 * Provider2 sources. get queries the providers in order on every call, context first, then the
 * first manager, then the second, so each call gives a new CompositeManager. The static newManager
 * builds one directly from values already in hand.
 */
package com.ralvovio;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ManagerProvider implements Provider {
  private final Provider contextProvider;

  private final Provider firstManagerProvider;

  private final Provider secondManagerProvider;

  public ManagerProvider(Provider contextProvider,
      Provider firstManagerProvider, Provider secondManagerProvider) {
    this.contextProvider = contextProvider;
    this.firstManagerProvider = firstManagerProvider;
    this.secondManagerProvider = secondManagerProvider;
  }

  public static ManagerProvider create(Provider contextProvider,
      Provider firstManagerProvider, Provider secondManagerProvider) {
    return new ManagerProvider(contextProvider, firstManagerProvider, secondManagerProvider);
  }

  public static CompositeManager newManager(Context context, Clock firstManager,
      Clock secondManager) {
    return new CompositeManager(context, firstManager, secondManager);
  }

  @Override
  public CompositeManager get() {
    // Each cast assumes its provider returns the matching type; a mismatch throws
    // ClassCastException before any construction happens.
    return newManager((Context) contextProvider.get(), (Clock) firstManagerProvider.get(), (Clock) secondManagerProvider.get());
  }
}
