/*
 * Callback for an item click, given its position and an id.
 */
package com.fenrimex.baselibrary.recycler;

/**
 * 点击监听
 */

public interface OnItemClickListener{
    void onItemClickListener(int position, int id);
}
