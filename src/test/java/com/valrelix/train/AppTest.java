package com.valrelix.train;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import kotlin.Pair;
import rx.Observable;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.PreferenceHelper;

/**
 * Runs the app in Robolectric against the API stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The base url is only read after start.
        server = new ApiServer(0, 60_000);
        server.start();
        System.setProperty("train.api.base", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A real start is a new process; Robolectric keeps the app's static state from test to test.
     */
    @Before
    public void newProcess() throws Exception {
        System.setProperty("train.api.base", server.getBaseUrl());
        // Reflection clears the login state a fresh process would start without. Stored
        // preferences are left as they are.
        setField(AccountManager.INSTANCE, "loggedIn", false);
        setField(AccountManager.INSTANCE, "account", null);
        // Every test starts as a first launch, so WelcomeActivity routes to SplashActivity.
        PreferenceHelper.instance.putBoolean(AppConfig.INSTANCE.getSplashFlagKey(), true);
    }

    protected static void setField(Object target, String name, Object value) throws Exception {
        // Only fields declared on the target's own class are found. An inherited field throws
        // NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Runs the main looper until done holds, for at most about 10 s. */
    protected static void idleUntil(BooleanSupplier done) {
        // 2000 rounds of 5 ms sleep is about 10 s plus the idling time. A condition that already
        // holds returns without idling.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the last round, so a final idle that satisfies it still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The url that an intent for WebActivity opens. */
    protected static String webUrl(Intent intent) {
        try {
            Object extra = intent.getSerializableExtra("extra");
            Field args = extra.getClass().getDeclaredField("args");
            args.setAccessible(true);
            // The url must be the first Pair passed to createIntent. Only that Pair's second
            // element is read.
            return (String) ((Pair[]) args.get(extra))[0].getSecond();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The call's answer, or its error, once the main looper has delivered it. */
    protected static Object await(Observable<?> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        // The value and the error go into the same reference. A call that delivers only null or
        // completes empty makes idleUntil time out.
        call.subscribe(result::set, result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** Starts a session on the stand-in and saves the account, as a login does. */
    protected static void signIn(String phone) {
        await(ApiService.INSTANCE.sendVerifyCode(phone));
        await(ApiService.INSTANCE.login(phone, server.lastCode(phone)));
        Account account = new Account();
        account.setPhone(phone);
        AccountManager.INSTANCE.saveAccount(account);
    }
}
