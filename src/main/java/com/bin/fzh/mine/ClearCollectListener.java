/*
 * Confirm button of the clear-collection dialog: it sets the activity's loadMode to 2, sends a GET
 * with the stored customer id and the activity's type to the delete-or-clear URL with the activity
 * as callback, then closes the dialog.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.PrefsUtils;

import java.util.HashMap;

class ClearCollectListener implements DialogInterface.OnClickListener {

    final MyCollectActivity activity;

    ClearCollectListener(MyCollectActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadMode = 2;
        HashMap<String, String> params = new HashMap<String, String>();
        // A missing stored id is sent as an empty string; unlike the single-row delete, no
        // collection_id is sent.
        params.put("customer_id", PrefsUtils.getString(activity,
                "id", ""));
        params.put("type", activity.type);
        activity.requestHelper = new HttpRequest(activity);
        activity.requestHelper.setCallback(activity);
        activity.requestHelper.send(HttpMethod.GET,
                SystemConst.COLLECT_DEL_OR_CLEAR_URL, params);
        dialog.dismiss();
    }
}
