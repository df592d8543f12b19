package com.garravio.base.ui.base;

import android.content.Context;

/**
 * A page that views and event handlers can be made for.
 */
public interface BaseView {
    /**
     * The context the page's views and event handlers are made with.
     */
    Context getContext();
}
