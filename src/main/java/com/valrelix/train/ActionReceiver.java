/*
 * Turns broadcasts carrying an "action" string extra into event-bus events; only "TokenExpired" is
 * handled, and it publishes a TokenExpiredEvent.
 */
package com.valrelix.train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EventBus;
import unnamed.TokenExpiredEvent;

public final class ActionReceiver extends BroadcastReceiver {
    ActionReceiver() {}

    @Override public void onReceive(final Context context, final Intent intent) {
        final String string = intent.getStringExtra("action");
        // A missing extra is dropped here, since a switch on a null string would throw.
        if (string == null) {
            return;
        }
        switch (string) {
            case "TokenExpired":
                EventBus.INSTANCE.publish(new TokenExpiredEvent());
                break;
        }
    }
}
