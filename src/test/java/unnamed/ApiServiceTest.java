/*
 * Calls ApiService directly against local ApiServer instances and reads each result through await,
 * which returns either the response or the error. It covers login with a sent code, server
 * refusals as ApiException with the server's message, and the fields sent by a sign-up and an
 * update check. It also covers session expiry as TokenExpiredException plus broadcast and bus
 * event, UTF-8 decoding of a reply without charset, the loading transformer hiding on the main
 * thread, and an unreachable server giving NetworkException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.garravio.ui.StateListener;

import com.google.gson.JsonObject;
import com.valrelix.train.AppTest;

import org.junit.Test;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ApiServiceTest extends AppTest {
    private static final String PHONE = "13800138000";
    private final ApiService api = ApiService.INSTANCE;

    /** Logs in against the given stand-in and saves the account with user id 7, as the app does. */
    private void logIn(ApiServer on) {
        // The code is read from the server passed in, so this works against any instance.
        assertTrue(await(api.sendVerifyCode(PHONE)) instanceof BaseResponse);
        assertTrue(await(api.login(PHONE, on.lastCode(PHONE))) instanceof LoginResponse);
        Account account = new Account();
        // Id 7 comes back as userId in the sign-up body checked below.
        account.setId(7);
        account.setPhone(PHONE);
        AccountManager.INSTANCE.saveAccount(account);
    }

    private static void assertError(Class<?> type, String message, Object result) {
        // The result is also the assertion message, so a failure shows what came back instead.
        assertTrue(String.valueOf(result), type.isInstance(result));
        assertEquals(message, ((Throwable) result).getMessage());
    }

    @Test
    public void codeSentThenUsedLogsIn() {
        logIn(server);
    }

    @Test
    public void wrongCodeAndMalformedMobileAreRefused() {
        await(api.sendVerifyCode(PHONE));
        // Picks a code that differs from the one issued: if the server issued 000000, 000001 is
        // used.
        String wrong = "000000".equals(server.lastCode(PHONE)) ? "000001" : "000000";
        assertError(ApiException.class, "验证码错误", await(api.login(PHONE, wrong)));
        // A seven-digit mobile is refused with the server's own message.
        assertError(ApiException.class, "请输入正确的手机号", await(api.sendVerifyCode("1380013")));
    }

    @Test
    public void signUpAndUpdateCheckAreRecorded() {
        logIn(server);
        int signUps = server.getSignUps().size(), checks = server.getUpdateChecks().size();
        // The arguments appear in the recorded body as name, phone, sex and age. userId comes from
        // the saved account.
        assertTrue(await(api.submitProfile("张三", PHONE, 1, 51)) instanceof BaseResponse);
        List<JsonObject> recorded = server.getSignUps();
        assertEquals(signUps + 1, recorded.size());
        JsonObject s = recorded.get(signUps);
        assertEquals("张三", s.get("name").getAsString());
        assertEquals(PHONE, s.get("phone").getAsString());
        assertEquals(1, s.get("sex").getAsInt());
        assertEquals(51, s.get("age").getAsInt());
        assertEquals(7, s.get("userId").getAsLong());
        assertTrue(await(api.checkUpdate("com.valrelix.train")) instanceof BaseResponse);
        assertEquals(checks + 1, server.getUpdateChecks().size());
        assertEquals("com.valrelix.train", server.getUpdateChecks().get(checks).get("pkg").getAsString());
    }

    @Test
    public void expiredSessionFailsAndIsBroadcast() throws Exception {
        // A separate server with 1 in place of 60_000. The finally block stops it, and also
        // removes the receiver and subscription so later tests see neither.
        ApiServer shortLived = new ApiServer(0, 1);
        shortLived.start();
        AtomicInteger broadcasts = new AtomicInteger(), events = new AtomicInteger();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if ("TokenExpired".equals(intent.getStringExtra("action"))) broadcasts.incrementAndGet();
            }
        };
        // Registered through AppContext and unregistered in finally through its
        // LocalBroadcastManager.
        AppContext.registerReceiver(receiver, new IntentFilter("All"));
        Subscription sub = EventBus.INSTANCE.getObservable().ofType(TokenExpiredEvent.class).subscribe(e -> events.incrementAndGet());
        try {
            System.setProperty("train.api.base", shortLived.getBaseUrl());
            logIn(shortLived);
            Thread.sleep(10);
            assertTrue(await(api.submitProfile("张三", PHONE, 1, 51)) instanceof TokenExpiredException);
            // One broadcast; Robolectric reuses the LocalBroadcastManager singleton, so every earlier
            // test's App.onCreate receiver is still registered and each publishes a TokenExpiredEvent.
            idleUntil(() -> broadcasts.get() == 1);
            // Events per broadcast depend on how many receivers earlier tests left behind, so the
            // count is measured here, not fixed. The second expiry must add the same number again.
            int perBroadcast = events.get();
            assertTrue(perBroadcast > 0);
            assertTrue(await(api.checkUpdate("com.valrelix.train")) instanceof TokenExpiredException);
            idleUntil(() -> broadcasts.get() == 2);
            assertEquals(2 * perBroadcast, events.get());
            // The expired call adds no sign-up to the server's record.
            assertTrue(shortLived.getSignUps().isEmpty());
        } finally {
            sub.unsubscribe();
            AppContext.getLocalBroadcastManager().unregisterReceiver(receiver);
            shortLived.stop();
        }
    }

    @Test
    public void replyWithoutCharsetIsReadAsUtf8() {
        // Built directly so that parseNetworkResponse can be called; both callbacks do nothing.
        JsonRequest<BaseResponse> request = new JsonRequest<>(new ApiRequestBody(new SendVerifyCodeRequest(PHONE), server.getBaseUrl()), r -> {}, e -> {});
        byte[] body = "{\"code\":0,\"msg\":\"发送成功\"}".getBytes(StandardCharsets.UTF_8);
        // The Content-Type has no charset. Volley defaults a missing charset to ISO-8859-1, so
        // reading the Chinese message correctly shows that the request decodes as UTF-8.
        NetworkResponse reply = new NetworkResponse(200, body, Collections.singletonMap("Content-Type", "application/json"), false);
        assertEquals("发送成功", request.parseNetworkResponse(reply).result.getMsg());
    }

    @Test
    public void loadingIsHiddenOnTheMainThread() {
        AtomicReference<Thread> hiddenOn = new AtomicReference<>();
        StateListener loading = new StateListener() {
            @Override public void onShown() {}
            @Override public void onHidden() { hiddenOn.set(Thread.currentThread()); }
        };
        // The source emits on an io thread. onHidden must still run on the main looper's thread,
        // which idleUntil drains.
        Observable.just(1).subscribeOn(Schedulers.io()).compose(RxHelper.loadingTransformer(loading)).subscribe();
        idleUntil(() -> hiddenOn.get() != null);
        assertSame(Looper.getMainLooper().getThread(), hiddenOn.get());
    }

    @Test
    public void unreachableServerGivesNetworkException() throws Exception {
        // Same closed-port trick: nothing listens on the port once the socket is closed.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("train.api.base", "http://127.0.0.1:" + port + "/api/");
        Object result = await(api.sendVerifyCode(PHONE));
        assertTrue(String.valueOf(result), result instanceof NetworkException);
        // The exception must carry a non-empty message.
        assertFalse(((Throwable) result).getMessage().isEmpty());
    }
}
