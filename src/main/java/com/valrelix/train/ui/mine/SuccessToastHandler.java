/*
 * Success handler for the SMS code request: it shows a fixed toast message and ignores the
 * BaseResponse it receives.
 */
package com.valrelix.train.ui.mine;

import rx.functions.Action1;
import unnamed.BaseResponse;
import unnamed.Toaster;

final class SuccessToastHandler<T> implements Action1<BaseResponse> {
    public static final SuccessToastHandler INSTANCE = new SuccessToastHandler();

    SuccessToastHandler() {
    }

    @Override
    public final void call(BaseResponse baseResponse) {
        Toaster.show("发送成功");
    }
}
