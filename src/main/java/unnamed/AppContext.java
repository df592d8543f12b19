/*
 * Process-wide static holder for the Application, with shortcuts to its context and to in-process
 * broadcasts through LocalBroadcastManager. setApplication must run first, since every other
 * method dereferences the stored application.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class AppContext {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static BroadcastReceiver registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
        // Returned so the caller can keep it for unregistering later.
        return receiver;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static boolean sendBroadcast(Intent intent) {
        // True when at least one registered receiver matched the intent.
        return LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(application);
    }
}
