package com.bin.fzh.information;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.utils.LogUtils;

class InformationDetailHandler extends Handler{
    final InformationDetailActivity activity;
    InformationDetailHandler(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Message 199 closes the share window if it is showing, clears firstLoad and sets
            // requestType to "4".
            case 199:
                LogUtils.e("INFORMATIONCODE","来这INFORMATIONCODE了");
                if(activity.shareWindow!=null && activity.shareWindow.isShowing()){
                    activity.shareWindow.dismiss();
                }
                activity.firstLoad=false;
                activity.requestType = "4";
                break;
        }
    }
}
