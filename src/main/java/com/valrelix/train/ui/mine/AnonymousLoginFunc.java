package com.valrelix.train.ui.mine;

import unnamed.ahz;
import unnamed.aiy;
import unnamed.BaseResponse;
import unnamed.LoginResponse;
import unnamed.ApiService;

/**
 * Chains the profile submission after a successful login, ignoring the login response body and
 * sending the captured phone with fixed values.
 */
final class AnonymousLoginFunc<T, R> implements aiy {
    final String phone;

    AnonymousLoginFunc(String phone) {
        this.phone = phone;
    }

    public final ahz<BaseResponse> loginAnonymously(LoginResponse loginResponse) {
        return ApiService.INSTANCE.submitProfile("匿名", this.phone, 1, 51);
    }

    @Override
    public Object call(Object o) {
        return loginAnonymously((LoginResponse) o);
    }
}
