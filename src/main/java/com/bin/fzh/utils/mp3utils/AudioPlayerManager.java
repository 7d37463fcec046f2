/*
 * Plays audio from a local path or a URL through message passing. play posts a message to a
 * handler bound to the thread that builds the manager. PlayerHandler then either hands a local
 * path to MusicPlayer or calls startLoading, which runs a CacheLoadTask on a pool of five threads.
 * The task calls fetchStreams, which reads the cached file for the URL or downloads it into that
 * file, then posts the file path back for playback. The manager is MusicPlayer's CallBack, so
 * complete and onerro close the loading dialog that setDialog supplies, while getInstance keeps
 * one shared instance.
 */
package com.bin.fzh.utils.mp3utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bin.fzh.data.CallBack;
import com.bin.fzh.utils.FileUtils;
import com.bin.fzh.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频播放管理类
 */
public class AudioPlayerManager implements CallBack {

	/**
	 * Static, so each construction overwrites it for every instance; PlayerHandler and the toasts
	 * read it from here.
	 */
	static Context appContext;
	// 播放控制消息定义
	static final int MSG_PLAY_LOCAL = 1;
	/**
	 * PlayerHandler.handleMessage acts on these codes: 1 plays msg.obj as a path, 2 starts a
	 * download of msg.obj, and 3 dismisses the dialog and shows an error toast.
	 */
	static final int MSG_DOWNLOAD = 2;
	static final int MSG_ERROR = 3;

	// 单例实例
	private static AudioPlayerManager instance;

	/** 播放音频请求 **/
	private class PlayRequest {
		public String path;

		public PlayRequest(String path) {
			this.path = path;
		}
	}

	/**
	 * 音频文件内存缓存
	 */
	private MusicCache cache = new MusicCache();

	/**
	 * 标识音频是否来自本地
	 */
	int cacheHit = 0;

	/**
	 * 播放控制处理类
	 */
	private Handler handler = new PlayerHandler(this);

	/**
	 * 音频播放加载控制线程池
	 */
	private ExecutorService executor;

	/**
	 * 音频文件缓存辅助类
	 */
	private CacheDirHelper cacheHelper;

	/**
	 * 构造函数初始化
	 */
	public AudioPlayerManager(Context context) {
		appContext = context;
		cacheHelper = new Mp3FileCache();
		// Up to five CacheLoadTask downloads run at once, and further ones wait in the pool's
		// queue.
		executor = Executors.newFixedThreadPool(5);
		// MusicPlayer.getInstance keeps the first CallBack it receives, so a second manager would
		// not become the player's callback.
		player = MusicPlayer.getInstance(this);
		getDialog();
	}

	/**
	 * 发送一条消息
	 */
	private void postMessage(int msgId, String content) {
		// The message is bound to this handler, so sendToTarget delivers it on the handler's
		// thread even when CacheLoadTask calls this from a pool thread.
		Message m = handler.obtainMessage();
		m.what = msgId;
		m.obj = content;
		m.sendToTarget();
	}

	/**
	 * 单例获取
	 */
	public static AudioPlayerManager getInstance(Context context) {
		// Not synchronized; only the first call's context builds the instance, and the context of
		// later calls is ignored.
		if (instance == null) {
			instance = new AudioPlayerManager(context);
		}
		return instance;
	}

	/**
	 * 播放音频
	 * 
	 * @param path
	 *            音频文件路径
	 * @param bean
	 *            为true时不从网络下载
	 */
	public void play(String path, boolean bean) {
		// 判断是否能播放
		if (player.isPlaying() == false) {
		// 先查找内存缓存中是否存在
		String localPath = cache.a(path);
		// A non-null lookup result is played at once with cacheHit set to 1. Otherwise a download
		// is posted unless bean is true, so play(url, true) with no cached entry does nothing.
		if (localPath != null) {
			postMessage(MSG_PLAY_LOCAL, localPath);
			// 标识音频来自本地(非在线)
			cacheHit = 1;
		} else if (!bean){
			// 从网络下载
			postMessage(MSG_DOWNLOAD, path);
			// 标识音频来自网络(非缓存)
			cacheHit = 0;
		}
		}else{
			// Reached while MusicPlayer reports playing; the request is dropped, not queued.
			LogUtils.showToast(appContext, "点击过快请稍后在播放！");		
		}
	}

	/**
	 * 加载音频
	 */
	void startLoading(String path) {
		PlayRequest request = new PlayRequest(path);
		// Runs on a pool thread so that the blocking network download in fetchStreams stays off
		// the handler's thread.
		executor.submit(new CacheLoadTask(request));
	}

