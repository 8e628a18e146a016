/*
 * Item decoration that gives every item the same pixel offsets, converted once from dp in the
 * constructor.
 */
package com.fenrimex.baselibrary.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrimex.baselibrary.util.UIUtil;

/**
 * RecyclerView 条目间距：左右各 horizontal dp，条目下方 vertical dp
 */
public class RecycleViewItemPadding extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;

    /**
     * @param horizontal 左右间距，dp
     * @param vertical   上下间距，dp
     */
    public RecycleViewItemPadding(int horizontal, int vertical) {
        this.horizontal = UIUtil.dip2px(horizontal);
        this.vertical = UIUtil.dip2px(vertical);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right get horizontal and the bottom gets vertical, while the top is always 0.
        // For example, (8, 4) at density 2 gives 16, 0, 16, 8 px.
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}
