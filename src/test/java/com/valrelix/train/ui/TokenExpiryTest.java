/*
 * Checks that an expired session logs the user out and sends them to LoginActivity. This is tested
 * both when an API answer reaches the index and when the expiry broadcast reaches a web page. The
 * shared check waits for the activity to finish, then confirms that the account is cleared in
 * memory and, after a simulated restart, in storage too.
 */
package com.valrelix.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.valrelix.train.AppTest;
import com.valrelix.train.ui.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import kotlin.TuplesKt;
import unnamed.AccountManager;

public class TokenExpiryTest extends AppTest {
    private void loggedOutToLogin(ActivityController<? extends Activity> controller) throws Exception {
        // Expiry is handled asynchronously, so the test waits for the finish before checking login
        // state and the started intent.
        idleUntil(() -> controller.get().isFinishing());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        newProcess();
        AccountManager.INSTANCE.restoreAccount();
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void expiredAnswerSendsTheIndexToLogin() throws Exception {
        ApiServer open = server;
        // Swapped in for the shared server with 1 in place of 60_000. The finally block stops it
        // and restores the shared server for later tests.
        server = new ApiServer(0, 1);
        try {
            server.start();
            System.setProperty("train.api.base", server.getBaseUrl());
            signIn("13800000005");
            // Lets time pass after sign-in, before the index makes its first call.
            Thread.sleep(10);
            // the index's update check is answered with 10001
            loggedOutToLogin(Robolectric.buildActivity(IndexActivity.class).setup());
        } finally {
            server.stop();
            server = open;
        }
    }

    @Test
    public void expiryBroadcastSendsTheWebPageToLogin() throws Exception {
        signIn("13800000006");
        Intent page = WebActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "在线咨询", TuplesKt.to("url", "https://m.training.example/a.html"));
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page).setup();
        // Sent on the "All" action through the local broadcast manager, the same path the
        // application's receiver listens on.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
        loggedOutToLogin(controller);
    }
}
