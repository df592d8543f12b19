/*
 * createView builds an EventHandlerRegistry from the view's context, runs the init function on it
 * for the caller to configure it, and returns that same instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garravio.base.ui.base.BaseView;

public final class ViewExtensionsKt {
    public static final EventHandlerRegistry createView(BaseView $receiver, Function1<? super EventHandlerRegistry, Unit> init) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        EventHandlerRegistry v = new EventHandlerRegistry($receiver.getContext());

        init.invoke(v);

        return v;
    }
}
