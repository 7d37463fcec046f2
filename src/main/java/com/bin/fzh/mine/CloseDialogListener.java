/*
 * Dialog button listener for the collection screen that only dismisses its dialog; the stored
 * activity is never read.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final MyCollectActivity activity;

    CloseDialogListener(MyCollectActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
