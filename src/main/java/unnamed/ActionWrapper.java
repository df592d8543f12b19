/*
 * Adapts a Kotlin one-argument function to an RxJava Action1: call invokes it, discards the
 * result, and throws if that result is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

final class ActionWrapper<T> implements Action1<T> {
    private final Function1 function;

    ActionWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(T t) {
        Object invoke = function.invoke(t);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
