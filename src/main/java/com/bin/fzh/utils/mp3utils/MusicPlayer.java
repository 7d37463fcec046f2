/*
 * Wraps one lazily built MediaPlayer behind a process-wide instance and reports to one CallBack.
 * play resets the player, sets the path and prepares it asynchronously. onPrepared then starts
 * playback and calls complete, onCompletion calls complete and resets, and onError resets and
 * calls onerro. stop releases the player and drops it, so getPlayer builds a new one next time.
 */
package com.bin.fzh.utils.mp3utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.bin.fzh.base.Assistant;
import com.bin.fzh.data.CallBack;
import com.bin.fzh.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放器
 * 
 * 
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private final static String TAG = "MusicPlayUtil";
    private final static boolean DEBUG = true;

    private Timer timer;
    private static MusicPlayer instance = null;

    private MediaPlayer mediaPlayer;
    private CallBack callback;

    public MusicPlayer(CallBack callback) {
        this.callback = callback;
    }

    public static MusicPlayer getInstance(CallBack callback) {
        // Synchronized on the class; the first call's callback is kept and later callbacks are
        // ignored.
        synchronized (MusicPlayer.class) {
            if (instance == null) {
                instance = new MusicPlayer(callback);
            }
            return instance;
        }
    }

    // 播放时传入的音频来源标识
    private int cacheMode = 0;

    private MediaPlayer getPlayer() {
        // Created lazily with completion, prepared and error listeners. stop() nulls it, so the
        // next call builds a fresh one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        return mediaPlayer;
    }

    /**
     * 播放音频
     * 
     * @param path 音频文件路径
     */
    public void play(String path, int mode) {
        cacheMode = mode;
        getPlayer();
        // When already playing, the caller's dialog is closed through complete and a toast asks
        // the user to wait; the new path is dropped.
        if (mediaPlayer.isPlaying()) {
            callback.complete("准备数据完成");
            LogUtils.showToast(Assistant.context, "请稍后在播放！");
        } else {
            try {
                // reset puts a used player back into the idle state where setDataSource is
                // allowed. prepareAsync returns at once, and onPrepared fires later.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // The caller shows the error and closes its loading dialog.
                callback.onerro();
            }
        }

    }

    /** 停止音乐 **/
    public void stop() {
        Log.d(TAG, "handler stopMusicHandler");
        // Only a playing player is stopped and released; a paused or prepared one is left as it
        // is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts here rather than in play because prepareAsync finishes on its own later.
        mediaPlayer.start();// 开始播放
        callback.complete("准备数据完成");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mediaPlayer.reset();
        callback.onerro();
        // Returning false lets MediaPlayer go on to call onCompletion after this error.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.complete("播放完毕---");
        if (mediaPlayer != null) {
            // stop and then reset leave the player idle, ready for the next play call's
            // setDataSource.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * Does the same work as stop, but is meant to run on a Timer thread.
     */
    class StopTimeoutTask extends TimerTask {
        @Override
        public void run() {
            Log.d(TAG, "time out stopMusicHandler");
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public boolean isPlaying() {
        // getPlayer builds the player if needed, so this never calls isPlaying on null.
        return getPlayer().isPlaying();
    }
}
