/*
 * Presenter for the login screen. initData fills the phone field from the cached token, and
 * requestSmsCode asks the API for a verification code. loginWithCode logs in, then submits a
 * profile, then saves a local account and tells the view it succeeded. Both network calls go
 * through RxHelper's loading transformer with this presenter as the StateListener and are bound to
 * the view's CompositeSubscription, so they are dropped when that composite is cleared.
 */
package com.valrelix.train.ui.mine;

import android.text.TextUtils;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.StateListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import unnamed.Account;
import unnamed.ApiService;
import unnamed.AccountManager;
import unnamed.BaseResponse;
import unnamed.RxHelper;

public final class LoginPresenter extends BasePresenter<LoginView> {
    private HashMap cache;

    @Override
    public void initData() {
        String readCachedToken = AccountManager.INSTANCE.readCachedToken();
        // A null or empty cached value leaves the phone field untouched.
        if (!TextUtils.isEmpty(readCachedToken)) {
            getMvpView().fillPhone(readCachedToken);
        }
    }

    public final void saveUserPhone(String phone) {
        Account account = new Account();
        // The account is saved with id 0 and a fixed code, whatever the server returned.
        account.setId(0L);
        account.setPhone(phone);
        account.setCode("000");
        AccountManager.INSTANCE.saveAccount(account);
        getMvpView().onLoginSuccess();
    }

    public final void loginWithCode(final String phone, String code) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        // flatMap starts the profile step only after login emits; an error in either step goes to
        // CodeErrorHandler, and the phone is not saved.
        RxHelper.bindSubscription(ApiService.INSTANCE.login(phone, code).flatMap(new AnonymousLoginFunc(phone)).compose(RxHelper.loadingTransformer((StateListener) this)).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                saveUserPhone(phone);
            }
        }, new Action1Adapter(CodeErrorHandler.INSTANCE)), getMvpView().getLifecycleHelper());
    }

    public final void requestSmsCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        RxHelper.bindSubscription(ApiService.INSTANCE.sendVerifyCode(phone).compose(RxHelper.loadingTransformer((StateListener) this)).subscribe(SuccessToastHandler.INSTANCE, new Action1Adapter(LoginErrorHandler.INSTANCE)), getMvpView().getLifecycleHelper());
    }

    @Override
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
