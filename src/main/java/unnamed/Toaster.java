/*
 * Shows toasts from any thread by posting to the main looper. One Toast is reused, so a new
 * message replaces the one on screen instead of queueing behind it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Toaster {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(CharSequence text) {
        // 0 is Toast.LENGTH_SHORT.
        showWithDuration(text, 0);
    }

    public static void showWithDuration(final CharSequence text, final int duration) {
        mainHandler.post(new Runnable() {
            public void run() {
                // The first call creates the shared Toast; later calls only update its text and
                // duration before showing it again.
                if (toast == null) {
                    Toaster.makeToast(text, duration);
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        });
    }

    private static void makeToast(CharSequence text, int duration) {
        toast = Toast.makeText(AppContext.getAppContext(), text, duration);
        toast.show();
    }
}
