/*
 * Runs the three AudioPlayerManager message codes on the handler's thread and reads the owner's
 * fields directly. The play code shows the loading dialog and passes the path to MusicPlayer with
 * the owner's cacheHit. The download code shows the dialog and starts a background load, and the
 * error code dismisses it and shows a toast.
 */
package com.bin.fzh.utils.mp3utils;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.utils.LogUtils;

/**
 * 播放控制处理器
 */
class PlayerHandler extends Handler {

	final AudioPlayerManager owner;

	PlayerHandler(AudioPlayerManager mapper) {
		owner = mapper;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.dialog = owner.getDialog();
		super.handleMessage(msg);
		switch (msg.what) {
		case AudioPlayerManager.MSG_PLAY_LOCAL: // 播放本地文件
			if (owner.dialog != null && !owner.dialog.isShowing())
				owner.dialog.show();
			String path = (String) msg.obj;
			// cacheHit is read when the message runs, not when it was posted, so a later play call
			// can change it first.
			owner.player.play(path, owner.cacheHit);
			break;
		case AudioPlayerManager.MSG_DOWNLOAD: // 从网络下载
			if (owner.dialog != null && !owner.dialog.isShowing())
				owner.dialog.show();
			String url = (String) msg.obj;
			owner.startLoading(url);
			break;
		case AudioPlayerManager.MSG_ERROR: // 加载出错
			if (owner.dialog != null && owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			LogUtils.showToast(owner.appContext, "加载出错");
			break;
		}
	}
}
