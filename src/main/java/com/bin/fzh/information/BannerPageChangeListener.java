/*
 * Keeps the banner's "n/total" indicator in step with the pager, and records in bannerDragging
 * whether the user is dragging; BannerAutoScrollTask reads that flag to pause auto-advance.
 */
package com.bin.fzh.information;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
    final GovernmentInfoFragment fragment;

    BannerPageChangeListener(GovernmentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame; for example, virtual position 600001 with 4 banners shows
        // 2/4.
        fragment.bannerIndicator.setText(((position % fragment.bannerList.size()) + 1) + "/" + fragment.bannerList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case 0: // idle
                fragment.bannerDragging = false;
                break;
            case 1: // dragging
                fragment.bannerDragging = true;
                break;
            case 2: // settling
                fragment.bannerDragging = false;
                break;
        }
    }
}
