package com.valrelix.train.ui;

import unnamed.SingleAction;

/**
 * Error callback for the update check that swallows the failure.
 */
final class NoopErrorAction<T> implements SingleAction {
    public static final NoopErrorAction INSTANCE = new NoopErrorAction();

    public final void accept(Throwable it) {
    }

    @Override
    public void call(Object o) {
        accept((Throwable) o);
    }
}
