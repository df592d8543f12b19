/*
 * Combines SwipeRefreshHelper.RefreshHost with LifecycleHelperProvider, so any refreshable screen
 * also owns a CompositeSubscription. Its delegate maps each static call to a RefreshHost default:
 * initRefreshLayout to triggerRefresh, showRefreshing to startRefreshing, hideRefreshing to
 * stopRefreshing and finishRefresh to finishRefreshing.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public interface RefreshableView extends SwipeRefreshHelper.RefreshHost, MvpRegistry.LifecycleHelperProvider {
    final class RefreshableViewDelegate {
        @CallSuper
        public static void initRefreshLayout(RefreshableView view) {
            SwipeRefreshHelper.RefreshHost.DefaultImpls.triggerRefresh(view);
        }

        public static void setOnRefreshListener(RefreshableView view, SwipeRefreshLayout.OnRefreshListener listener) {
            // A null listener throws here, before it can reach SwipeRefreshHelper.
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            SwipeRefreshHelper.RefreshHost.DefaultImpls.setOnRefreshListener(view, listener);
        }

        public static void showRefreshing(RefreshableView view) {
            SwipeRefreshHelper.RefreshHost.DefaultImpls.startRefreshing(view);
        }

        public static void hideRefreshing(RefreshableView view) {
            SwipeRefreshHelper.RefreshHost.DefaultImpls.stopRefreshing(view);
        }

        public static void finishRefresh(RefreshableView view) {
            SwipeRefreshHelper.RefreshHost.DefaultImpls.finishRefreshing(view);
        }
    }
}
