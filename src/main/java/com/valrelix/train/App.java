/*
 * Sets up the app process as a Tinker application delegate. The base-context hook installs
 * multidex and Tinker patching before other code runs. onCreate records the application, fixes the
 * default time zone, and then runs the init helpers. Those helpers start stats, crash reporting,
 * image loading, the location database and the action receiver, and their order in onCreate is the
 * order they run. Each helper returns this so the calls can be chained, and the saved account is
 * restored last.
 */
package com.valrelix.train;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

import org.joda.time.DateTimeZone;

import unnamed.AccountManager;
import unnamed.AppContext;
import unnamed.ImageEngine;
import unnamed.ImageEngineConfig;
import unnamed.LocationDatabase;
import unnamed.StatsAgent;

public final class App extends DefaultApplicationLike {
    public App(
            Application application,
            int tinkerFlags,
            boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime,
            long applicationStartMillisTime,
            Intent tinkerResultIntent
    ) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(final Context base) {
        super.onBaseContextAttached(base);
        // Multidex is installed before the Tinker install so that classes in secondary dex files
        // can load.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(getApplication());
        // Joda-Time then uses a fixed UTC+8 offset with no daylight-saving rules, rather than the
        // device zone.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(8));
        initUM().initBug();
        initLog().initImage().initLocation().initBroadcast();
        AccountManager.INSTANCE.restoreAccount();
    }

    private App initUM() {
        StatsAgent.setDebugMode(false);
        StatsAgent.setLogEnabled(false);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final void registerActivityLifecycleCallback(final Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    private App initBug() {
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        return this;
    }

    private App initImage() {
        final ImageEngineConfig options = ImageEngineConfig
                .newBuilder(getApplication())
                .setEnabled(true)
                .build();
        ImageEngine.initialize(getApplication(), options);
        return this;
    }

    private App initLog() {
        return this;
    }

    private App initLocation() {
        // mask 2: the second argument takes its default value
        LocationDatabase.copyDatabase$default(LocationDatabase.instance, getApplication().getApplicationContext(), null, 2, null);
        return this;
    }

    private App initBroadcast() {
        final ActionReceiver receiver = new ActionReceiver();
        // Only broadcasts with the action "All" reach ActionReceiver, which then dispatches on
        // their "action" extra.
        AppContext.registerReceiver(receiver, new IntentFilter("All"));
        return this;
    }

}
