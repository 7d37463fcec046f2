/*
 * Re-syncs the dependent wheels from a background thread shortly after the dialog is built. It
 * waits 100 ms and posts the hour sync to the UI thread, then waits another 100 ms and posts the
 * minute sync. The hour sync goes first because it stores hourIndex and the minute adapter that
 * the minute sync reads.
 */
package com.bin.timeset.view;

import com.bin.fzh.view.wheel.WheelView;

class WheelSyncThread extends Thread {
    final WheelView minuteView;
    final WheelView durationView;
    final WheelView hourView;
    final TimeSetDialog owner;

    WheelSyncThread(TimeSetDialog owner, WheelView minuteView, WheelView durationView, WheelView hourView) {
        this.owner = owner;
        this.minuteView = minuteView;
        this.durationView = durationView;
        this.hourView = hourView;
    }

        @Override
        public void run() {
            try {
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            owner.activity.runOnUiThread(new SyncHourRunnable(this));

            try {
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            owner.activity.runOnUiThread(new SyncMinuteRunnable(this));

        }
}
