/*
 * Holds the RefreshHost interface, whose default methods drive a host's SwipeRefreshLayout.
 * triggerRefresh posts to the layout, calls onShown, then invokes the layout's refresh listener
 * directly. finishRefreshing stops the spinner and calls onHidden, so the two calls pair onShown
 * with onHidden.
 */
package com.garravio.base.ui.base

import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import com.garravio.ui.StateListener
import java.lang.reflect.Field
import unnamed.Logger
import unnamed.R

object SwipeRefreshHelper {

    interface RefreshHost : StateListener {

        val swipeRefreshLayout: SwipeRefreshLayout

        fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
            // Enabling the layout here lets pull gestures start a refresh through the listener set
            // below.
            swipeRefreshLayout.isEnabled = true
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
            swipeRefreshLayout.setOnRefreshListener(listener)
        }

        /**
         * Redeclared without a body, so each host supplies its own onShown.
         */
        override fun onShown()

        fun stopRefreshing() {
            swipeRefreshLayout.isRefreshing = false
        }

        fun startRefreshing() {
            // Only shows the spinner; the refresh listener is not called.
            swipeRefreshLayout.isRefreshing = true
        }

        /**
         * Finishes the refreshing state.
         */
        fun finishRefreshing() {
            swipeRefreshLayout.isRefreshing = false
            // hides the loading that triggerRefresh showed
            onHidden()
        }

        /**
         * Triggers refresh.
         */
        @CallSuper
        fun triggerRefresh() {
            // Posting runs the body later on the layout's UI thread queue, not during the caller.
            swipeRefreshLayout.post {
                onShown()
                try {
                    // the layout keeps its refresh listener only in a private field
                    val f: Field = swipeRefreshLayout.javaClass.getDeclaredField("mListener")
                    // Suppresses Java access checks so the private field can be read. A missing
                    // field, a null listener or a failed cast lands in the catch and is only
                    // logged.
                    f.isAccessible = true
                    val listener = f.get(swipeRefreshLayout)
                    // call the listener directly
                    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
                } catch (e: Exception) {
                    Logger.error(e, "")
                }
            }
        }
    }
}
