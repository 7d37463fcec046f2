/*
 * Plays the video whose URL arrives in the activity's intent, locked to landscape. initView
 * creates the MediaPlayer and finds the views, and initListener binds the control listeners. Each
 * time the surface is created, a PlayerThread resets and prepares the player off the main thread,
 * and its PreparedListener starts playback and launches ProgressUpdater, which drives seek bar
 * updates through the handler every second while playing is true. surfaceDestroyed saves the
 * position and stops, so the next surfaceCreated resumes there. onDestroyView releases the player
 * and nulls it.
 */
package com.bin.fzh.index;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;

public class VideoPlayFragment extends BaseFragment {
	

	private String videoUrl;

	/**
	 * 用来显示视频
	 */
	SurfaceView surfaceView;


	/**
	 * 进度条
	 */
	SeekBar seekBar;

	MediaPlayer mediaPlayer;

	LinearLayout controlPanel;
	
	Button playButton;
	
	View loadingView;

	/**
	 * Millisecond position saved when the surface goes away; only a value above 0 selects the
	 * resume path.
	 */
	int resumePosition;
	
	/**
	 * Receives progress ticks and load errors from background threads.
	 */
	Handler handler = new PlayerProgressHandler(this);

	ProgressUpdater progressUpdater;

	boolean controlsVisible;

	/**
	 * Starts true so the first ProgressUpdater run reschedules itself; once false the updates
	 * stop.
	 */
	boolean playing = true;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.layout_vido_play;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		initPlayerViews();
	}

	@Override
	protected void initData() {
		// Read in initData, after initView, so the player exists before the URL is known.
		this.videoUrl=(String) getActivity().getIntent().getSerializableExtra("URL");
	}

	@Override
	protected void initListener() {
		bindPlayerListeners();
	}

	
	
	@Override
	protected void initContainer() {

	}

	
	@Override
	public void onResume() {
		// Requests landscape only when not already set, avoiding a repeated orientation request.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

	private void initPlayerViews() {
		mediaPlayer = new MediaPlayer();
		progressUpdater = new ProgressUpdater();
		seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
		playButton = (Button) rootView.findViewById(R.id.play);
		playButton.setEnabled(false);
		surfaceView = (SurfaceView) rootView.findViewById(R.id.mSurfaceView);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
		controlPanel = (LinearLayout) rootView.findViewById(R.id.rl2);
		loadingView = rootView.findViewById(R.id.pb);
	}

	private void bindPlayerListeners() {
		mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
		mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
		mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
		playButton.setOnClickListener(new PlayerPlayClickListener(this));
		seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
		surfaceView.setOnClickListener(new ControlToggleListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The player is nulled so the progress handler and prepared callback can detect that it is
		// gone.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		System.gc();
	}

	private class SurfaceCallback implements android.view.SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Resume path. The bar is set from the saved position, e.g. max 100 and 30000 of
			// 120000 ms gives 25.
			// The duration is read before the new PlayerThread resets the player.
			if (resumePosition > 0 && videoUrl != null) {
				playing = true;
				int i = seekBar.getMax();
				int j = mediaPlayer.getDuration();
				new PlayerThread(resumePosition).start();
				seekBar.setProgress((i * resumePosition) / j);
				resumePosition = 0;
				loadingView.setVisibility(View.GONE);
			} else {
				// A first start, or a stop with no saved position, begins from 0.
				new PlayerThread(0).start();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
				// Saved before stop(), since the position is needed for the resume path.
				resumePosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
				playing = false;
				loadingView.setVisibility(View.VISIBLE);
			}
		}
	}

	class PlayerThread extends Thread {

		int startPosition = 0;

		public PlayerThread(int startPosition) {
			this.startPosition = startPosition;
		}

		@Override
		public void run() {
			Message message = Message.obtain();
			try {
				Log.i("hck", "runrun  "+videoUrl);
				// Reset first so a player stopped in surfaceDestroyed can accept a new data
				// source.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(videoUrl);
				mediaPlayer.setDisplay(surfaceView.getHolder());
				// This replaces the PlayerPreparedListener bound in bindPlayerListeners and
				// carries the start position.
				mediaPlayer.setOnPreparedListener(new PreparedListener(startPosition));
				// Synchronous prepare blocks this worker thread, not the UI.
				mediaPlayer.prepare();
			} catch (Exception e) {
				// What 2 tells PlayerProgressHandler to hide the loading view and show an error
				// toast.
				message.what = 2;
				Log.e("hck", e.toString());
				handler.sendMessage(message);
			}
			super.run();
		}
	}

	class PreparedListener implements
			android.media.MediaPlayer.OnPreparedListener {
		int startPosition;

		public PreparedListener(int position) {
			this.startPosition = position;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			Log.i("hck", "play");
			Log.i("hck", "post " + startPosition);
			loadingView.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			controlPanel.setVisibility(View.GONE);
			playButton.setEnabled(true);
			controlsVisible=false;
			if (mediaPlayer != null){
				mediaPlayer.start();

				// Seeking happens after start, only when a resume position was passed.
				if (startPosition > 0) {
					Log.i("hck", "seekTo ");
					mediaPlayer.seekTo(startPosition);
				}
				new Thread(progressUpdater).start();
			}
		}
	}

	class ProgressUpdater implements Runnable {
		@Override
		public void run() {
			// An empty message (what 0) makes the handler refresh the seek bar.
			handler.sendMessage(Message.obtain());
			// Later runs are posted to the handler's thread one second apart until playing becomes
			// false.
			if (playing)
				handler.postDelayed(progressUpdater, 1000);
		}
	}
}
