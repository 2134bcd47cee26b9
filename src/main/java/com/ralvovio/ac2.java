package com.ralvovio;

/**
 * The second argument of PairInvoker. The name is the one the shrunk library left.
 */
interface ac2 {
}
