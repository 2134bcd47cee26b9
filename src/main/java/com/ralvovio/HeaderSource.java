package com.ralvovio;

import java.util.Collections;
import java.util.Map;

public interface HeaderSource {
  Map getHeaders();

  /**
   * EMPTY always returns an empty map; DEFAULT is built separately by Maps.Builder.
   */
  HeaderSource EMPTY = new HeaderSource() {
    @Override
    public Map getHeaders() {
      return Collections.emptyMap();
    }
  };

  HeaderSource DEFAULT = new Maps.Builder().build();
}
