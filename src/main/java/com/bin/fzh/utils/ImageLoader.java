/*
 * Renders a captcha string into a 130 x 48 bitmap. Each character gets its own random dark colour
 * and a small vertical jitter, and then four random lines are drawn over the text. The shared
 * instance keeps one Random, so every call draws a different image, even for the same code.
 */
package com.bin.fzh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a captcha code as a small image: the code text on a light background with a few noise
 * lines.
 */
public class ImageLoader {

	private static final int WIDTH = 130;
	private static final int HEIGHT = 48;

	private static ImageLoader instance;

	private final Random random = new Random();

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public Bitmap getBitmap(String code) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(32);
		paint.setFakeBoldText(true);
		if (code != null) {
			float x = 10;
			for (int i = 0; i < code.length(); i++) {
				// Channels below 150 keep the text darker than the 238 grey background. Noise
				// lines may go up to 199, so they are lighter than the text on average.
				paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
				String c = String.valueOf(code.charAt(i));
				// The baseline is 34 plus a jitter from -4 to 3, which keeps the 32 px text inside
				// the 48 px height. A null code gives only the background and lines.
				canvas.drawText(c, x, 34 + random.nextInt(8) - 4, paint);
				x += paint.measureText(c) + 8;
			}
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

}
