/*
 * Shows a WebFragment inside the single-fragment host, using an Intent built by
 * Launcher.createIntent. initView registers the same token-expiry logout as IndexActivity. It also
 * routes the toolbar's navigation click into onBackPressed, which steps back through the web
 * page's history before closing the activity. Views are looked up through a lazily created id
 * cache.
 */
package com.valrelix.train.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valrelix.train.R;
import com.valrelix.train.ui.mine.LoginActivity;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.pub.WebFragment;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AccountManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EventHandlerRegistry;
import kotlin.jvm.internal.Lambda;
import unnamed.TokenExpiredEvent;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import unnamed.ViewExtensionsKt;

public final class WebActivity extends SingleFragmentActivity implements WebPageContract {
    /**
     * Shared launcher instance; callers such as IndexActivity build intents through it.
     */
    public static final WebActivity.Launcher companion = new WebActivity.Launcher();

    public int getLayoutId() {
        return R.layout.act_single_fragment;
    }


    public void initView() {
        super.initView();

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
                        // On token expiry the account is cleared, and every activity in the task
                        // affinity is closed before the login screen is started.
                        ActivityCompat.finishAffinity((Activity) WebActivity.this);
                        WebActivity.this.startActivity(LoginActivity.Launcher.createIntent$default(LoginActivity.launcher,
                                WebActivity.this, null, new Pair[0], 2, null));
                    }
                }

                $receiver.on(TokenExpiredEvent.class, (Function1) (new LogoutHandler()));
            }
        }

        ViewExtensionsKt.createView(this, (Function1) (new LogoutReceiver()));
        Toolbar toolbar = this.getToolbar();
        // The toolbar is required here; a null toolbar throws a NullPointerException.
        if (toolbar == null) {
            Intrinsics.throwNpe();
        }

        toolbar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // Routing through onBackPressed lets the close icon go back one web page before
                // leaving.
                WebActivity.this.onBackPressed();
            }
        }));
    }

    public int getBackIcon() {
        return R.drawable.ic_clear;
    }

    public void onBackPressed() {
        // Anything other than a WebFragment in the content container is treated as null and throws
        // a NullPointerException, so this activity must always host a WebFragment.
        Fragment current = this.getFm().findFragmentById(R.id.content);
        if (!(current instanceof WebFragment)) {
            current = null;
        }
        
        WebFragment fragment = (WebFragment) current;
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        // Web history is used up first; the activity's normal back handling runs only when the
        // fragment cannot go back.
        if (fragment.canGoBack2()) {
            fragment.goBack2();
        } else {
            super.onBackPressed();
        }
    }

    private HashMap viewCache;
    
    /**
     * Caches views by id; a null result is stored, but it is searched for again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public static final class Launcher {
        public final Intent createIntent(Context ctx, String title, Pair<String, ? extends Object>
                ... args) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(args, "args");
            // The title, the WebFragment class and the argument pairs travel as one Serializable
            // FragmentExtra under the key extra; for example, IndexActivity passes a single url
            // pair.
            Intent intent = (new Intent(ctx, WebActivity.class)).putExtra("extra", (Serializable) (new SingleFragmentActivity.FragmentExtra(title, WebFragment.class, args)));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, WebActivity:" +
                    "…agment::class.java,args))");
            return intent;
        }

        private Launcher() {
        }
    }
}
