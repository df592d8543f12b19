package com.valrelix.train.ui;

import unnamed.Checks;
import unnamed.SingleAction;
import unnamed.SingleArgFunction;

/**
 * Adapts a function to SingleAction. A null result from the wrapped function fails the value
 * check.
 */
final class FunctionActionWrapper implements SingleAction {
    private final SingleArgFunction action;

    FunctionActionWrapper(SingleArgFunction func) {
        this.action = func;
    }

    public final void call(Object p0) {
        Checks.checkValueNotNull(this.action.invoke(p0), "invoke(...)");
    }
}
