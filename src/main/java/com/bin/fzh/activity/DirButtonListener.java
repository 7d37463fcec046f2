/*
 * Opens the directory popup as a drop-down under the activity's bottom bar and dims the whole
 * window to 30% opacity; DirDismissListener restores full opacity when the popup closes.
 */
package com.bin.fzh.activity;

import android.view.View;
import android.view.WindowManager;

import com.bin.fzh.R;

class DirButtonListener implements View.OnClickListener {

    final SelectImgActivity activity;

    DirButtonListener(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dirPopup.setAnimationStyle(R.style.anim_popup_dir);
        activity.dirPopup.showAsDropDown(activity.bottomBar, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }
}
