/*
 * Draws a filled translucent pie that covers less of the circle as a percentage rises.
 * setProgressCurrent turns the percentage into degrees and asks for a redraw. Each onDraw rebuilds
 * the circle from the measured size and then draws the arc.
 */
package com.fenrimex.gamebox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenrimex.baselibrary.util.UIUtil;

public class GameCacheProgress extends View {

    private Paint paintBg;

    //长和宽
    private int windowsWidth = 0;
    private int windowsHeight = 0;
    /**
     * 中心点x坐标
     */
    private int cx = 0;
    /**
     * 中心点y坐标
     */
    private int cy = 0;
    /**
     * 半径
     */
    private int radius = 0;

    /**
     * Progress in degrees, 0 to 360 for percentages 0 to 100, not the raw percentage.
     */
    private float progressCurrent = 0;

    private RectF rectF = new RectF();

    public GameCacheProgress(Context context) {
        this(context, null);
    }

    public GameCacheProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameCacheProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setStyle(Paint.Style.FILL);
        paintBg.setColor(Color.parseColor("#88000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //长和宽
        windowsWidth = getMeasuredWidth();
        windowsHeight = getMeasuredHeight();
        //中心点x坐标
        cx = windowsWidth / 2;
        //中心点y坐标
        cy = windowsHeight / 2;
        //半径
        radius = cx  -  UIUtil.dip2px(3);

        // Bounding square of the circle. The radius comes from the width alone, 3dp less than half
        // of it, so the circle keeps a 3dp gap at the left and right edges.
        rectF.left = cx - radius;
        rectF.top = cy - radius;
        rectF.right = cx + radius;
        rectF.bottom = cy + radius;

        // The sweep is progress minus 360, starting at the top (-90). 0 percent gives -360, 25
        // percent gives 90 - 360 = -270, and 100 percent gives 0, which draws nothing.
        canvas.drawArc(rectF, -90, progressCurrent - 360, true, paintBg);
    }

    public void setProgressCurrent(float current){
        // Takes a percentage, so 50 becomes 50 * 3.6 = 180 degrees. The value is not clamped.
        this.progressCurrent = current * (360f / 100f);
        invalidate();
    }
}
