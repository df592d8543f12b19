package com.garravio.base.ui.base;

import unnamed.abt;
import unnamed.ace;
import unnamed.lv;

final class GsonFactory extends ace implements abt<lv> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    @Override
    public lv a() {
        return provide();
    }

    /**
     * A new instance is built on each call; the lazy holder in the presenter makes this happen
     * once per presenter.
     */
    public final lv provide() {
        return new lv();
    }
}
