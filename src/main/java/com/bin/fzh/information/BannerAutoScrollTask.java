/*
 * Advances the banner pager one page every 3.5 seconds by reposting itself on its handler, and
 * skips the step while the user drags.
 */
package com.bin.fzh.information;

import android.os.Handler;

class BannerAutoScrollTask implements Runnable{
    final GovernmentInfoFragment fragment;
    final Handler handler;

    BannerAutoScrollTask(GovernmentInfoFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!fragment.bannerDragging) {
            if (!fragment.pageVisible) {
                // Returning without a repost ends the loop for good; only a new task from
                // setupBanner starts it again.
                return;
            }
            int item = fragment.bannerPager.getCurrentItem() + 1;
            fragment.bannerPager.setCurrentItem(item);
        }
        handler.postDelayed(this, 3500L);
    }
}
