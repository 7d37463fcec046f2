/*
 * Starts a QQ share of the open article for a logged-in user; a guest gets a login prompt, the
 * popup closes and the login screen opens.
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

class QqShareClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    QqShareClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Set before the login check, even for guests; InformationDetailHandler later sends it as
        // the share type.
        activity.pendingSource = "qq";
        if (PrefsUtils.getBoolean(activity, "isLogin", false)) {
            // The link holds the article id from the launching intent plus type=1; for example, id
            // 42 gives MIAN_URL + "/Home/Share?id=42&type=1".
            activity.progressLoader.shareToQq(activity.title, ShareConstants.SHARE_CONTENT, SystemConst.MIAN_URL + "/Home/Share?id="
                    + activity.getIntent().getStringExtra("id") + "&type=1");
        } else {
            LogUtils.showToast(activity, activity.getResources().getString(R.string.text_login_please));
            activity.shareWindow.dismiss();
            Intent intent = new Intent(activity, Login2Activity.class);
            activity.startActivity(intent);
        }
    }
}
