package com.valrelix.train.ui;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a function to Action1. A null result from the wrapped function fails the value
 * check.
 */
final class FunctionActionWrapper implements Action1 {
    private final Function1 action;

    FunctionActionWrapper(Function1 func) {
        this.action = func;
    }

    public final void call(Object p0) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(p0), "invoke(...)");
    }
}
