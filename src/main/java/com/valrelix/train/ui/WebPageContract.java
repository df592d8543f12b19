/*
 * Marks the web page view as able to supply a lifecycle helper.
 */
package com.valrelix.train.ui;

import com.garravio.base.ui.base.MvpRegistry;

public interface WebPageContract extends MvpRegistry.LifecycleHelperProvider {

}
