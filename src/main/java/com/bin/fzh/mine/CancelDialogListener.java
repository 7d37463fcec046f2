/*
 * Dialog button listener that only dismisses the dialog it is attached to; the stored settings
 * activity is never read.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MySettingActivity activity;

    CancelDialogListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
