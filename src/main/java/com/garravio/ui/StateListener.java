/*
 * Callback pair for being told when something is shown or hidden.
 */
package com.garravio.ui;

public interface StateListener {
    void onShown();

    void onHidden();
}
