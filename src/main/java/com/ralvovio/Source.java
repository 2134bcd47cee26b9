/*
 * Declares a closeable byte source that reads into an okio Buffer and exposes a Timeout.
 */
package com.ralvovio;

import java.io.Closeable;
import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
  long read(Buffer buffer, long byteCount);

  Timeout timeout();

  @Override
  void close() throws IOException;
}
