/*
 * Deferred loader: each invoke runs ContentLoader.Request.load on the captured request, and
 * nothing is cached in this class.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ValueSupplier2 implements Function0 {
    private final ContentLoader.Request request;

    public ValueSupplier2(ContentLoader.Request request) {
        this.request = request;
    }

    @Override
    public Object invoke() {
        return ContentLoader.Request.load(this.request);
    }
}
