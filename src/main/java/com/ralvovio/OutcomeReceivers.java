package com.ralvovio;

import android.os.OutcomeReceiver;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Resumes a continuation from an OutcomeReceiver (what androidx.core's asOutcomeReceiver does
 * from core 1.10 on, which this build cannot take): the first result or error resumes it once.
 */
final class OutcomeReceivers {
    private OutcomeReceivers() {}

    static OutcomeReceiver forCall(Continuation continuation) {
        AtomicBoolean done = new AtomicBoolean(false);
        return new OutcomeReceiver<Object, Throwable>() {
            @Override
            public void onResult(Object result) {
                if (done.compareAndSet(false, true)) {
                    continuation.resumeWith(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (done.compareAndSet(false, true)) {
                    continuation.resumeWith(ResultKt.createFailure(error));
                }
            }
        };
    }
}
