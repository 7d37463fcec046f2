/*
 * Click handler on a MySettingActivity row. It holds no state of its own and depends on the
 * activity's lastResult field and shareHelper being in place before the click.
 */
package com.bin.fzh.mine;

import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.ShareConstants;

class ShareWeChatCircleClickListener implements View.OnClickListener {

    final MySettingActivity activity;

    ShareWeChatCircleClickListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Records "weixin" as the channel first, then shares the common link to WeChat moments.
        activity.lastResult = "weixin";
        // The title comes from string resources, the body from ShareConstants, and the link is
        // MIAN_URL followed by the share path.
        activity.shareHelper.share(activity.getResources().getString(R.string.share_title), ShareConstants.SHARE_CONTENT, SystemConst.MIAN_URL + "/Home/Share");
    }

}
