/*
 * Second step of login: it ignores the login response it is given and submits a profile for the
 * captured phone with a fixed name and the constants 1 and 51, so the chain continues with that
 * request.
 */
package com.valrelix.train.ui.mine;

import rx.Observable;
import rx.functions.Func1;
import unnamed.BaseResponse;
import unnamed.LoginResponse;
import unnamed.ApiService;

final class AnonymousLoginFunc<T, R> implements Func1 {
    final String phone;

    AnonymousLoginFunc(String phone) {
        this.phone = phone;
    }

    public final Observable<BaseResponse> loginAnonymously(LoginResponse loginResponse) {
        return ApiService.INSTANCE.submitProfile("匿名", this.phone, 1, 51);
    }

    @Override
    public Object call(Object o) {
        return loginAnonymously((LoginResponse) o);
    }
}
