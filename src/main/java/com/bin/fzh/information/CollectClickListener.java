/*
 * Toggles whether the open article is in the user's collection. A guest is sent to the login
 * screen, and a logged-in user gets a delete or an add request, with requestType set to name the
 * request in flight.
 */
package com.bin.fzh.information;

import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

class CollectClickListener implements View.OnClickListener{
    final InformationDetailActivity activity;

    CollectClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLogin) {
            LogUtils.showToast(activity, activity.getString(R.string.text_login_please));
            IntentUtils.startActivity(activity, Login2Activity.class);
            activity.shareWindow.dismiss();
        } else {

            // An isCollected value of 1 means the article is already collected, so this branch
            // sends the removal and sets requestType to "3".
            if (activity.isCollected == 1) {// 已收藏
                activity.requestType = "3";

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("customer_id", PrefsUtils.getString(activity, "id", ""));
                map.put("collection_id", activity.getIntent().getStringExtra("id"));
                // Both branches send type "1", the customer id from prefs and the article id from
                // the launching intent.
                map.put("type", "1");
                // The delete branch builds a fresh request object and binds the activity as its
                // callback before sending.
                activity.httpTask = new HttpRequest(activity);
                activity.httpTask.setCallback(activity);

                activity.httpTask.send(HttpMethod.GET, SystemConst.COLLECT_DEL_OR_CLEAR_URL, map);
            } else {
                activity.requestType = "2";
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("customer_id", PrefsUtils.getString(activity.activity, "id", ""));
                map.put("collection_id", activity.getIntent().getStringExtra("id"));
                map.put("type", "1");

                // The add branch sends on activity.httpTask as it stands, so that field must
                // already hold a request object.
                activity.httpTask.send(HttpMethod.GET, SystemConst.COLLECT_INFO_OR_SHOP_URL, map);
            }
        }
    }
}
