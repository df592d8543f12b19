/*
 * Base list fragment that shows dataList in the RecyclerView with id android.R.id.list through a
 * DelegationAdapter. onViewCreated configures the view, attaches the adapter, then calls
 * onAdapterCreated. The adapter is built lazily from either one delegate or the delegates array,
 * and every delegate reports clicks and long clicks back to this fragment. Subclasses shape the
 * list by overriding the delegate properties, setupRecyclerView and createItemDecoration.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.AdapterDelegate
import unnamed.AdapterDelegatesManager
import unnamed.DelegationAdapter
import unnamed.R

abstract class SingleTypeListFragment<T> : BaseFragment(),
    AdapterOwner<T>,
    ItemClickListener<T>,
    ItemLongClickListener<T> {
    /**
     * This same list object is handed to the adapter as its data, so items added here are the
     * items it shows.
     */
    open val dataList: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<T>() }

    open val listView: RecyclerView get() {
        // Resolved from the current fragment view; reading it before onCreateView fails.
        return view?.findViewById<View>(android.R.id.list) as RecyclerView
    }

    /**
     * Null before the view exists or when the layout has no android.R.id.empty view.
     */
    open fun getEmptyView(): View? {
        return view?.findViewById<View>(android.R.id.empty)
    }

    /**
     * Built on first use by getAdapter or setupList, whichever comes first, so the delegate
     * properties must be ready by then.
     */
    private val delegationAdapter: DelegationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createAdapter()
    }

    override fun getAdapter() = delegationAdapter

    open val delegates: Array<AdapterDelegate<T>>
        get() = emptyArray()

    /**
     * When non-null it is used alone and delegates is ignored.
     */
    open val delegate: AdapterDelegate<T>? = null

    override fun getLayoutRes(): Int = R.layout.list_layout

    /**
     * The default does nothing; subclasses override it to react to taps.
     */
    override fun onItemClick(position: Int, item: T) {

    }

    override fun onItemLongClick(position: Int, item: T): Boolean {
        // Returning false leaves the long click unhandled.
        return false
    }

    open fun setupRecyclerView(recyclerView: RecyclerView) {
        // Fixed size tells the RecyclerView that item changes do not resize the view itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val decoration = createItemDecoration()
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration)
        }
    }

    open fun onAdapterCreated(adapter: DelegationAdapter) {

    }

    /**
     * An override can return null to draw no dividers.
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? =
        ListDividerDecoration(activity, ListDividerDecoration.VERTICAL)

    private fun bindDelegate(delegate: AdapterDelegate<T>) {
        // This fragment is the click and long-click target for every delegate it registers.
        delegate.setItemClickListener(this)
        delegate.setLongClickListener(this)
    }

    private fun setupList(view: RecyclerView) {
        setupRecyclerView(view)
        view.adapter = delegationAdapter
        onAdapterCreated(delegationAdapter)
    }

    private fun createAdapter(): DelegationAdapter {
        val manager = AdapterDelegatesManager()
        // If delegate is set, exactly one delegate is registered. If delegate is null and the
        // delegates array is empty, the manager has no delegates.
        val del = delegate
        if (del != null) {
            bindDelegate(del)
            manager.addDelegate(del)
        } else {
            delegates.forEach {
                bindDelegate(it)
                manager.addDelegate(it)
            }
        }
        return DelegationAdapter(dataList, manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is wired before super, so the adapter is attached before BaseFragment's
        // onViewCreated runs.
        setupList(listView)
        super.onViewCreated(view, savedInstanceState)
    }
}
