/*
 * Application entry that lets Tinker's loader load patches, then delegates to App by class name.
 */
package com.valrelix.train;

import com.tencent.tinker.loader.app.TinkerApplication;

public final class TinkerApp extends TinkerApplication {
    public TinkerApp() {
        super(7, "com.valrelix.train.App", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
