/*
 * Lets any type that exposes a DelegationAdapter refresh it through one static helper that calls
 * notifyDataSetChanged on that adapter.
 */
package com.garravio.base.ui.base;

import unnamed.DelegationAdapter;

public interface AdapterOwner<T> {
    DelegationAdapter getAdapter();

    final class AdapterOwnerDelegate {
        public static <T> void notifyDataSetChanged(AdapterOwner<T> owner) {
            owner.getAdapter().notifyDataSetChanged();
        }
    }
}
