package com.ralvovio;

/**
 * The first argument of PairInvoker; it takes in the second (see ValueReceivers).
 */
interface ValueReceiver {
    void accept(ReceivedValue value);
}
