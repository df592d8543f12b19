/*
 * Presenter built as a Fragment: its view is the parent fragment, or failing that the host
 * activity, whichever implements LifecycleHelperProvider, looked up lazily and then kept. initData
 * runs from onActivityCreated, so subclasses can use getMvpView there. Shown and hidden state is
 * passed on to that view when it also implements StateListener. A Gson is created lazily through
 * GsonFactory, and the result cache map is cleared in onDestroyView.
 */
package com.garravio.base.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

import com.garravio.base.ui.base.MvpRegistry.LifecycleHelperProvider;
import com.garravio.ui.StateListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BasePresenter<V extends LifecycleHelperProvider> extends Fragment implements StateListener {
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mvpView", "getMvpView()Lcom/garravio/base/ui/base/MVP$View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "dialog", "getDialog()Lcom/garravio/ui/IProgressDialog;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mGson", "getMGson()Lcom/google/gson/Gson;"))};
    private HashMap resultCache;
    /**
     * Resolved on the first getMvpView call and then kept, so a later change of parent fragment or
     * activity is not seen.
     */
    private final Lazy mvpViewLazy;
    /**
     * Built from getMvpView, so its first use also resolves the view and throws if no view can be
     * found.
     */
    private final Lazy parentCallbackLazy;
    private final Lazy gsonLazy;

    private final StateListener getParentCallback() {
        Lazy lazy = this.parentCallbackLazy;
        KProperty property = propertyDelegates[1];
        return (StateListener) lazy.getValue();
    }

    public void initData() {
    }

    public BasePresenter() {
        // LazyKt.lazy without a mode synchronises the first computation, unlike the NONE-mode lazy
        // in BaseFragment.
        this.mvpViewLazy = LazyKt.lazy(new MvpViewProvider());
        this.parentCallbackLazy = LazyKt.lazy(new ParentCallbackProvider());
        this.gsonLazy = LazyKt.lazy(GsonFactory.INSTANCE);
    }

    public void clearCache() {
        if (this.resultCache != null) {
            this.resultCache.clear();
        }
    }

    @Override
    public void onShown() {
        // Can throw RuntimeException when neither the parent fragment nor the activity is a
        // LifecycleHelperProvider, because resolving the callback resolves the view first.
        StateListener parentCallback = getParentCallback();
        if (parentCallback != null) {
            parentCallback.onShown();
        }
    }

    protected final V getMvpView() {
        Lazy lazy = this.mvpViewLazy;
        KProperty property = propertyDelegates[0];
        return (V) lazy.getValue();
    }

    @Override
    public void onHidden() {
        StateListener parentCallback = getParentCallback();
        if (parentCallback != null) {
            parentCallback.onHidden();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs once the activity exists, so getMvpView can find it; LoginPresenter uses this hook
        // to fill in a cached phone.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LifecycleHelperProvider lifecycleHelperProvider = (LifecycleHelperProvider) (!(getParentFragment() instanceof LifecycleHelperProvider) ? null : getParentFragment());
        if (lifecycleHelperProvider == null) {
            lifecycleHelperProvider = (LifecycleHelperProvider) (!(getActivity() instanceof LifecycleHelperProvider) ? null : getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    final class MvpViewProvider extends Lambda<V> implements Function0<V> {
        MvpViewProvider() {
            super(0);
        }

        @Override
        public V invoke() {
            return provide();
        }

        public final V provide() {
            // Example: a presenter added as a child of a fragment that implements LoginView
            // resolves to that fragment; one added straight to an activity implementing it
            // resolves to the activity.
            LifecycleHelperProvider lifecycleHelperProvider = (LifecycleHelperProvider) (!(BasePresenter.this.getParentFragment() instanceof LifecycleHelperProvider) ? null : BasePresenter.this.getParentFragment());
            if (lifecycleHelperProvider == null) {
                lifecycleHelperProvider = (LifecycleHelperProvider) (!(BasePresenter.this.getActivity() instanceof LifecycleHelperProvider) ? null : BasePresenter.this.getActivity());
            }
            if (lifecycleHelperProvider != null) {
                return (V) lifecycleHelperProvider;
            }
            // Reached when neither candidate implements LifecycleHelperProvider, which includes
            // any call before the presenter is attached.
            throw new RuntimeException("View不存在");
        }
    }

    final class ParentCallbackProvider extends Lambda<StateListener> implements Function0<StateListener> {
        ParentCallbackProvider() {
            super(0);
        }

        @Override
        public StateListener invoke() {
            return provide();
        }

        public final StateListener provide() {
            // Null when the view does not implement StateListener, which makes onShown and
            // onHidden no-ops.
            return (StateListener) (!(BasePresenter.this.getMvpView() instanceof StateListener) ? null : BasePresenter.this.getMvpView());
        }
    }
}
