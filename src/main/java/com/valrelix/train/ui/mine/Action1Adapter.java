package com.valrelix.train.ui.mine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

// Wraps a one-argument function so it can be used as an action.
final class Action1Adapter implements Action1 {
    private final Function1 function;

    Action1Adapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        // The result is required to be non-null; the handlers here always return the unit value.
        Object result = this.function.invoke(obj);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
