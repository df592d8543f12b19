package com.valrelix.train.ui.mine;

import unnamed.aau;
import unnamed.abu;
import unnamed.acc;
import unnamed.acd;
import unnamed.acn;
import unnamed.acv;
import unnamed.RxHelper;

/**
 * Forwards an SMS-code request failure to the shared error action, the same way as the code-check
 * handler.
 */
final class LoginErrorHandler extends acc implements abu {
    public static final LoginErrorHandler INSTANCE = new LoginErrorHandler();

    public final void report(Throwable throwable) {
        acd.b(throwable, "p1");
        RxHelper.errorAction(throwable);
    }

    LoginErrorHandler() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        report((Throwable) o);
        // Returns the library's unit value, which the adapter expects as a non-null result.
        return aau.a;
    }

    @Override
    public final acv c() {
        return acn.a(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final String d() {
        return "errorAction";
    }

    @Override
    public final String e() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
