/*
 * Runnable that logs a marker and then calls the version activity's installApk, on whichever
 * thread runs it.
 */
package com.bin.fzh.mine;

import com.bin.fzh.utils.LogUtils;

class DownloadRunnable implements Runnable {

    final VersionInfoActivity activity;

    DownloadRunnable(VersionInfoActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        LogUtils.e("down", "down");
        activity.installApk();
    }

}
