/*
 * Login screen contract: show a given phone number and react to a successful login.
 */
package com.valrelix.train.ui.mine;

import com.garravio.base.ui.base.MvpRegistry;

public interface LoginView extends MvpRegistry.LifecycleHelperProvider {
    void fillPhone(String phone);

    void onLoginSuccess();
}
