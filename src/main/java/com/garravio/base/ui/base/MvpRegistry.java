/*
 * Holds the LifecycleHelperProvider contract, which exposes a CompositeSubscription, and sets the
 * single INSTANCE from its static initialiser when the class loads.
 */
package com.garravio.base.ui.base;

import rx.subscriptions.CompositeSubscription;

public final class MvpRegistry {
    public static MvpRegistry INSTANCE = null;

    private MvpRegistry() {
        INSTANCE = (MvpRegistry) this;
    }

    static {
        new MvpRegistry();
    }

    public interface LifecycleHelperProvider {
        CompositeSubscription getLifecycleHelper();
    }
}
