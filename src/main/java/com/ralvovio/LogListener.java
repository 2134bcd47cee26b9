/*
 * Callbacks for a WebSocket stream that must handle logs, errors, binary event data, state
 * responses and tags. onMessage is optional and ignores its arguments by default.
 */
package com.ralvovio;

import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

public abstract class LogListener {

  public abstract void onLog(WebSocket streamHandle, int logLevel, String log);

  public void onMessage(WebSocket streamHandle, int severity, String tag) {
  }

  public abstract void onError(
      WebSocket streamHandle, Throwable throwable, Response httpResponse);

  public abstract void onEventData(WebSocket streamHandle, ByteString onEvent);

  public abstract void onState(WebSocket streamHandle, Response httpResponse);

  public abstract void onTag(WebSocket streamHandle, String tag);
}
