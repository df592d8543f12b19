package unnamed;

import com.garravio.base.ui.base.BaseView;

public final class ViewExtensionsKt {
    /**
     * Creates a view on the receiver's context, runs init on it, and returns it.
     */
    public static final ContainerView createView(BaseView $receiver, Function1<? super ContainerView, Unit> init) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(init, "init");
        ContainerView v = new ContainerView($receiver.getContext());

        init.invoke(v);

        return v;
    }
}
