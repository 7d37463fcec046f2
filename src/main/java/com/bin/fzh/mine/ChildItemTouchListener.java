/*
 * Forwards every touch on a child row to that row's onSwipe, whose return value decides whether
 * the touch is consumed.
 */
package com.bin.fzh.mine;

import android.view.MotionEvent;
import android.view.View;

class ChildItemTouchListener implements View.OnTouchListener {

    final ChildItemView itemView;

    ChildItemTouchListener(ChildItemView view) {
        itemView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return itemView.onSwipe(v, event);
    }

}
