/*
 * Paints a game card background in code: a darker rounded underlay, a lighter rounded shape over
 * it, then three copies of one decoration image. Both colours are hex strings kept without '#',
 * and setColor swaps them and redraws. Sizes and positions are fixed dp values, so only the width
 * follows the measured size.
 */
package com.fenrimex.gamebox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenrimex.baselibrary.util.StringUtils;
import com.fenrimex.baselibrary.util.UIUtil;
import com.fenrimex.gamebox.R;

public class GameItemBg extends View {


    private Paint paint;
    private RectF rectF;

    /**
     * Default top colour and underlay colour. If a string is still unreadable by Color.parseColor
     * after '#' is prepended, it throws inside onDraw.
     */
    private String color = "8D92AE";
    private String colorBg = "566C83";

    /**
     * Reused rectangles: rectFBg for the underlay and rectFSrc for each image box in turn.
     */
    private RectF rectFBg;
    private RectF rectFSrc;

    public GameItemBg(Context context) {
        this(context, null);
    }

    public GameItemBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameItemBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        rectF = new RectF();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        rectFBg = new RectF();
        rectFSrc = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthResult, heightResult;
        // The spec size wins in every mode. EXACTLY takes it directly, and getDefaultSize returns
        // it for AT_MOST and returns the passed size, also the spec size here, for UNSPECIFIED. So
        // wrap_content fills the space offered.
        if (widthMode == MeasureSpec.EXACTLY){
            widthResult = widthSize;
        }else{
            widthResult = getDefaultSize(widthSize, widthMeasureSpec);
        }
        if (heightMode == MeasureSpec.EXACTLY){
            heightResult = heightSize;
        }else {
            heightResult = getDefaultSize(heightSize, heightMeasureSpec);
        }

        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shapes are drawn first so the images land on top of them.
        int layoutHeight = getMeasuredHeight();
        int layoutWidth = getMeasuredWidth();

        //背景底部
        canvasBg(canvas, layoutWidth, layoutHeight);

        //画图
        canvasBitmap(canvas);

    }

    /**
     * 画背景和底部
     * @param canvas
     */
    private void canvasBg(Canvas canvas, int layoutWidth, int layoutHeight){
        // The underlay runs from 3dp in on the left down to 100dp. The top shape drawn next spans
        // the full width from 0 to 96dp, so only a 4dp band of colorBg shows below it.
        rectFBg.top = 0;
        rectFBg.left = UIUtil.dip2px(3);
        rectFBg.right = layoutWidth;
        rectFBg.bottom = UIUtil.dip2px(100);
        paint.setColor(Color.parseColor("#" + colorBg));
        canvas.drawRoundRect(rectFBg, UIUtil.dip2px(45), UIUtil.dip2px(45), paint);

        rectF.top = 0;
        rectF.left = 0;
        rectF.right = layoutWidth;
        rectF.bottom = UIUtil.dip2px(96);
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawRoundRect(rectF, UIUtil.dip2px(45), UIUtil.dip2px(45), paint);
    }

    /**
     * 画位图
     * @param canvas
     */
    private void canvasBitmap(Canvas canvas){
        // Each image is scaled into a dp box: 216-236 across by 45-65 down, then 290-314 by 14-38,
        // then 279-297 by 70-87. The null source rectangle means the whole bitmap is used.
        rectFSrc.top = UIUtil.dip2px(45);
        rectFSrc.left = UIUtil.dip2px(216);
        rectFSrc.bottom = UIUtil.dip2px(65);
        rectFSrc.right = UIUtil.dip2px(236);
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.game_item_adorn);
        canvas.drawBitmap(src, null, rectFSrc, null);

        rectFSrc.top = UIUtil.dip2px(14);
        rectFSrc.left = UIUtil.dip2px(290);
        rectFSrc.bottom = UIUtil.dip2px(38);
        rectFSrc.right = UIUtil.dip2px(314);
        src = BitmapFactory.decodeResource(getResources(), R.drawable.game_item_adorn);
        canvas.drawBitmap(src, null, rectFSrc, null);

        rectFSrc.top = UIUtil.dip2px(70);
        rectFSrc.left = UIUtil.dip2px(279);
        rectFSrc.bottom = UIUtil.dip2px(87);
        rectFSrc.right = UIUtil.dip2px(297);
        src = BitmapFactory.decodeResource(getResources(), R.drawable.game_item_adorn);
        canvas.drawBitmap(src, null, rectFSrc, null);
    }

    public void setColor(String color, String colorBg){
        // Null or empty input restores the matching default rather than keeping the previous
        // colour.
        if (!StringUtils.isEmpty(color)){
            this.color = color;
        }else {
            this.color = "8D92AE";
        }

        if (!StringUtils.isEmpty(colorBg)){
            this.colorBg = colorBg;
        }else {
            this.colorBg = "566C83";
        }

        invalidate();
    }
}
