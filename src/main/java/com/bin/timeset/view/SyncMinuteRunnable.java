/*
 * Runs the owner's onMinuteChanged with the thread's wheels; WheelSyncThread posts it to the UI
 * thread.
 */
package com.bin.timeset.view;

class SyncMinuteRunnable implements Runnable {
    final WheelSyncThread thread;
    SyncMinuteRunnable(WheelSyncThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.owner.onMinuteChanged(thread.durationView, thread.minuteView);
    }
}
