package com.ralvovio;

/**
 * The first argument of PairInvoker; it takes in the second (see o0OOO0o). The name is the one
 * the shrunk library left.
 */
interface p0 {
    void accept(ac2 value);
}
