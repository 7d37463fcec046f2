/*
 * Full-screen landscape video player for one URL passed in the intent. The surface callback drives
 * playback: creating the surface starts a PlayerThread that resets, loads and synchronously
 * prepares the MediaPlayer. Its PreparedListener then starts playback and the once-a-second
 * progress messages. Destroying the surface saves the position and stops, so a recreated surface
 * resumes from there. Load failures reach progressHandler as message 2 and progress ticks arrive
 * as empty messages, both handled by VideoHandler.
 */
package com.bin.fzh.index;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bin.fzh.R;
import com.umeng.analytics.MobclickAgent;

public class VidoActivity extends Activity {
	Handler progressHandler = new VideoHandler(this);
	ProgressUpdater progressUpdater;
	MediaPlayer mediaPlayer;
	SurfaceView surfaceView;
	Button playButton;
	SeekBar seekBar;
	/**
	 * While true, ProgressUpdater keeps rescheduling itself. It is cleared when the surface goes
	 * away, so the ticks stop.
	 */
	boolean isProgressUpdating = true;
	/**
	 * Playback position in milliseconds saved by surfaceDestroyed. Zero means start from the
	 * beginning.
	 */
	int seekPosition;
	/**
	 * Cleared once the player is prepared.
	 */
	boolean isBuffering;
	RelativeLayout controlLayout;
	View progressView;
	private ImageView backButton;
	private TextView titleView;
	private String url;

	@Override	   
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持屏幕常亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initViews();
		// PlayerThread reads url, so it is taken from the intent here in onCreate.
		url = (String) getIntent().getSerializableExtra("URL");
		bindListeners();
	}

	// 初始化views
	private void initViews() {
		mediaPlayer = new MediaPlayer();
		progressUpdater = new ProgressUpdater();
		setContentView(R.layout.main);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("福州话趣味小视频");
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		playButton = (Button) findViewById(R.id.play);
		// Disabled until PreparedListener enables it after prepare finishes.
		playButton.setEnabled(false);
		surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
		controlLayout = (RelativeLayout) findViewById(R.id.rl2);
		progressView = findViewById(R.id.pb);
	}

	@Override
	protected void onResume() {
		// Landscape is requested before super.onResume, and the check skips a request when it is
		// already set.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 强制为横屏
		super.onResume();
		MobclickAgent.onPageStart("VidoActivity"); // 统计页面
	}

	/**
	 * @see 配合activity的onResume()方法使用
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VidoActivity");// 统计页面
	}

	private void bindListeners() {
		mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(
				this));
		mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		// PlayerThread installs its own PreparedListener before calling prepare. MediaPlayer keeps
		// only one prepared listener, so this one is replaced as soon as a thread runs.
		mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		surfaceView.setOnClickListener(new SurfaceClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 线程
	 */
	class PlayerThread extends Thread {
		int position = 0;

		public PlayerThread(int position) {
			this.position = position;
		}

		@Override
		public void run() {
			// The message is obtained up front but sent only on failure, with what set to 2.
			Message message = Message.obtain();
			try {
				Log.i("hck", "runrun  " + url);
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				mediaPlayer.setDisplay(surfaceView.getHolder());
				mediaPlayer.setOnPreparedListener(new PreparedListener(position));
				// prepare blocks until the source is loaded, which is why it runs off the UI
				// thread. When it succeeds, the PreparedListener set just above fires.
				mediaPlayer.prepare();
			} catch (Exception e) {
				message.what = 2;
				Log.e("hck", e.toString());
				progressHandler.sendMessage(message);
			}
			super.run();
		}
	}

	// 实现Runnable接口
	class ProgressUpdater implements Runnable {
		@Override

		public void run() {
			// An empty message (what 0) asks the handler to refresh progress. The updater then
			// reposts itself one second later while isProgressUpdating holds.
			progressHandler.sendMessage(Message.obtain());
			if (isProgressUpdating) {
				progressHandler.postDelayed(progressUpdater, 1000);
			}
		}
	}

	class PreparedListener implements MediaPlayer.OnPreparedListener {
		int startPosition;

		public PreparedListener(int p) {
			startPosition = p;
		}

		@Override
		public void onPrepared(MediaPlayer player) {
			Log.i("hck", "play");
			Log.i("hck", "post " + startPosition);
			// Playback can start now, so the loading indicator, play button and control bar are
			// hidden.
			progressView.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			controlLayout.setVisibility(View.GONE);
			playButton.setEnabled(true);
			isBuffering = false;
			if (mediaPlayer != null) {
				mediaPlayer.start();
				// The seek comes after start, so a resumed video continues from the saved position
				// instead of 0.
				if (startPosition > 0) {
					Log.i("hck", "seekTo ");
					mediaPlayer.seekTo(startPosition);
				}
				// Only the first run of progressUpdater happens on this new thread. Later runs
				// come through progressHandler.postDelayed.
				new Thread(progressUpdater).start();
			}
		}
	}

	private class SurfaceCallback implements SurfaceHolder.Callback {
		// 创建
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The surface is coming back after surfaceDestroyed saved a position. The bar is
			// scaled to that position: with max 1000, 30000 ms into a 120000 ms video gives 250.
			// The duration is read before the new PlayerThread resets the player.
			if (seekPosition > 0 && url != null) {
				// Turns progress ticks back on after surfaceDestroyed stopped them.
				isProgressUpdating = true;
				int allLength = seekBar.getMax();
				int duration = mediaPlayer.getDuration();
				new PlayerThread(seekPosition).start();
				seekBar.setProgress(allLength * seekPosition / duration);
				// Cleared so a later surface creation with nothing saved starts from 0.
				seekPosition = 0;
				progressView.setVisibility(View.GONE);
			} else
				new PlayerThread(0).start();
		}

		// 改变
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// 记住播放位置并停止播放
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				// The position is saved only while the video plays. A paused or unprepared player
				// leaves seekPosition unchanged.
				seekPosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
				isProgressUpdating = false;
				progressView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check matters because the player is nulled here after being stopped and
		// released.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		System.gc();//调用系统的垃圾回收机制
	}
}
