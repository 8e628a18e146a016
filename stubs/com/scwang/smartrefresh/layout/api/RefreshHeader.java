/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling
 * down and refreshing, and the callbacks the layout makes on it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();

    /** Once the header is measured: its height and how far it may be pulled. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** While pulled or moving back: offset is how far the content is moved down. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger was lifted far enough down to refresh. */
    void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    /** Refreshing starts: the header may start its animation. */
    void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight);

    /** Refreshing ended; returns how many milliseconds the header stays before it hides. */
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * The stub layout never calls this, isSupportHorizontalDrag, setPrimaryColors or
     * getSpinnerStyle; the library calls them while dragging and laying out the header.
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void setPrimaryColors(int... colors);

    SpinnerStyle getSpinnerStyle();
}
