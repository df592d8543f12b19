package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import unnamed.Callback
import unnamed.R
import unnamed.RxHelper

abstract class SingleTypePageListFragment<T> : SingleTypeListFragment<T>(),
    SwipeRefreshHelper.RefreshHost,
    RefreshableListView {

    private val errorAction: Callback<Throwable> = RxHelper.getErrorAction()

    override val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout
    }

    /**
     * Subclasses supply the presenter; it is first read right after the view is created.
     */
    abstract val basePresenter: BasePresenter<RefreshableListView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Touching basePresenter here forces its creation once the list is set up; the value
        // itself is discarded.
        super.onViewCreated(view, savedInstanceState)
        basePresenter
    }

    @CallSuper
    override fun initializeRefresh() {
        super.initializeRefresh()
    }

    override fun resumeRefresh() {
        super.resumeRefresh()
    }
}
