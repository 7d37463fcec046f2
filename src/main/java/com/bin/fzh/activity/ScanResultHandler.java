package com.bin.fzh.activity;

import android.os.Handler;
import android.os.Message;

class ScanResultHandler extends Handler {

    final SelectImgActivity activity;

    ScanResultHandler(SelectImgActivity activity) {
        this.activity = activity;

    }

    /**
     * Runs on the thread that created the handler. dirPopup is created here, so it exists only
     * after a scan finishes.
     */
    @Override
    public void handleMessage(Message msg) {
        // A scan that ends after the screen is gone has nothing left to show.
        if (activity.isDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.bindImageGrid();
        activity.showDirPopup();
    }
}
