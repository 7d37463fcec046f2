/*
 * Routes splash screen messages to the activity: MSG_MAIN calls goToMain and MSG_GUIDE calls
 * goToGuide. Any other value is ignored.
 */
package com.bin.fzh.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        // The no-argument Handler binds to the Looper of the creating thread, so the handler must
        // be built on a thread that has one.
        super();
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what is ignored.
        switch (msg.what) {
            case SplashActivity.MSG_MAIN:
                activity.goToMain();
                break;

            case SplashActivity.MSG_GUIDE:
                activity.goToGuide();
                break;

            default:
                break;
        }
    }
}
