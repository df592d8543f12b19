package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Singleton created when the class loads; instance is set by the constructor.
 */
public final class LocationDatabase {

    static {
        new LocationDatabase();
    }

    public static LocationDatabase instance;

    private LocationDatabase() {
        instance = this;
    }

    public final File getDatabaseFile(Context context) {
        acd.b(context, "context");

        File file = context.getDatabasePath("location.db");
        acd.a(file, "context.getDatabasePath(\"location.db\")");
        return file;
    }

    /**
     * Runs the copy through abp with the task; onComplete may be null.
     */
    public final void copyDatabase(Context context, abt<aau> onComplete) {
        acd.b(context, "context");

        abp.a(false, false, null, null, 0, (abt) new CopyDatabaseTask(context, onComplete), 31, null);
    }

    public static void copyDatabase$default(LocationDatabase locationDatabase, Context context, abt abt, int i, Object obj) {
        // Bit 2 of the mask marks onComplete as omitted, making it null.
        if ((i & 2) != 0) {
            abt = (abt) null;
        }
        locationDatabase.copyDatabase(context, abt);
    }
}
