/*
 * Long-click callback given the item and its position, returning a boolean to the caller.
 */
package com.garravio.base.ui.base;

public interface ItemLongClickListener<T> {
    boolean onItemLongClick(int position, T item);
}
