/*
 * Handles a tap on a share option in the information detail screen. A logged-in user gets the
 * article shared through the activity's progress loader. Anyone else is sent to the login screen
 * instead.
 */
package com.bin.fzh.information;

import android.content.Intent;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ShareConstants;

class ShareClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    ShareClickListener(InformationDetailActivity informationDetailActivity) {
        activity = informationDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // This is set before the login check, so it is also set when the user is sent to log in.
        activity.pendingSource = "qq";
        if (PrefsUtils.getBoolean(activity, "isLogin", false)) {
            // The share link is built as MIAN_URL + "/Home/Share?id=" + the intent's "id" extra +
            // "&type=1". For example, an id of 42 gives ".../Home/Share?id=42&type=1".
            activity.progressLoader.share(
                    activity.title,
                    ShareConstants.mDescription,
                    (new StringBuilder()).append(SystemConst.MIAN_URL)
                            .append("/Home/Share?id=").append(activity.getIntent().getStringExtra("id"))
                            .append("&type=").append("1").toString());
        } else {
            LogUtils.showToast(activity, activity.getResources().getString(R.string.text_login_please));
            // The share popup is closed before opening login, so it is not left showing when the
            // user comes back.
            activity.shareWindow.dismiss();
            Intent intent = new Intent(activity, Login2Activity.class);
            activity.startActivity(intent);
            return;
        }
    }
}
