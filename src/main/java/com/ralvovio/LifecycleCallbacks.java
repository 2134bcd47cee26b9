package com.ralvovio;

/**
 * Declares start, stop and destroy callbacks for implementers.
 */
public interface LifecycleCallbacks {
  void onStop();

  void onDestroy();

  void onStart();
}
