/*
 * Callback for an item long press, given its position and an id.
 */
package com.fenrimex.baselibrary.recycler;

/**
 * 长按监听
 */

public interface OnItemLongClickListener {
    void onItemLongClickListener(int position, int id);
}
