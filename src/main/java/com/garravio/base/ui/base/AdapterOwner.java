package com.garravio.base.ui.base;

import unnamed.ItemAdapter;

public interface AdapterOwner<T> {
    ItemAdapter getAdapter();

    /**
     * Static helper that refreshes the whole list through the owner's adapter.
     */
    final class AdapterOwnerDelegate {
        public static <T> void notifyDataSetChanged(AdapterOwner<T> owner) {
            owner.getAdapter().notifyDataSetChanged();
        }
    }
}
