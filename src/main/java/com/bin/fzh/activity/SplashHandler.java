package com.bin.fzh.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1000 goes to the main screen and 1001 to the guide. Any other what is ignored.
        switch (msg.what) {
            case 1000:
                activity.goToMain();
                break;

            case 1001:
                activity.goToGuide();
                break;

            default:
                break;
        }
    }
}
