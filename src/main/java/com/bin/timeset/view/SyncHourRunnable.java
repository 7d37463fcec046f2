/*
 * Runs the owner's onHourChanged with the thread's three wheels; WheelSyncThread posts it to the
 * UI thread.
 */
package com.bin.timeset.view;

class SyncHourRunnable implements Runnable {
    final WheelSyncThread thread;
    SyncHourRunnable(WheelSyncThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {

        thread.owner.onHourChanged(thread.minuteView, thread.durationView, thread.hourView);
    }
}
