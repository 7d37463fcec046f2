/*
 * Blocks the caller while it resolves an image through three levels: a static LruCache shared by
 * all instances, then a disk file named by the url's hash, then a download. Downloads run on one
 * shared single-thread executor, so they are serialized across all instances, and the caller waits
 * at most five seconds. Any exception or timeout returns null without caching, and the next call
 * tries again. Calling it on the main thread can stall the UI for that long.
 */
package com.bin.fzh.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Loads small images (emoticons in Html text) for a caller that waits for the result: memory
 * cache, then the disk cache file, else a download on a worker thread waited for with a timeout.
 * Returns null on failure.
 */
public class AsyncImageLoader {

	private static final int TIMEOUT_SECONDS = 5;

	/**
	 * sizeOf is not overridden, so the capacity counts entries: 50 bitmaps, whatever their size.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(50);

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final File cacheDir;

	public AsyncImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
	}

	/**
	 * @param useDiskCache read and keep the image in the disk cache
	 */
	public Bitmap loadBitmap(final String url, boolean useDiskCache) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// A null file tells download to decode straight from the stream, with no disk read or
		// write.
		final File file = useDiskCache ? new File(cacheDir, Integer.toHexString(url.hashCode())) : null;
		if (file != null && file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		if (bitmap == null) {
			try {
				bitmap = executor.submit(new Callable<Bitmap>() {
					@Override
					public Bitmap call() throws Exception {
						return download(url, file);
					}
				}).get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
			} catch (Exception e) {
				return null;
			}
		}
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private Bitmap download(String url, File file) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_SECONDS * 1000);
		connection.setReadTimeout(TIMEOUT_SECONDS * 1000);
		InputStream in = connection.getInputStream();
		try {
			if (file == null) {
				return BitmapFactory.decodeStream(in);
			}
			// Creates the images folder on the first write. The stream is saved whole and then
			// decoded from the file, so the result matches the cached copy.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} finally {
			in.close();
			connection.disconnect();
		}
	}

}
