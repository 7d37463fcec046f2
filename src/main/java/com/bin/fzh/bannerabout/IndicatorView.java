/*
 * Draws a row of count outlined dots spaced three radii apart, plus a filled selected dot that
 * slides between them. A pager callback feeds updateOffset with the page and scroll fraction,
 * which sets the selected dot's x offset and redraws. Radius, count and the three colours come
 * from styled attributes, with defaults 12, 6, red, white and black.
 */
package com.bin.fzh.bannerabout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bin.fzh.ResourceIds;

public class IndicatorView extends View{
    private int selectedOffset;
    private int radius = 12;
    private int count = 6;

    /**
     * Fixed centre y for every dot, in pixels.
     */
    private static final int CIRCLE_Y = 30;

    private Paint strokePaint;
    private Paint fillPaint;
    private Paint selectedPaint;

    private int selectedColor;
    private int normalColor;
    private int strokeColor;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,ResourceIds.Styleable.ViewPagerIndication);
        radius = a.getInteger(3, 12);
        count = a.getInteger(4, 6);
        selectedColor = a.getColor(0, Color.RED);
        normalColor = a.getColor(2, Color.WHITE);
        strokeColor = a.getColor(1, Color.BLACK);
        a.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(normalColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
    }

    /**
     * Worked example: width 400, count 6 and radius 12 give X0 = 200 - 5*1.5*12 = 110, so the dots
     * sit at 110, 146, ..., 290, centred on 200.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // X of the first circle, so that the row of circles is centred
        int X0 = (int) (getMeasuredWidth() / 2 - (count - 1) * 1.5 * radius);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(radius * i * 3 + X0,CIRCLE_Y, radius, fillPaint);
            canvas.drawCircle(radius * i * 3 + X0,CIRCLE_Y, radius, strokePaint);
        }
        canvas.drawCircle(selectedOffset + X0,CIRCLE_Y, radius, selectedPaint);
    }

    public void setNum(int num) {
        this.count = num;
    }

    public void updateOffset(int position,float positionOffset){
        // For example, radius 12, position 2 and offset 0.5 give 72 + 18 = 90 past X0. On the last
        // page the fraction is skipped, so the dot stays on the last circle.
        selectedOffset = position * 3 * radius;
        if(position != count - 1){
            selectedOffset += (int)(3.0f*positionOffset*radius);
        }
        invalidate();
    }
}
