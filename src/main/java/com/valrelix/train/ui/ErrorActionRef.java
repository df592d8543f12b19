package com.valrelix.train.ui;

import unnamed.Checks;
import unnamed.DeclarationContainer;
import unnamed.FunctionReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.RxHelper;
import unnamed.SingleArgFunction;
import unnamed.UnitValue;

/**
 * Function reference to RxHelper's errorAction, exposed as a singleton so a single instance serves
 * every subscriber.
 */
final class ErrorActionRef extends FunctionReferenceBase implements SingleArgFunction {
    public static final ErrorActionRef INSTANCE = new ErrorActionRef();

    ErrorActionRef() {
        super(1);
    }

    public Object invoke(Object p1) {
        errorAction((Throwable) p1);
        return UnitValue.INSTANCE;
    }

    /**
     * A null throwable fails the parameter check before any handling takes place.
     */
    public final void errorAction(Throwable p1) {
        Checks.checkParameterNotNull(p1, "p1");
        RxHelper.handleError(p1);
    }

    /**
     * Owner, name and signature describe the referenced function for reflection. They must stay
     * consistent with RxHelper's errorAction.
     */
    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(RxHelper.class, "app_prodRelease");
    }

    public final String getName() {
        return "errorAction";
    }

    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }


}
