/*
 * Hosts the home screen. initView may check for an app update, registers a token-expiry handler
 * and places an IndexFragmentV2 in the content container. It then binds four bottom-bar clicks,
 * which call into that fragment or open a WebActivity. The fragment is held in indexFragment and
 * reached by the click handlers through getIndexFragment, so clicks are bound only after the
 * fragment is assigned. A back press closes every activity in the task affinity only if it comes
 * within two seconds of the previous one. Views are looked up through a lazily created id-to-view
 * cache.
 */
package com.valrelix.train.ui;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valrelix.train.R;
import com.valrelix.train.ResourceIds;
import com.valrelix.train.ui.mine.LoginActivity;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EventHandlerRegistry;
import kotlin.jvm.internal.Lambda;
import unnamed.TokenExpiredEvent;
import kotlin.TuplesKt;
import unnamed.RxHelper;
import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import unnamed.Toaster;
import kotlin.Unit;
import kotlin.Pair;
import unnamed.ViewExtensionsKt;

public final class IndexActivity extends BaseActivity {

    /**
     * Set once in initView and read through getIndexFragment, which throws if it is still null.
     */
    private IndexFragmentV2 indexFragment;
    
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always shows the prompt.
     */
    private long lastBackPressTime;

    /**
     * Static accessor so the local click classes can read the fragment; it throws an
     * uninitialized-property exception if initView has not yet assigned it.
     */
    public static final IndexFragmentV2 getIndexFragment(IndexActivity activity) {
        IndexFragmentV2 fragment = activity.indexFragment;
        
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexFragment");
        }
        
        return fragment;
    }

    public int getLayoutId() {
        return R.layout.activity_index;
    }

    public void initView() {
        super.initView();
        // The update check runs only for a logged-in account. Both the result and any error are
        // discarded by no-op actions, and the subscription is bound to the activity's lifecycle
        // helper.
        if (AccountManager.INSTANCE.isLoggedIn()) {
            RxHelper.bindSubscription(
                    ApiService.INSTANCE.checkUpdate(this.getPackageName()).subscribe(
                    (Action1) NoopSuccessAction.INSTANCE, (Action1) NoopErrorAction.INSTANCE),
                    this.getLifecycleHelper());
        }

        // Configures which page events this activity handles. Its only handler reacts to
        // TokenExpiredEvent.
        final class LogoutReceiver extends Lambda implements Function1 {
            LogoutReceiver() {
                super(1);
            }

            public Object invoke(Object o) {
                this.configure((EventHandlerRegistry) o);
                return Unit.INSTANCE;
            }

            public final void configure(EventHandlerRegistry $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                final class LogoutHandler extends Lambda implements Function1 {
                    LogoutHandler() {
                        super(1);
                    }

                    public Object invoke(Object o) {
                        this.onLogout((TokenExpiredEvent) o);
                        return Unit.INSTANCE;
                    }

                    public final void onLogout(TokenExpiredEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        AccountManager.INSTANCE.clearAccount();
                        // Closes every activity in this task affinity before opening the login
                        // screen, so back cannot return to a page of the expired session.
                        ActivityCompat.finishAffinity((Activity) IndexActivity.this);
                        IndexActivity.this.startActivity(LoginActivity.Launcher.createIntent$default(LoginActivity.launcher,
                                IndexActivity.this, null, new Pair[0], 2, null));
                    }
                }

                $receiver.on(TokenExpiredEvent.class, (Function1) (new LogoutHandler()));
            }
        }

        ViewExtensionsKt.createView(this, (Function1) (new LogoutReceiver()));
        // The fragment must be assigned before bindClickListeners runs, because the click handlers
        // read it through getIndexFragment.
        this.indexFragment = new IndexFragmentV2();
        FragmentTransaction transaction = this.getFm().beginTransaction();
        IndexFragmentV2 fragment = this.indexFragment;
        
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexFragment");
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the replace may then be lost on restore.
        transaction.replace(R.id.content, (Fragment) fragment).commitAllowingStateLoss();
        this.bindClickListeners();
    }

    public void onBackPressed() {
        this.handleBackPress();
    }

    private final void bindClickListeners() {
        final class PostClick extends Lambda implements Function1 {
            PostClick() {
                super(1);
            }

            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // tvPost scrolls the fragment's list to its bottom; tvIndex, bound below, scrolls
                // it back to the top.
                IndexActivity.getIndexFragment(IndexActivity.this).scrollToBottom();
            }
        }

        this.findCachedViewById(ResourceIds.ViewIds.tvPost).setOnClickListener(new PostClick()::invoke);
        final class PhoneClick extends Lambda implements Function1 {
            PhoneClick() {
                super(1);
            }

            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                IndexActivity.getIndexFragment(IndexActivity.this).callCustomerService();
            }
        }

        this.findCachedViewById(ResourceIds.ViewIds.tvPhone).setOnClickListener(new PhoneClick()::invoke);
        final class ChatClick extends Lambda implements Function1 {
            ChatClick() {
                super(1);
            }

            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                // Opens a WebActivity with a fixed title and passes the consult URL from AppConfig
                // as the url argument.
                IndexActivity.this.startActivity(WebActivity.companion.createIntent(IndexActivity.this, "在线咨询",
                        TuplesKt.to("url", AppConfig.INSTANCE.getConsultUrl())));
            }
        }

        this.findCachedViewById(ResourceIds.ViewIds.tvChat).setOnClickListener(new ChatClick()::invoke);
        final class IndexClick extends Lambda implements Function1 {
            IndexClick() {
                super(1);
            }

            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                IndexActivity.getIndexFragment(IndexActivity.this).scrollToTop();
            }
        }

        this.findCachedViewById(ResourceIds.ViewIds.tvIndex).setOnClickListener(new IndexClick()::invoke);
    }

    private final void handleBackPress() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the prompt and records 10000. A press at 11500 ms
        // gives 1500 < 2000 and finishes the affinity, while one at 12500 ms gives 2500, so it
        // only shows the prompt again and records the new time.
        long DURATION = 2000L;
        if (now - this.lastBackPressTime < DURATION) {
            ActivityCompat.finishAffinity(this);
        } else {
            Toaster.show((CharSequence) "再按一次退出程序");
            this.lastBackPressTime = now;
        }

    }

    private HashMap viewCache;

    /**
     * Looks up a view once and caches it by id. A null lookup result is also stored, but since get
     * then returns null, the view is searched for again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
