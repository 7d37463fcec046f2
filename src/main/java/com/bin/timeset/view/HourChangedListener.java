/*
 * Forwards each item change of the first wheel in a TimeSetDialog to its onHourChanged, passing
 * along the two dependent wheels it was built with so that their lists are reloaded.
 */
package com.bin.timeset.view;

import com.bin.fzh.view.wheel.OnWheelChangedListener;
import com.bin.fzh.view.wheel.WheelView;

class HourChangedListener implements OnWheelChangedListener {
    final WheelView minuteView;
    final WheelView durationView;
    final TimeSetDialog owner;

    HourChangedListener(TimeSetDialog owner, WheelView minuteView, WheelView durationView) {
        this.owner = owner;
        this.minuteView = minuteView;
        this.durationView = durationView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue) {
        owner.onHourChanged(minuteView, durationView, wheel);
    }
}
