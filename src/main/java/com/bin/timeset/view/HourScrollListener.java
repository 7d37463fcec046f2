/*
 * Calls the owner's onHourChanged when the first wheel stops scrolling, so that the dependent
 * wheels are reloaded again from the item it settled on.
 */
package com.bin.timeset.view;

import com.bin.fzh.view.wheel.OnWheelScrollListener;
import com.bin.fzh.view.wheel.WheelView;

class HourScrollListener implements OnWheelScrollListener {
    final TimeSetDialog owner;
    final WheelView minuteView;
    final WheelView durationView;

    HourScrollListener(TimeSetDialog owner, WheelView minuteView, WheelView durationView) {
        this.owner = owner;
        this.minuteView = minuteView;
        this.durationView = durationView;
    }

    /**
     * Nothing happens at scroll start; only the settled position is used.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.onHourChanged(minuteView, durationView, wheel);
    }
}
