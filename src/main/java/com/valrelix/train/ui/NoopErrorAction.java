/*
 * Error action that ignores every Throwable; call casts its argument and does nothing else.
 */
package com.valrelix.train.ui;

import rx.functions.Action1;

final class NoopErrorAction<T> implements Action1 {
    public static final NoopErrorAction INSTANCE = new NoopErrorAction();

    public final void accept(Throwable it) {
    }

    @Override
    public void call(Object o) {
        accept((Throwable) o);
    }
}
