/*
 * Shared lazy initialiser that returns a new default Gson on each invoke; BasePresenter passes
 * INSTANCE to LazyKt.lazy, so each presenter builds its own instance.
 */
package com.garravio.base.ui.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    @Override
    public Gson invoke() {
        return provide();
    }

    public final Gson provide() {
        return new Gson();
    }
}
