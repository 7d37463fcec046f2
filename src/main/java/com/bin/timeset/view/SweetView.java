/*
 * Draws one stroked arc inside a rectangle inset by padding from the measured size. onMeasure
 * builds arcRect, which onDraw then uses. The worker thread advances startAngle and sweepAngle
 * through alternating grow and shrink phases. It moves to the next colour each time a shrink phase
 * ends.
 */
package com.bin.timeset.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bin.fzh.R;

/**
 * Spinning arc indicator. A background thread updates the angles and asks for a redraw about every
 * 50 ms. The thread starts when the view is attached and ends after it is detached.
 */
public class SweetView extends
		View implements
		Runnable {

	private Paint paint = new Paint();
	private RectF arcRect = null;
	private int startAngle = 0;
	private int sweepAngle = 0;
	private boolean growing = true;
	private int colorIndex = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int padding = 10;
	/**
	 * Cleared on detach; the worker loop checks it once per 50 ms tick.
	 */
	private boolean running = true;
	/**
	 * These are colour resource IDs, resolved through getResources().getColor whenever the paint
	 * colour changes.
	 */
	private int[] colors = new int[] { R.color.sweet_color_1,
			R.color.index_orange, R.color.sweet_color_3,
			R.color.sweet_color_4, R.color.index_bule, R.color.sweet_color_6 };

	public SweetView(Context context) {
		super(context);
		init();
	}

	public SweetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SweetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setColor(getResources().getColor(colors[colorIndex]));
		setBackgroundColor(getResources().getColor(R.color.white_text_color));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		new Thread(this).start();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
	}

	@Override
	public void run() {
		while (running) {
			try {
				// In the grow phase the tail moves 10 degrees and the head 30 degrees per tick.
				// Starting from 0, the sweep reaches 320 after 16 ticks. The next tick only flips
				// the phase.
				if (growing) {
					if (sweepAngle < 320) {
						sweepAngle += 20;
						startAngle += 10;
					} else {
						growing = false;
					}
				} else {
					// In the shrink phase the tail moves 30 degrees and the head 10 degrees, so
					// 320 drops to 20 in 15 ticks.
					if (sweepAngle > 20) {
						startAngle += (10 + 20);
						sweepAngle -= 20;
					} else {
						growing = true;
						colorIndex++;
						// The index wraps to 0 once it reaches colors.length (6), so the colours
						// cycle.
						if (colors.length - colorIndex <= 0) {
							colorIndex = 0;
						}
						paint.setColor(getResources()
								.getColor(colors[colorIndex]));
					}
				}
				// Keeps startAngle within 0 to 359, so repeated additions never grow it without
				// bound.
				startAngle = startAngle % 360;
				Thread.sleep(50);
				// postInvalidate is used because this runs off the UI thread.
				postInvalidate();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewWidth = measureWidth(widthMeasureSpec);
		viewHeight = measureHeight(heightMeasureSpec);
		// For example, a 200×120 exact spec gives an arc rectangle from (10,10) to (190,110).
		arcRect = new RectF(padding, padding, viewWidth - padding, viewHeight
				- padding);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Uses the spec size for AT_MOST or EXACTLY, and falls back to 100 only when the spec is
	 * UNSPECIFIED.
	 */
	private int measureHeight(int measureSpec) {
		int result = 100;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}

	private int measureWidth(int measureSpec) {
		int result = 100;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}
}
