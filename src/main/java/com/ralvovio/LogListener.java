package com.ralvovio;

public abstract class LogListener {

  public abstract void onLog(StreamHandle streamHandle, int logLevel, String log);

  /**
   * This is the only callback with an empty default, so subclasses may leave it out.
   */
  public void onMessage(StreamHandle streamHandle, int severity, String tag) {
  }

  public abstract void onError(
      StreamHandle streamHandle, Throwable throwable, HttpResponse httpResponse);

  public abstract void onEventData(StreamHandle streamHandle, EventData onEvent);

  public abstract void onState(StreamHandle streamHandle, HttpResponse httpResponse);

  public abstract void onTag(StreamHandle streamHandle, String tag);
}
