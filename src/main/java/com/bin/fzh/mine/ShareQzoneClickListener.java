/*
 * Click listener for the Qzone target: it records the same "qq" tag as the QQ button in
 * lastResult, then shares the title, fixed content and /Home/Share page through the share helper.
 */
package com.bin.fzh.mine;

import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.ShareConstants;

class ShareQzoneClickListener implements View.OnClickListener {

    final MySettingActivity activity;

    ShareQzoneClickListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.lastResult = "qq";
        activity.shareHelper.shareToQzone(activity.getResources().getString(R.string.share_title),
                ShareConstants.SHARE_CONTENT, SystemConst.MIAN_URL + "/Home/Share");
    }

}
