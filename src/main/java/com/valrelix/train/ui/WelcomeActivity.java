/*
 * Decides the first screen after launch. If the splash flag preference is set, it opens
 * SplashActivity. Otherwise it opens the login screen for a logged-out account, or IndexActivity
 * for a logged-in one. In every case this activity finishes, so back does not return to it.
 */
package com.valrelix.train.ui;

import android.content.Intent;
import android.view.View;

import com.valrelix.train.R;
import com.valrelix.train.ui.mine.LoginActivity;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.PreferenceHelper;
import kotlin.Pair;

public final class WelcomeActivity extends BaseActivity {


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

    private final void routeNextScreen() {
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            this.startActivity(LoginActivity.Launcher.createIntent$default(LoginActivity.launcher,
                    this, null, new Pair[0], 2, null));
        } else {
            this.startActivity(new Intent(this, IndexActivity.class));
        }

        this.finish();
    }

    public int getLayoutId() {
        return R.layout.act_welcome;
    }

    public void initView() {
        boolean showSplash = PreferenceHelper.instance.getBoolean(AppConfig.INSTANCE.getSplashFlagKey());
        if (showSplash) {
            this.startActivity(new Intent(this, SplashActivity.class));
            this.finish();
        } else {
            this.routeNextScreen();
        }
    }
    
}
