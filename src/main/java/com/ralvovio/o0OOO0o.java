package com.ralvovio;

import kotlin.Unit;

/**
 * The body of PairInvoker: hands the second argument to the first. The names are the ones the
 * shrunk library left.
 */
abstract class o0OOO0o {
    static Object Oooo0OO(p0 first, ac2 second) {
        first.accept(second);
        return Unit.INSTANCE;
    }
}
