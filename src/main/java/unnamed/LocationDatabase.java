/*
 * Singleton that names the bundled location database file and copies it into place on a background
 * thread through CopyDatabaseTask, which calls getDatabaseFile to find the target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class LocationDatabase {

    static {
        // The constructor stores itself in instance, so instance is set as soon as the class
        // loads.
        new LocationDatabase();
    }

    public static LocationDatabase instance;

    private LocationDatabase() {
        instance = this;
    }

    public final File getDatabaseFile(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        File file = context.getDatabasePath("location.db");
        Intrinsics.checkExpressionValueIsNotNull(file, "context.getDatabasePath(\"location.db\")");
        return file;
    }

    /**
     * Runs the copy on a new thread with the task; onComplete may be null.
     */
    public final void copyDatabase(Context context, Function0<Unit> onComplete) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Starts a new non-daemon thread at once with the default name and priority, so
        // copyDatabase returns before the copy ends.
        ThreadsKt.thread(true, false, null, null, -1, (Function0) new CopyDatabaseTask(context, onComplete));
    }

    public static void copyDatabase$default(LocationDatabase locationDatabase, Context context, Function0 onComplete, int i, Object obj) {
        if ((i & 2) != 0) {
            onComplete = null;
        }
        locationDatabase.copyDatabase(context, onComplete);
    }
}
