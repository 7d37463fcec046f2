/*
 * Touch listener that closes the share popup when a touch lands outside popLayout's bounds, and
 * always returns false so the event still reaches other handlers.
 */
package com.bin.fzh.mine;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

    final MySettingActivity activity;

    OutsideTouchListener(MySettingActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Event x and y are relative to the touched view while the bounds are relative to
        // popLayout's parent, so the test lines up only when the listener sits on that parent;
        // points on an edge count as inside.
        if (event.getX() < activity.popLayout.getLeft()
                || event.getX() > activity.popLayout.getRight()
                || event.getY() < activity.popLayout.getTop()
                || event.getY() > activity.popLayout.getBottom()) {
            activity.sharePopup.dismiss();
        }
        return false;
    }
}
