/*
 * Message handler for MySettingActivity. It uses the looper of the thread that creates it, since
 * the no-argument Handler constructor binds to that thread, and any what other than 200 is
 * ignored.
 */
package com.bin.fzh.mine;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.utils.LogUtils;

// 收到 INFORMATIONCODE 消息时关闭分享弹窗并上报分享
class SettingHandler extends Handler {

    final MySettingActivity activity;

    SettingHandler(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200: // INFORMATIONCODE
                LogUtils.e("INFORMATIONCODE", "来这INFORMATIONCODE了");
                // The popup is dismissed only if it exists and is showing, but reportShare runs in
                // every case.
                if (activity.sharePopup != null) {
                    if (activity.sharePopup.isShowing()) {
                        activity.sharePopup.dismiss();
                    }
                }
                activity.reportShare();
                break;

            default:
                break;
        }
    }

}
