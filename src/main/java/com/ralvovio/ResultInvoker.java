/*
 * Wraps a ResultOwner as a no-argument Kotlin function; each invoke passes that owner to the
 * static ResultOwner.resolve and returns its result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ResultInvoker implements Function0 {
    private final ResultOwner resultOwner;

    public ResultInvoker(ResultOwner resultOwner) {
        this.resultOwner = resultOwner;
    }

    @Override
    public Object invoke() {
        return ResultOwner.resolve(resultOwner);
    }
}
