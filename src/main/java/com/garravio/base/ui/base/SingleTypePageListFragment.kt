/*
 * Paged list fragment that adds pull-to-refresh. The R.id.srl layout is looked up from the current
 * view on each access, and the refresh calls use SwipeRefreshHelper.RefreshHost's default bodies.
 * Subclasses supply a presenter.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import rx.functions.Action1
import unnamed.R
import unnamed.RxHelper

abstract class SingleTypePageListFragment<T> : SingleTypeListFragment<T>(),
    SwipeRefreshHelper.RefreshHost,
    RefreshableListView {

    private val errorAction: Action1<Throwable> = RxHelper.getErrorAction()

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        // A null view makes this cast throw, as with listView.
        return view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout
    }

    abstract val presenter: BasePresenter<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the property here runs any initialization behind the subclass's presenter after
        // the list is set up.
        presenter
    }

    @CallSuper
    override fun triggerRefresh() {
        // super<> selects RefreshHost's default body for this member.
        super<SwipeRefreshHelper.RefreshHost>.triggerRefresh()
    }

    override fun startRefreshing() {
        super<SwipeRefreshHelper.RefreshHost>.startRefreshing()
    }
}
