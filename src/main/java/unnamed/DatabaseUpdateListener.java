package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Told when a database opens with a newer version than the one on disk.
 */
public interface DatabaseUpdateListener {
    /**
     * Called from SQLiteOpenHelper's onUpgrade; any table changes must be made through the db
     * given.
     */
    void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
}
