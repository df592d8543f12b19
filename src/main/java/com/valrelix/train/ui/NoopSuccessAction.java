package com.valrelix.train.ui;

import unnamed.BaseResponse;
import unnamed.SingleAction;

/**
 * Success callback for the update check that deliberately ignores the response.
 */
final class NoopSuccessAction<T> implements SingleAction {
    public static final NoopSuccessAction INSTANCE = new NoopSuccessAction();

    public final void accept(BaseResponse it) {
    }

    @Override
    public void call(Object o) {
        accept((BaseResponse) o);
    }
}
