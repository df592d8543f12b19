/*
 * Singleton over the default SharedPreferences, built when the class loads, so AppContext must
 * already hold the application by then. One editor is kept and reused, and each put is applied at
 * once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.preference.PreferenceManager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private static SharedPreferences preferences;
    @SuppressLint({"CommitPrefEdits"})
    private static SharedPreferences.Editor editor;

    static {
        new PreferenceHelper();
    }

    public static PreferenceHelper instance;

    private PreferenceHelper() {
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext());
        editor = preferences.edit();
    }

    private final void applyChanges() {
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public final int getInt(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        editor.putBoolean(key, value);
        applyChanges();
    }

    public final boolean getBoolean(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key reads as true, not false.
        return preferences.getBoolean(key, true);
    }
}
