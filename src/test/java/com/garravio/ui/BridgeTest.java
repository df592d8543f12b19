/*
 * Checks the start-for-result bridge: ActivityResultDispatcher starts BridgeActivity, which starts
 * the real intent and, on its result, finishes and hands the code and data to the listener kept
 * for that request. The tests cover the order of the callbacks, null data, a bridge recreated
 * before the result arrives, and a listener being dropped after its one result.
 */
package com.garravio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Records every callback in order, so tests can check both what arrived and in which sequence.
     */
    private final List<Object> got = new ArrayList<>();

    private final ActivityResultDispatcher.ResultListener listener = new ActivityResultDispatcher.ResultListener() {
        @Override
        public void onResult(int resultCode, Intent data) {
            got.add(resultCode);
        }

        @Override
        public void onData(Intent data) {
            got.add(data);
        }
    };

    /**
     * Runs one full round: the dispatcher starts the bridge from the application, the bridge
     * starts the pick intent, and the result is fed back to the bridge, which must then finish.
     */
    private void answer(int resultCode, Intent data) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        ActivityResultDispatcher.instance.startForResult(RuntimeEnvironment.getApplication(), pick, listener);
        Intent bridgeIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, bridgeIntent).setup().get();
        Intent started = shadowOf(bridge).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, started.getAction());
        shadowOf(bridge).receiveResult(started, resultCode, data);
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void recreatedBridgeWaitsForTheActivityItStarted() {
        ActivityResultDispatcher.instance.startForResult(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PICK), listener);
        ActivityController<BridgeActivity> bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent started = shadowOf(bridge.get()).getNextStartedActivity();
        bridge.recreate();
        // The recreated bridge must not start the pick again; it keeps waiting for the first one.
        assertNull(shadowOf(bridge.get()).getNextStartedActivity());
        shadowOf(bridge.get()).receiveResult(started, Activity.RESULT_CANCELED, null);
        // The result of the pick started before recreation still reaches the listener.
        assertEquals(Activity.RESULT_CANCELED, got.get(0));
    }

    @Test
    public void resultReachesTheListenerKeptForItsCode() {
        Intent data = new Intent().putExtra("k", "v");
        answer(Activity.RESULT_OK, data);
        // With data, onResult comes first with the code and onData second with the intent.
        assertEquals(2, got.size());
        assertEquals(Activity.RESULT_OK, got.get(0));
        assertEquals("v", ((Intent) got.get(1)).getStringExtra("k"));
        got.clear();
        answer(Activity.RESULT_CANCELED, null);
        // With null data, only onResult is called.
        assertEquals(1, got.size());
        assertEquals(Activity.RESULT_CANCELED, got.get(0));
        // a listener is kept for one result only
        got.clear();
        ActivityResultDispatcher.instance.dispatchResult(1, Activity.RESULT_OK, data);
        // Fails with the unexpected entries in its message if anything arrived.
        assertNull(got.isEmpty() ? null : got);
    }
}
