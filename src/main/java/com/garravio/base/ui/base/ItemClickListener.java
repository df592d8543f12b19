/*
 * Callback that receives a clicked item together with its position.
 */
package com.garravio.base.ui.base;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
