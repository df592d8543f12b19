package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Settings for opening a database; the stored context is the application context.
 */
public class DatabaseConfig {

	public Context context;

	public DatabaseUpdateListener onUpdateListener;

	/**
	 * 数据库名
	 */
	public String dbName = "liteorm.db";
	/**
	 * 数据库版本
	 */
	public int dbVersion = 1;

	public boolean debug = false;

	public DatabaseConfig(Context context, String dbName) {
		// Keeps version 1, no debug and no update listener.
		this(context, dbName, false, 1, null);
	}

	@Override
	public String toString() {
		return "DataBaseConfig [mContext=" + context + ", mDbName=" + dbName
				+ ", mDbVersion=" + dbVersion + ", mOnUpdateListener="
				+ onUpdateListener + "]";
	}

	/**
	 * @param dbName    database name, the default is kept when empty
	 * @param debug     Debug
	 * @param dbVersion database version, used only when greater than 1
	 */
	public DatabaseConfig(Context context, String dbName, boolean debug,
						  int dbVersion, DatabaseUpdateListener onUpdateListener) {
		this.context = context.getApplicationContext();
		// An empty name leaves the default name in place.
		if (!TextUtils.isEmpty(dbName)) {
			this.dbName = dbName;
		}
		// Versions of 1 or less keep version 1.
		if (dbVersion > 1) {
			this.dbVersion = dbVersion;
		}
		this.debug = debug;
		this.onUpdateListener = onUpdateListener;
	}
}
