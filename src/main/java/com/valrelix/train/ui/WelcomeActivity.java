package com.valrelix.train.ui;

import android.view.View;

import com.valrelix.train.R;
import com.valrelix.train.ui.mine.LoginActivity;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.ActivityStarter;
import unnamed.AppConfig;
import unnamed.ContextHelper;
import unnamed.PreferenceHelper;
import unnamed.ValuePair;

/**
 * Entry screen that sends the user to splash, login or home, then finishes itself so Back does not
 * return here.
 */
public final class WelcomeActivity extends BaseActivity {


    private HashMap viewCache;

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

    /**
     * Logged-out users go to login and logged-in users go to the index. Either way this screen
     * finishes.
     */
    private final void routeNextScreen() {
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            this.startActivity(LoginActivity.Launcher.createIntent$default(LoginActivity.launcher,
                    ContextHelper.getContext(this), null, new ValuePair[0], 2, null));
        } else {
            ActivityStarter.start(this, IndexActivity.class, new ValuePair[0]);
        }

        this.finish();
    }

    public int getLayoutId() {
        return R.layout.act_welcome;
    }

    /**
     * When the splash flag is set, splash is shown instead and routing is skipped here. A missing
     * key reads as getBoolean's default.
     */
    public void onInitialized() {
        boolean showSplash = PreferenceHelper.instance.getBoolean(AppConfig.INSTANCE.getSplashFlagKey());
        if (showSplash) {
            ActivityStarter.start(this, SplashActivity.class, new ValuePair[0]);
            this.finish();
        } else {
            this.routeNextScreen();
        }
    }
    
}
