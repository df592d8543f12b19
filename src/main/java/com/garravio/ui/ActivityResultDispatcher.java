/*
 * Lets any Context, not only an Activity, start an Intent for a result. startForResult registers a
 * listener under a fresh request code and launches BridgeActivity, which starts the real Intent
 * and hands the result back to dispatchResult; that call removes the listener and notifies it. The
 * single instance and the listener table are static and shared by all callers.
 */
package com.garravio.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SparseArrayCompat;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityResultDispatcher {

    public static ActivityResultDispatcher instance;
    /**
     * Codes start at 1 and each call takes the next, so pending requests do not share a code.
     */
    private static AtomicInteger requestCodes;
    private static SparseArrayCompat<ResultListener> listeners;

    // the constructor stores itself as the shared instance
    static {
        new ActivityResultDispatcher();
    }

    private ActivityResultDispatcher() {
        instance = this;
        requestCodes = new AtomicInteger(1);
        listeners = new SparseArrayCompat<>();
    }

    /**
     * Starts the intent for a result through BridgeActivity; the listener gets that result.
     */
    public final void startForResult(Context context, Intent intent, ResultListener listener) {
        int requestCode = requestCodes.getAndIncrement();
        listeners.put(requestCode, listener);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the bridge.
        context.startActivity(new Intent(context, BridgeActivity.class).putExtra("intent", intent).putExtra("requestCode", requestCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        ResultListener listener = (ResultListener) listeners.get(requestCode);
        if (listener != null) {
            // Removed before notifying, so each listener fires at most once and unknown or
            // repeated codes are ignored.
            listeners.remove(requestCode);
            listener.onResult(resultCode, data);
            switch (resultCode) {
                // -1 is Activity.RESULT_OK: onData runs only on success, after onResult, which
                // runs for every result.
                case -1:
                    listener.onData(data);
                default:
            }
        }
    }

    public interface ResultListener {
        void onResult(int resultCode, Intent data);

        void onData(Intent data);
    }
}
