/*
 * Factory that builds a CompositeManager from a Context and two Manager values taken from three
 * Provider2 sources. get queries the providers in order on every call, context first, then the
 * first manager, then the second, so each call gives a new CompositeManager. The static newManager
 * builds one directly from values already in hand.
 */
package com.ralvovio;

import android.content.Context;

public final class ManagerProvider implements InstanceFactory {
  private final Provider2 contextProvider;

  private final Provider2 firstManagerProvider;

  private final Provider2 secondManagerProvider;

  public ManagerProvider(Provider2 contextProvider,
      Provider2 firstManagerProvider, Provider2 secondManagerProvider) {
    this.contextProvider = contextProvider;
    this.firstManagerProvider = firstManagerProvider;
    this.secondManagerProvider = secondManagerProvider;
  }

  public static ManagerProvider create(Provider2 contextProvider,
      Provider2 firstManagerProvider, Provider2 secondManagerProvider) {
    return new ManagerProvider(contextProvider, firstManagerProvider, secondManagerProvider);
  }

  public static CompositeManager newManager(Context context, Manager firstManager,
      Manager secondManager) {
    return new CompositeManager(context, firstManager, secondManager);
  }

  @Override
  public CompositeManager get() {
    // Each cast assumes its provider returns the matching type; a mismatch throws
    // ClassCastException before any construction happens.
    return newManager((Context) contextProvider.get(), (Manager) firstManagerProvider.get(), (Manager) secondManagerProvider.get());
  }
}
