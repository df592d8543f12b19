/*
 * Checks what the application sets up at start: its class and the context holder, a default time
 * zone of UTC+8, a location database copied in the background, and a receiver on the "All" action
 * that republishes TokenExpired on the event bus. It also checks that the copy is skipped once the
 * file exists, and that restore logs in only a saved account.
 */
package com.valrelix.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppContext;
import unnamed.EventBus;
import unnamed.LocationDatabase;
import unnamed.TokenExpiredEvent;

public class StartTest extends AppTest {
    @Test
    public void appStartsThroughTinker() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(TinkerApp.class, app.getClass());
        assertEquals(app, AppContext.getApplication());
        assertEquals(DateTimeZone.forOffsetHours(8), DateTimeZone.getDefault());
        File db = LocationDatabase.instance.getDatabaseFile(app);
        // The copy runs off the main thread, so the test waits up to about 10 s for a non-empty
        // file.
        idleUntil(() -> db.length() > 0);
        // the "All" receiver turns TokenExpired into a page event
        List<Object> events = new ArrayList<>();
        EventBus.INSTANCE.getObservable().subscribe(events::add);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("All").putExtra("action", "Other"));
        shadowOf(Looper.getMainLooper()).idle();
        // Any action other than TokenExpired publishes nothing.
        assertTrue(events.isEmpty());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
        idleUntil(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof TokenExpiredEvent);
    }

    @Test
    public void locationDatabaseIsCopiedOnlyOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File db = LocationDatabase.instance.getDatabaseFile(app);
        idleUntil(() -> db.length() > 0);
        // Shrinks the file to one byte, so any second copy would change its length.
        java.nio.file.Files.write(db.toPath(), new byte[] {1});
        LocationDatabase.copyDatabase$default(LocationDatabase.instance, app, null, 2, null);
        // A fixed wait, because the copy may run asynchronously. A length that is still one means
        // no copy happened.
        Thread.sleep(200);
        assertEquals(1, db.length());
    }

    @Test
    public void restartRestoresOnlyASignedInAccount() throws Exception {
        signIn("13800000001");
        // newProcess clears the in-memory login fields, so isLoggedIn after restoreAccount depends
        // only on what was stored.
        newProcess();
        AccountManager.INSTANCE.restoreAccount();
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        AccountManager.INSTANCE.clearAccount();
        newProcess();
        AccountManager.INSTANCE.restoreAccount();
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }
}
