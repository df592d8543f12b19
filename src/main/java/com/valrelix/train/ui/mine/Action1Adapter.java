package com.valrelix.train.ui.mine;

import unnamed.abu;
import unnamed.acd;
import unnamed.aiu;

// Wraps a one-argument function so it can be used as an action.
final class Action1Adapter implements aiu {
    private final abu function;

    Action1Adapter(abu function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        // The result is required to be non-null; the handlers here always return the unit value.
        Object result = this.function.a(obj);
        acd.a(result, "invoke(...)");
    }
}
