/*
 * Holds a single shared SentinelValue constructed with null.
 */
package com.ralvovio;

abstract class Sentinels {

  final static SentinelValue SENTINEL = new SentinelValue(null);
}
