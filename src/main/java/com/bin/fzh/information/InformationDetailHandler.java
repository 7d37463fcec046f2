/*
 * Handler tied to InformationDetailActivity. Every message goes to the base Handler first, and
 * only code 199 gets further handling here.
 */
package com.bin.fzh.information;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

class InformationDetailHandler extends Handler{
    final InformationDetailActivity activity;
    InformationDetailHandler(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Message 199 closes the share window if it is showing, clears firstLoad, sets
            // requestType to "4" and reports the share, whose reply shows the points gained.
            case 199:
                LogUtils.e("INFORMATIONCODE","来这INFORMATIONCODE了");
                // The null and isShowing checks let this run whether or not the popup was ever
                // built or opened.
                if(activity.shareWindow!=null && activity.shareWindow.isShowing()){
                    activity.shareWindow.dismiss();
                }
                activity.firstLoad=false;
                activity.requestType = "4";
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", PrefsUtils.getString(activity, "id", ""));
                // pendingSource holds the platform name set by the share button tapped last, such
                // as "qq", "weibo" or "weixin".
                params.put("type", activity.pendingSource);
                // Sends on the activity's existing httpTask, so that request object must already
                // be set, and its callback receives the reply.
                activity.httpTask.send(HttpMethod.POST, SystemConst.SHARE_SCORE_URL, params);
                break;
        }
    }
}
