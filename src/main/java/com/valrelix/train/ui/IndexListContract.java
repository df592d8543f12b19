/*
 * Marks the index list view as able to supply a lifecycle helper.
 */
package com.valrelix.train.ui;

import com.garravio.base.ui.base.MvpRegistry;

public interface IndexListContract extends MvpRegistry.LifecycleHelperProvider {
}
