/*
 * Base fragment that builds its root view from the layout resource given by getLayoutRes, or an
 * empty placeholder View when that is zero or less. Once the view exists it runs onViewReady and
 * then onFragmentReady, each only while the activity is still attached. It publishes onCreate and
 * onDestroy lifecycle events to EventBus and clears its CompositeSubscription on destroy. Shown
 * and hidden state goes to the host activity when that activity implements StateListener. It also
 * holds a lazily created child FragmentManager and a view-by-id cache that is emptied in
 * onDestroyView.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import com.garravio.ui.StateListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import rx.subscriptions.CompositeSubscription;
import unnamed.TaggedLifecycleEvent;
import unnamed.EventBus;

public abstract class BaseFragment extends Fragment implements StateListener {
    /**
     * Index 0 describes the root property and is passed to the root delegate on every get and set;
     * index 1 describes the child fragment manager property.
     */
    static final KProperty[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "root", "getRoot()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};
    /**
     * Created on the first findViewCached call; maps each view id to the View found for it.
     */
    private HashMap viewCache;
    private final Lazy fragmentManagerLazy;
    private int layoutRes;
    private final CompositeSubscription lifecycleHelper;
    /**
     * Kotlin notNull delegate: reading root before onCreateView has set it throws
     * IllegalStateException.
     */
    private final ReadWriteProperty rootDelegate;

    @Override
    public void onShown() {
        // The call is forwarded only when the activity implements StateListener, so a detached
        // fragment or any other activity type makes this a no-op.
        StateListener stateListener = (StateListener) (!(getActivity() instanceof StateListener) ? null : getActivity());
        if (stateListener != null) {
            stateListener.onShown();
        }
    }

    @Override
    public void onHidden() {
        StateListener stateListener = (StateListener) (!(getActivity() instanceof StateListener) ? null : getActivity());
        if (stateListener != null) {
            stateListener.onHidden();
        }
    }

    public BaseFragment() {
        final class ChildFmProvider extends Lambda implements Function0 {
            ChildFmProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return provide();
            }

            public final FragmentManager provide() {
                return BaseFragment.this.getChildFragmentManager();
            }
        }
        // getLayoutRes is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialised and should not depend on them.
        this.layoutRes = getLayoutRes();
        this.rootDelegate = Delegates.INSTANCE.notNull();
        // NONE mode adds no synchronisation, so getChildFm should be called from a single thread.
        this.fragmentManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChildFmProvider());
        this.lifecycleHelper = new CompositeSubscription();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    public final CompositeSubscription getLifecycleHelper() {
        return this.lifecycleHelper;
    }

    protected final View getRoot() {
        return (View) this.rootDelegate.getValue(this, propertyDelegates[0]);
    }

    protected final void setRoot(View view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        this.rootDelegate.setValue(this, propertyDelegates[0], view);
    }

    protected void onFragmentReady() {
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final FragmentManager getChildFm() {
        Lazy lazy = this.fragmentManagerLazy;
        KProperty property = propertyDelegates[1];
        return (FragmentManager) lazy.getValue();
    }

    /**
     * The view made in onCreateView; throws while there is none.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    public final boolean isActivityGone() {
        return getActivity() == null;
    }

    /**
     * onCreateView uses this when getLayoutRes is zero or less, so a subclass can supply its own
     * root view without a layout resource.
     */
    public View createPlaceholderView() {
        return new View(getActivity());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.INSTANCE.publish(new TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onCreate));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Example: with the default getLayoutRes of 0, inflation is skipped and an empty View
        // becomes the root, so root is set on both branches before getRoot returns it.
        if (this.layoutRes > 0) {
            // Passing false keeps the inflated view out of the container; the fragment manager
            // attaches the returned view itself.
            View inflate = layoutInflater.inflate(this.layoutRes, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "inflater.inflate(layoutResID, container, false)");
            setRoot(inflate);
        } else {
            setRoot(createPlaceholderView());
        }
        return getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.INSTANCE.publish(new TaggedLifecycleEvent(this, TaggedLifecycleEvent.LifecycleType.onDestroy));
        // Unsubscribes every subscription bound to this fragment, and the composite can still
        // accept new ones afterwards.
        this.lifecycleHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the cache is emptied and later
        // lookups search the new view.
        clearViewCache();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The attachment check is repeated before onFragmentReady, so that hook is skipped if the
        // activity is gone by the time onViewReady returns.
        if (!isActivityGone()) {
            onViewReady(view);
        }
        if (!isActivityGone()) {
            onFragmentReady();
        }
    }

    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Returns the cached View for id i, otherwise searches getView and caches the result; before a
     * view exists it returns null and caches nothing.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        // A null result is stored too, but because get then returns null, the next call searches
        // again.
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
