/*
 * Touch handler that closes the share popup when a touch lands outside the bounds of popLayout.
 */
package com.bin.fzh.information;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener{
    final InformationDetailActivity activity;

    OutsideTouchListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() < activity.popLayout.getLeft() || event.getX() >  activity.popLayout.getRight() || event.getY() < activity.popLayout.getTop() || event.getY() >  activity.popLayout.getBottom()){
            activity.shareWindow.dismiss();
        }
        // Returns false, so the touch is not consumed and other handling still runs.
        return false;
    }
}
