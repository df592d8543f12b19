/*
 * Wraps RxHelper.errorAction as a one-argument Kotlin function reference, so it can go wherever a
 * Function1 is expected, as IndexPresenterV2 does through FunctionActionWrapper. invoke casts its
 * argument to Throwable, forwards it and returns Unit. The owner, name and signature methods
 * describe that target for Kotlin reflection.
 */
package com.valrelix.train.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ErrorActionRef extends FunctionReference implements Function1 {
    public static final ErrorActionRef INSTANCE = new ErrorActionRef();

    ErrorActionRef() {
        super(1);
    }

    public Object invoke(Object p1) {
        errorAction((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void errorAction(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxHelper.errorAction(p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    public final String getName() {
        return "errorAction";
    }

    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }


}
