/*
 * Forwards each item change of the second wheel to the owner's onMinuteChanged, which reloads the
 * third wheel's options for the new item under the stored first-wheel index.
 */
package com.bin.timeset.view;

import com.bin.fzh.view.wheel.OnWheelChangedListener;
import com.bin.fzh.view.wheel.WheelView;

class MinuteChangedListener implements OnWheelChangedListener {
    TimeSetDialog owner;
    WheelView durationView;
    MinuteChangedListener(TimeSetDialog owner, WheelView durationView) {
        this.owner = owner;
        this.durationView = durationView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue) {
        owner.onMinuteChanged(durationView, wheel);
    }
}
