/*
 * Each displayImage call tags the view with its path and answers from the cache when it can.
 * Otherwise it queues a decode task and submits a pool job that pulls one task from the shared
 * deque. Because jobs take from the deque rather than running their own task, LIFO order decodes
 * the most recent requests first when views are reused quickly. Decoded bitmaps go into the cache
 * and reach the view on the main thread only if its tag still equals the path.
 */
package com.bin.fzh.view.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local images as thumbnails sized to their ImageView on a thread pool, keeps them in a
 * memory cache, and sets each one only if the view has not been given another path meanwhile.
 * There is one shared loader; the first create call fixes its thread count and queue order.
 */
public class ImageLoaderHelper {

	public enum QueueOrder {
		FIFO, LIFO
	}

	private static ImageLoaderHelper instance;

	private final ExecutorService pool;
	private final QueueOrder order;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The limit is an eighth of the maximum heap, in bytes; with a 256 MB heap that is 32 MB. A
	 * 400 x 300 ARGB_8888 bitmap counts as 1600 * 300 = 480000 bytes.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private ImageLoaderHelper(int threadCount, QueueOrder order) {
		this.pool = Executors.newFixedThreadPool(threadCount);
		this.order = order;
	}

	/**
	 * Later calls return the first instance and ignore their arguments, so threadCount and order
	 * cannot change afterwards.
	 */
	public static synchronized ImageLoaderHelper create(int threadCount, QueueOrder order) {
		if (instance == null) {
			instance = new ImageLoaderHelper(threadCount, order);
		}
		return instance;
	}

	public void displayImage(final String path, final ImageView imageView) {
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// The size falls back from the measured size to the layout params, and then to a third of
		// the screen width (360 px on a 1080 px screen). MATCH_PARENT and WRAP_CONTENT are
		// negative, so they also trigger the fallback.
		int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getLayoutParams() != null ? imageView.getLayoutParams().width : 0;
		int height = imageView.getHeight() > 0 ? imageView.getHeight() : imageView.getLayoutParams() != null ? imageView.getLayoutParams().height : 0;
		int screen = imageView.getResources().getDisplayMetrics().widthPixels / 3;
		final int reqWidth = width > 0 ? width : screen;
		final int reqHeight = height > 0 ? height : screen;
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = decodeThumbnail(path, reqWidth, reqHeight);
					if (bitmap == null) {
						return;
					}
					cache.put(path, bitmap);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			});
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					// Each task gets one pool job, so every queued task is run, though not always
					// by the job its own call submitted.
					task = order == QueueOrder.LIFO ? tasks.pollLast() : tasks.pollFirst();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}

	private static Bitmap decodeThumbnail(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The sample size is the smaller floored ratio of image to target, at least 1. A 4000 x
		// 3000 image into 360 x 360 gives min(11, 8) = 8. An unreadable file leaves outWidth and
		// outHeight at -1, so the sample size becomes 1 and the second decode returns null, which
		// the task skips.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
