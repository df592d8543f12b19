/*
 * Writes error, warning and debug lines under the single tag below, so they can all be filtered
 * together in logcat.
 */
package unnamed;

import android.util.Log;

/**
 * The app's one logger, over android.util.Log.
 */
public final class Logger {
    private static final String TAG = "train";

    private Logger() {}

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }

    public static void warn(Throwable e, String message) {
        Log.w(TAG, message, e);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
