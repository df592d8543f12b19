/*
 * Presenter base for refreshable lists: initData registers a swipe-refresh listener on the MVP
 * view that calls the subclass's refresh, and onDestroyView empties this class's own cache map
 * after the parent's.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

import unnamed.BaseResponse;

public abstract class BaseListPresenter<Res extends BaseResponse, V extends RefreshableView> extends BasePresenter<V> {
    private HashMap listCache;

    @Override
    @CallSuper
    public void initData() {
        ((RefreshableView) getMvpView()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                BaseListPresenter.this.refresh();
            }
        });
    }

    /**
     * Called on each swipe-to-refresh gesture once initData has registered the listener.
     */
    public abstract void refresh();

    @Override
    public void clearCache() {
        if (this.listCache != null) {
            this.listCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
