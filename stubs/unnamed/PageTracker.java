package unnamed;

import android.app.Activity;

/**
 * Stand-in for the analytics service's page tracker (not served): it records the page in front
 * and sends nothing.
 */
public final class PageTracker {
    static String resumedPage;

    private PageTracker() {}

    public static void onResume(Activity activity) {
        resumedPage = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        resumedPage = null;
    }
}
