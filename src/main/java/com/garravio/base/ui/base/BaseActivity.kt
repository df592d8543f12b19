/*
 * Base for screens: onCreate inflates the layout from getLayoutId, wires an optional toolbar with
 * a title fragment placed in R.id.custom_view, then runs initView and initData unless the activity
 * is already finishing. Start, stop, create and destroy are each published on the EventBus as
 * TaggedLifecycleEvent, while pause and resume go to PageTracker. A loading counter shared by
 * showProgress and onHidden keeps one progress dialog up until every showProgress call has been
 * matched by an onHidden. Titles set on the activity are also pushed to the title fragment when
 * one is present.
 */
package com.garravio.base.ui.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.CallSuper
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.garravio.base.ui.pub.TitleFragment
import com.garravio.ui.StateListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import rx.subscriptions.CompositeSubscription
import unnamed.Dialogs
import unnamed.EventBus
import unnamed.PageTracker
import unnamed.R
import unnamed.TaggedLifecycleEvent

abstract class BaseActivity : AppCompatActivity(), StateListener, BaseView {
    /**
     * Created on the first showProgress and reused afterwards; it is never set back to null.
     */
    private var progressDialog: AlertDialog? = null

    private var customFragment: Fragment? = null

    /**
     * Captured once at construction; a value of 0 or less skips setContentView and leaves root
     * unset.
     */
    private var layoutId = getLayoutId()

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Set only when a layout is inflated; reading it before that throws because of
     * Delegates.notNull.
     */
    var root: View by Delegates.notNull()

    /**
     * Holds subscriptions tied to this activity; onDestroy clears them.
     */
    val lifecycleHelper = CompositeSubscription()

    /**
     * Number of showProgress calls not yet matched by onHidden. For example, two loads start (0 to
     * 2), the first finishes (1, dialog stays), the second finishes (0, dialog dismissed).
     */
    private val loadingCount = AtomicInteger(0)

    /**
     * NONE mode does no locking, so reads from several threads could build the value more than
     * once.
     */
    val fm: FragmentManager by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager
    }

    /**
     * Null when the layout has no R.id.tool_bar view or it is not a Toolbar; onCreate then skips
     * the action bar setup.
     */
    val toolbar: Toolbar? by lazy {
        findViewById<View>(R.id.tool_bar) as? Toolbar
    }

    private fun setupActionBar() {
        // Hides the action bar's own title; text reaches the title fragment through setTitle
        // instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val iconId = getBackIcon()
        // A null from createCustomFragment leaves the custom view empty and the back icon unused.
        val fragment = createCustomFragment() ?: return

        customFragment = fragment
        (customFragment as? TitleFragment)?.let {
            // Style is applied before the transaction commits, so it is in place before the
            // fragment builds its view.
            it.setTitleStyle(getTitleStyle())
        }
        // commitAllowingStateLoss lets this run even after state was saved; the commit itself is
        // asynchronous.
        fm.beginTransaction().replace(R.id.custom_view, fragment)
            .commitAllowingStateLoss()
        (customFragment as? TitleFragment)?.let {
            it.setBackIcon(iconId)
            // Back clicks in the title fragment route to onBackClick, which subclasses can
            // override; the default calls onBackPressed.
            it.setOnBackClickListener(object : TitleFragment.OnBackClickListener {
                override fun onBackClick(view: View?) {
                    this@BaseActivity.onBackClick(view)
                }
            })
        }
    }

    /**
     * The first call creates the dialog through Dialogs. Later calls update its message and call
     * show only when the counter is 0 or less and the activity is not finishing. Every call
     * increments the counter.
     */
    open fun showProgress(info: CharSequence) {
        if (progressDialog == null) {
            progressDialog = Dialogs.companion.showProgressDialog(
                this,
                info,
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        onBackPressed()
                    }
                }.obtainMessage(0)
            )
        } else {
            progressDialog!!.setMessage(info)
            val get = loadingCount.get()
            if (!isFinishing) {
                if (get <= 0) {
                    progressDialog!!.show()
                }
            }
        }
        loadingCount.incrementAndGet()
    }

    open fun initData() {

    }

    open fun getTitleStyle(): Int = 0

    /**
     * StateListener hook that shows the progress dialog with the standard loading text.
     */
    override fun onShown() {
        showProgress(getString(R.string.loading_info))
    }

    open fun initView() {

    }

    override fun onHidden() {
        // Decrements first; the dialog is dismissed only when no showProgress call is still
        // pending.
        val get = loadingCount.decrementAndGet()
        if (progressDialog != null) {
            if (get <= 0) {
                progressDialog!!.dismiss()
            }
        }
    }

    @DrawableRes
    open fun getBackIcon(): Int = R.drawable.ic_back

    open fun createCustomFragment(): Fragment? {
        return TitleFragment()
    }

    open fun onBackClick(view: View?) {
        onBackPressed()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        if (layoutId > 0) {
            setContentView(layoutId)
            root = findViewById(android.R.id.content)
        }
        // Accessing toolbar here performs the lazy lookup after setContentView.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            setupActionBar()
        }
        // Checked separately before each step, since initView may finish the activity, in which
        // case initData is skipped.
        if (!isFinishing) {
            initView()
        }
        if (!isFinishing) {
            initData()
        }
        // The create event is published only after initView and initData have run.
        EventBus.INSTANCE.publish(TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onCreate))
    }

    @CallSuper
    override fun onDestroy() {
        // The destroy event goes out and subscriptions are cleared before super.onDestroy.
        EventBus.INSTANCE.publish(TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onDestroy))
        lifecycleHelper.clear()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
    }

    /**
     * BaseView's context is the activity itself.
     */
    override fun getContext(): Context = this

    override fun onStart() {
        super.onStart()
        // Start is published after super and stop before super, matching the create and destroy
        // order.
        EventBus.INSTANCE.publish(TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onStart))
    }

    override fun onStop() {
        EventBus.INSTANCE.publish(TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onStop))
        super.onStop()
    }

    override fun setTitle(titleId: Int) {
        // Resolves the string and goes through the CharSequence overload so the title fragment is
        // updated too.
        setTitle(getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Looks up whatever fragment currently occupies R.id.custom_view; fragments of other types
        // are ignored.
        val customFragment = fm.findFragmentById(R.id.custom_view)
        if (customFragment != null) {
            (customFragment as? TitleFragment)?.setTitleText(title)
        }
    }
}
