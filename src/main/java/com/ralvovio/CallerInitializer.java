package com.ralvovio;

import kotlin.jvm.functions.Function0;

/** Makes the getter of a LazyHolder when it is first asked for. */
final class CallerInitializer implements Function0 {
    private final LazyHolder holder;

    CallerInitializer(LazyHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return LazyHolder.newBoundCaller(holder);
    }
}
