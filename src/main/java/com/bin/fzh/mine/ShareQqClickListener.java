/*
 * Click listener for the QQ share target: it records "qq" in lastResult, then shares the share
 * title, the fixed content and the main URL's /Home/Share page through the activity's share
 * helper.
 */
package com.bin.fzh.mine;

import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.ShareConstants;

class ShareQqClickListener implements View.OnClickListener {

    final MySettingActivity activity;

    ShareQqClickListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.lastResult = "qq";
        activity.shareHelper.shareToQq(activity.getResources().getString(R.string.share_title), ShareConstants.SHARE_CONTENT, SystemConst.MIAN_URL + "/Home/Share");
    }

}
