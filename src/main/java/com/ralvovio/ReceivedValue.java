package com.ralvovio;

/**
 * The second argument of PairInvoker.
 */
interface ReceivedValue {
}
