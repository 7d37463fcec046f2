/*
 * Logout confirmation button: it closes the dialog, starts the login screen, finishes the settings
 * activity and then clears all stored preferences, including the saved id.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.PrefsUtils;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final MySettingActivity activity;

    LogoutDialogListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IntentUtils.startActivity(activity, Login2Activity.class);
        activity.finish();
        // finish only schedules teardown, so the activity still works as a Context for clearing
        // here.
        PrefsUtils.clear(activity);
    }
}
