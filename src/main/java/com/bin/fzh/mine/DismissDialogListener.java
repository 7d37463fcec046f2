/*
 * Click listener that closes the settings activity's share popup; sharePopup must already be set
 * when it fires.
 */
package com.bin.fzh.mine;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final MySettingActivity activity;

    DismissDialogListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
