package com.valrelix.train.ui;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a no-argument function to the banner library's CBViewHolderCreator. createHolder returns
 * whatever the delegate produces.
 */
final class BannerItemWrapper implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    private final Function0 delegate;

    BannerItemWrapper(Function0 func0) {
        this.delegate = func0;
    }

    public final Object createHolder() {
        return this.delegate.invoke();
    }
}
