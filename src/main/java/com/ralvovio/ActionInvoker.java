/*
 * Wraps an ActionRegistry.Action as an ObservableSupplier whose invoke() returns the result of
 * ActionRegistry.Action.invokeAction on it.
 */
package com.ralvovio;

class ActionInvoker implements ObservableSupplier {
    private final ActionRegistry.Action owner;

    public ActionInvoker(ActionRegistry.Action action) {
        this.owner = action;
    }

    @Override
    public Object invoke() {
        return ActionRegistry.Action.invokeAction(this.owner);
    }
}
