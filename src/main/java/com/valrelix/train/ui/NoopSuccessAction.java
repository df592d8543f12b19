/*
 * Success action that ignores every BaseResponse; call casts its argument to BaseResponse and
 * discards it.
 */
package com.valrelix.train.ui;

import unnamed.BaseResponse;
import rx.functions.Action1;

final class NoopSuccessAction<T> implements Action1 {
    public static final NoopSuccessAction INSTANCE = new NoopSuccessAction();

    public final void accept(BaseResponse it) {
    }

    @Override
    public void call(Object o) {
        accept((BaseResponse) o);
    }
}
