package com.valrelix.train.ui.mine;

import unnamed.aiu;
import unnamed.BaseResponse;
import unnamed.Toaster;

/**
 * Ignores the response contents; any successful send shows the same toast.
 */
final class SuccessToastHandler<T> implements aiu<BaseResponse> {
    public static final SuccessToastHandler INSTANCE = new SuccessToastHandler();

    SuccessToastHandler() {
    }

    @Override
    public final void call(BaseResponse baseResponse) {
        Toaster.show("发送成功");
    }
}
