/*
 * Opens InformationDetailActivity when a banner page is tapped, taking the article id from the
 * href of the banner under the tap.
 */
package com.bin.fzh.information;

import android.content.Intent;

import com.bin.fzh.bannerabout.ChildViewPager;

class BannerClickListener implements ChildViewPager.OnSingleTouchListener{
    final GovernmentInfoFragment fragment;

    BannerClickListener(GovernmentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTouch(int position) {
        if(fragment.bannerList == null || fragment.bannerList.size()<=0){
            return;
        }
        // The pager reports a virtual position, and the modulo maps it to a real banner; for
        // example, position 600001 with 4 banners gives index 1.
        int index = position % fragment.bannerList.size();
        // 类型 HREF
        String href = fragment.bannerList.get(index).getHref();
        // 详情页
        if (fragment.isDigits(href)) {
            Intent intent = new Intent(fragment.getActivity(), InformationDetailActivity.class);
            intent.putExtra("id", href);
            fragment.getActivity().startActivity(intent);
        } else {
            // A non-numeric href needs an '=' with text after it, or nothing opens.
            if (href.split("=").length < 2) {
                return;
            }
            String id = href.split("=")[1];
            // Only hrefs that contain this path open the detail page; for example,
            // ...industy/index?id=42 yields id 42.
            if (href.indexOf("industy/index?id=") != -1) {
                Intent intent = new Intent(fragment.getActivity(), InformationDetailActivity.class);
                intent.putExtra("id", id);
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
