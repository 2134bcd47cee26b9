/*
 * Wraps an ActionRegistry.Action as a Function0 whose invoke() returns the result of
 * ActionRegistry.Action.invokeAction on it.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ActionInvoker implements Function0 {
    private final ActionRegistry.Action owner;

    public ActionInvoker(ActionRegistry.Action action) {
        this.owner = action;
    }

    @Override
    public Object invoke() {
        return ActionRegistry.Action.invokeAction(this.owner);
    }
}
