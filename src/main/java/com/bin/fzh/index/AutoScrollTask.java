/*
 * Periodically scrolls a HotSearchFragment: while its data list is non-empty, every 4.5 s it calls
 * scrollToPage(0) if autoScroll is set, until the running thread is interrupted.
 */
package com.bin.fzh.index;

// 多次运行时只执行一个
class AutoScrollTask implements Runnable {

	final HotSearchFragment fragment;

	AutoScrollTask(HotSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		synchronized (this) {
			while (!Thread.currentThread().isInterrupted()) {
				// With no data the loop spins again immediately, without sleeping.
				if (fragment.data.size() == 0) {

				} else {
					try {
						Thread.sleep(4500);
						if (fragment.autoScroll) {
							fragment.scrollToPage(0);
						}
					} catch (InterruptedException e) {
						// Restores the interrupt flag so the while condition ends the loop.
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}
}
