/*
 * When the second wheel stops scrolling, reloads the third wheel through the owner's
 * onMinuteChanged from the settled item; starting a scroll does nothing.
 */
package com.bin.timeset.view;

import com.bin.fzh.view.wheel.OnWheelScrollListener;
import com.bin.fzh.view.wheel.WheelView;

class MinuteScrollListener implements OnWheelScrollListener {
    TimeSetDialog owner;
    WheelView durationView;
    MinuteScrollListener(TimeSetDialog owner, WheelView durationView) {
        this.owner = owner;
        this.durationView = durationView;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.onMinuteChanged(durationView, wheel);
    }
}
