/*
 * Function reference that sends a Throwable to RxHelper.errorAction and returns Unit, with
 * getOwner, getName and getSignature naming that function for Kotlin reflection. LoginPresenter
 * wraps INSTANCE in Action1Adapter as the error handler of requestSmsCode, so SMS-code failures
 * reach the same errorAction as login failures.
 */
package com.valrelix.train.ui.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import unnamed.RxHelper;

final class LoginErrorHandler extends FunctionReference implements Function1 {
    public static final LoginErrorHandler INSTANCE = new LoginErrorHandler();

    public final void report(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        RxHelper.errorAction(throwable);
    }

    LoginErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        report((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
