/*
 * Restores the activity window to full opacity when the directory popup is dismissed, undoing the
 * 0.3 alpha that DirButtonListener applies on opening.
 */
package com.bin.fzh.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DirDismissListener implements PopupWindow.OnDismissListener {

    final SelectImgActivity activity;

    DirDismissListener(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
