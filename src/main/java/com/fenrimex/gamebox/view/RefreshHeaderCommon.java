/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that only displays the
 * inflated refresh_header layout. Every callback is empty, so the header shows no drag progress or
 * state change of its own. The layout moves it in Translate style.
 */
package com.fenrimex.gamebox.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrimex.gamebox.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshHeaderCommon extends LinearLayout implements RefreshHeader {

    public RefreshHeaderCommon(Context context) {
        this(context, null);
    }

    public RefreshHeaderCommon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderCommon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = View.inflate(context, R.layout.refresh_header, null);
        // The inflated layout must be added as a child here because View.inflate was given no
        // parent.
        addView(view);
    }


    @NonNull
    @Override
    public View getView() {
        // The refresh layout uses this view itself as the header.
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returning 0 lets the layout close the header as soon as a refresh ends, without waiting
        // for a finish animation.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide with the content as it is pulled, rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate;
    }
}
