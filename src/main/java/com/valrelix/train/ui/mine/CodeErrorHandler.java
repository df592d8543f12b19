package com.valrelix.train.ui.mine;

import unnamed.aau;
import unnamed.abu;
import unnamed.acc;
import unnamed.acd;
import unnamed.acn;
import unnamed.acv;
import unnamed.RxHelper;

/**
 * Forwards a login-with-code failure to the shared error action; the other overrides only describe
 * that target for the function wrapper.
 */
final class CodeErrorHandler extends acc implements abu {
    public static final CodeErrorHandler INSTANCE = new CodeErrorHandler();

    public final void report(Throwable throwable) {
        acd.b(throwable, "p1");
        RxHelper.errorAction(throwable);
    }

    CodeErrorHandler() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        report((Throwable) o);
        // Returns the library's unit value because the wrapped function must return something.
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