	/**
	 * The shared MusicPlayer, set in the constructor; PlayerHandler calls it directly.
	 */
	MusicPlayer player;
	/**
	 * Loading dialog, supplied only through setDialog; it may stay null, and every use here checks
	 * for that.
	 */
	Dialog dialog;

	/** 异步加载并且缓存 **/
	class CacheLoadTask implements Runnable {
		PlayRequest request;

		CacheLoadTask(PlayRequest pr) {
			request = pr;
		}

		@Override
		public void run() {
			Map<String, InputStream> streams = fetchStreams(request.path);
			// null: the download failed and fetchStreams has already posted MSG_ERROR.
			if (streams == null) {
				return;
			}
			// The map from fetchStreams holds exactly one entry, keyed by the local file path;
			// that key goes to the memory cache with the URL and is then posted for playback.
			for (Map.Entry<String, InputStream> entry : streams.entrySet()) {
				cache.a(request.path, entry.getKey());
				postMessage(MSG_PLAY_LOCAL, entry.getKey());
			}
		}
	}

	@Override
	public void complete(String msg) {
		// MusicPlayer calls this when preparation finishes, when playback ends, and when a play is
		// refused because audio is still playing.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public void onerro() {
		// MusicPlayer calls this when setDataSource or prepareAsync throws, and from its onError
		// listener.
		LogUtils.showToast(appContext, "播放错误");
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public void pageClose() {
		// Dismisses even when the dialog is not showing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取音频流
	 */
	public Map<String, InputStream> fetchStreams(String url) {
		Map<String, InputStream> streams = new HashMap<String, InputStream>();
		InputStream inputStream = null;
		File outFile = null;
		String originalPath = null;
		// 文件中存在则直接加载
		outFile = cacheHelper.fileFor(url);
		// The cached file is used only when it exists and the stream from FileUtils.b is non-null;
		// otherwise the download below runs.
		if (outFile != null && outFile.exists()) {
			inputStream = FileUtils.b(outFile.getAbsolutePath());
			if (inputStream != null) {
				originalPath = outFile.getAbsolutePath();
			}
		}
		if (originalPath == null || inputStream == null) {
			try {
				// The URL is percent-decoded as UTF-8 before connecting, so callers may pass it in
				// encoded form.
				HttpURLConnection connection = (HttpURLConnection) new URL(
						URLDecoder.decode(url, "UTF-8")).openConnection();

				// Connect and read each time out after 30 seconds, and a timeout lands in the
				// catch below.
				connection.setConnectTimeout(30 * 1000);
				connection.setReadTimeout(30 * 1000);
				connection.setInstanceFollowRedirects(true);
				// 获取音频输入流
				inputStream = connection.getInputStream();
				// 输出文件流
				OutputStream out = new FileOutputStream(outFile);
				// 把网络输入流数据写入缓存
				copyStream(inputStream, out);
				// The whole body is written to the cache file before the path is set, so playback
				// starts only after the full download.
				out.close();
				// 加载缓存的文件
				originalPath = outFile.getAbsolutePath();
			} catch (Exception e) {
				// On failure the partial file is removed, the handler gets MSG_ERROR and the
				// method returns null instead of a map.
				outFile.delete();
				Log.e("", "加载出错..." + "\nmessage = " + e.getMessage());
				postMessage(MSG_ERROR, "");
				return null;
			}
		}
		streams.put(originalPath, inputStream);
		return streams;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		cache.a();
		cacheHelper.ensureDirectory();
	}

	/**
	 * 流拷贝
	 */
	public static void copyStream(InputStream inputStream, OutputStream out) {
		try {
			// Copies in 1024-byte chunks until read returns -1. An exception ends the copy, is
			// logged and goes on to the caller, so a cut download is not kept as complete.
			byte[] data = new byte[1024];
			while (true) {
				int NumOfBytes = inputStream.read(data, 0, 1024);
				if (NumOfBytes == -1) {
					break;
				}
				// Only the count actually read is written, so a final short chunk of 300 bytes is
				// not padded out to 1024.
				out.write(data, 0, NumOfBytes);
			}
		} catch (Exception e) {
			Log.e("", "CopyStream catch Exception...");
			throw new RuntimeException(e);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppContext(Context appContext) {
		AudioPlayerManager.appContext = appContext;
	}

	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * PlayerHandler shows this dialog when loading starts; complete, onerro, pageClose and
	 * MSG_ERROR dismiss it.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

}
