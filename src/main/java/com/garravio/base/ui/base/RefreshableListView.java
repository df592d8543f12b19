/*
 * Contract for list screens that refresh by swipe. Each static method of its delegate passes the
 * view straight to the RefreshableView delegate method of the same name, so list views share the
 * refresh behaviour of plain refreshable views.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public interface RefreshableListView extends RefreshableView {
    public final class RefreshableListViewDelegate {
        /**
         * Goes through RefreshableView's initRefreshLayout, which calls triggerRefresh on
         * SwipeRefreshHelper.RefreshHost.
         */
        @CallSuper
        public static void initRefreshLayout(RefreshableListView view) {
            RefreshableView.RefreshableViewDelegate.initRefreshLayout(view);
        }

        public static void setOnRefreshListener(RefreshableListView view, SwipeRefreshLayout.OnRefreshListener listener) {
            // A null listener is rejected here, and the same check runs again inside
            // RefreshableView's delegate.
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            RefreshableView.RefreshableViewDelegate.setOnRefreshListener(view, listener);
        }

        public static void showRefreshing(RefreshableListView view) {
            RefreshableView.RefreshableViewDelegate.showRefreshing(view);
        }

        public static void hideRefreshing(RefreshableListView view) {
            RefreshableView.RefreshableViewDelegate.hideRefreshing(view);
        }

        public static void finishRefresh(RefreshableListView view) {
            RefreshableView.RefreshableViewDelegate.finishRefresh(view);
        }
    }
}
