package com.ralvovio;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Collections;
import java.util.Map;

public interface HeaderSource {
  Map getHeaders();

  /**
   * EMPTY always returns an empty map; DEFAULT is built separately by glide's LazyHeaders.Builder.
   */
  HeaderSource EMPTY = new HeaderSource() {
    @Override
    public Map getHeaders() {
      return Collections.emptyMap();
    }
  };

  HeaderSource DEFAULT = new LazyHeaders.Builder().build()::getHeaders;
}
