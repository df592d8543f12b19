package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import unnamed.acd;

/**
 * A screen that has pull-to-refresh and a lifecycle helper, as BaseListPresenter requires.
 */
public interface RefreshableView extends RefreshContract.RefreshView, MvpRegistry.LifecycleHelperProvider {
    /**
     * Static helpers forward each call to the refresh contract's shared implementation, so
     * implementers can reuse the default behaviour.
     */
    final class RefreshableViewDelegate {
        @CallSuper
        public static void initRefreshLayout(RefreshableView view) {
            RefreshContract.RefreshView.DefaultImpls.initRefreshLayout(view);
        }

        /**
         * The listener must not be null.
         */
        public static void setOnRefreshListener(RefreshableView view, SwipeRefreshLayout.OnRefreshListener listener) {
            acd.b(listener, "listener");
            RefreshContract.RefreshView.DefaultImpls.setOnRefreshListener(view, listener);
        }

        public static void showRefreshing(RefreshableView view) {
            RefreshContract.RefreshView.DefaultImpls.showRefreshing(view);
        }

        public static void hideRefreshing(RefreshableView view) {
            RefreshContract.RefreshView.DefaultImpls.hideRefreshing(view);
        }

        public static void finishRefresh(RefreshableView view) {
            RefreshContract.RefreshView.DefaultImpls.finishRefresh(view);
        }
    }
}
