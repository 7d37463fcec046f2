/*
 * Decodes image files and resources into bitmaps at reduced size, stamps an image or a line of
 * text onto a picture and writes it back over the source file as JPEG, rotates bitmaps, and saves
 * them into a directory. Both watermark methods load through loadScaledBitmap with an 800x600
 * target, copy the pixels onto a fresh ARGB_8888 canvas, draw on it and compress the result to the
 * original path. decodeSampledFile depends on calculateInSampleSize, which rounds the raw factor
 * from computeSampleSize.
 */
package com.bin.fzh.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * 按目标宽高解码图片，必要时再按比例缩放
     */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // The first pass decodes only the bounds. A zero width or height means the file could not
        // be read as an image, so null is returned before any pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth == 0 || options.outHeight == 0) {
            return null;
        }

        // 以下均为浮点除法
        float md = (float) options.outHeight / options.outWidth;
        float pd = (float) height / width;
        float rd;
        if (md >= pd) {
            width = (int) (options.outWidth * ((float) height / options.outHeight));
            rd = (float) options.outHeight / height;
        } else {
            height = (int) (options.outHeight * ((float) width / options.outWidth));
            rd = (float) options.outWidth / width;
        }

        // Rounds the ratio up to a whole sample size, using 1 when no shrinking is needed. A ratio
        // of 1.25 gives 2, and an exact 5.0 stays 5.
        options.inSampleSize = (rd <= 1) ? 1 : (rd % 1) == 0 ? (int) rd : ((int) rd + 1);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        // A fractional ratio means the sampled decode misses the computed size, so the bitmap is
        // rescaled. In the example it decodes at 500x350 and is stretched to 800x560. Smaller
        // images also take this path and are enlarged: 400x300 has rd 0.5 and becomes 800x600.
        if (rd % 1 != 0) {
            float scaleWidth = (float) width / bitmap.getWidth();
            float scaleHeight = (float) height / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != result)
                bitmap.recycle();
            bitmap = result;

        }
        return bitmap;
    }

    /**
     * 保存水印
     *
     * @param path       图片路径，结果覆盖写回此文件
     * @param markBitmap 水印图片，绘制在右下角
     */
    public static void saveImageWithWatermark(String path, Bitmap markBitmap) {

        Bitmap bitmap = loadScaledBitmap(path, 800, 600);
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(bitmap, 0, 0, null);

        if (markBitmap != null) {
            int markBitmapWidth = markBitmap.getWidth();
            int markBitmapHeight = markBitmap.getHeight();
            // Places the mark 20 pixels in from the right and bottom edges of the scaled picture.
            canvas.drawBitmap(markBitmap, width - markBitmapWidth - 20, height - markBitmapHeight - 20, null);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the source file, so the stamped copy replaces it as a
            // quality-100 JPEG. Failures are only printed.
            fos = new FileOutputStream(path);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存水印文字
     *
     * @param path     图片路径，结果覆盖写回此文件
     * @param markText 水印文字
     */
    public static void saveImageWithText(String path, String markText) {
        Bitmap bitmap = loadScaledBitmap(path, 800, 600);
        if (bitmap == null) {
            return;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
        if (!StringUtils.isEmpty(markText)) {
            Paint textPaint = new Paint();
            textPaint.setColor(Color.RED);
            // Style 1 is bold. The text is red, 25 px, with its baseline at the fixed point (350,
            // 550) whatever the picture's size.
            textPaint.setTypeface(Typeface.create("宋体", 1));
            textPaint.setTextSize(25.0f);
            canvas.drawText(markText, 350, 550, textPaint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path, false);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            newBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按角度旋转一个图片
     *
     * @param b       原始图片
     * @param degrees 角度
     * @param mutable 是否回收原始图片
     *
     * @return 旋转后的新图片
     */
    public static Bitmap rotateBitmap(Bitmap b, int degrees, boolean mutable) {
        if (degrees != 0 && b != null) {
            Matrix m = new Matrix();
            // Rotates about the bitmap's centre. A zero angle or a null input returns the argument
            // unchanged.
            m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
            // An OutOfMemoryError during the copy is swallowed and the unrotated source is
            // returned.
            try {
                Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                if (b != b2) {
                    // The mutable flag decides whether the source is recycled once a new bitmap
                    // exists. Callers passing true must not use the original afterwards.
                    if (mutable)
                        b.recycle();
                    b = b2;
                }
            } catch (OutOfMemoryError ex) {
            }
        }
        return b;
    }

    /**
     * 文件专有的保存方法
     */
    public static File saveBitmapToDir(Bitmap bitmap, String path, String bitName) {
        // Only the last '/'-separated segment of bitName is used, and it is appended directly to
        // path, so path must end with a separator: "/x/" with "a/b.jpg" gives "/x/b.jpg".
        String[] allPath = bitName.split("/");
        ensureDirectory(path);
        File file = new File(path + allPath[allPath.length - 1]);
        try {
            BufferedOutputStream bos = null;
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        // The File is returned even when writing failed.
        return file;
    }

    /**
     * 目录不存在时创建目录
     */
    public static void ensureDirectory(String path) {
        try {
            File dirs = new File(path);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
        } catch (Exception ex) {
        }
    }

    public static Bitmap decodeRawResource(Resources res, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // lower memery usage
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream in = res.openRawResource(id);
        return BitmapFactory.decodeStream(in, null, options);
    }

    /**
     * A value of -1 disables either limit. lowerBound is the smallest factor that keeps the pixel
     * count within maxNumOfPixels, and it wins when the two bounds conflict. Example: 4000x3000
     * with a 16384-pixel cap gives ceil(sqrt(12000000/16384)) = 28.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        Double h = (double) options.outHeight;
        Double w = (double) options.outWidth;

        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(h * w / maxNumOfPixels));

        int upperBound;
        if (minSideLength != -1) {
            upperBound = (int) Math.min(Math.floor(h / minSideLength),
                    Math.floor(w / minSideLength));
        } else {
            upperBound = 128;
        }

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Factors up to 8 round up to a power of two, so 3 becomes 4. Larger factors round up to a
        // multiple of 8, so 28 becomes 32 and shrinks 4000x3000 to 125x93.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    public static Bitmap decodeSampledFile(String filename, int sizeLevel) {
        int baseSize = 128;
        // Each sizeLevel widens the square pixel budget: level 2 allows 256x256 = 65536 pixels,
        // while zero or negative keeps 128x128.
        if (sizeLevel > 0)
            baseSize *= sizeLevel;

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, -1, baseSize * baseSize);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bm = null;
        try {
            // Running out of memory during the full decode leaves bm null.
            bm = BitmapFactory.decodeFile(filename, options);
        } catch (OutOfMemoryError e) {
            // ignore any decoding error since that's probably because of low memery
        }

        return bm;
    }
}
