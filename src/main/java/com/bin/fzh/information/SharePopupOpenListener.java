/*
 * Click handler that shows the share popup at the bottom of the detail layout with no offset; the
 * other listeners here then dismiss it.
 */
package com.bin.fzh.information;

import android.view.Gravity;
import android.view.View;

class SharePopupOpenListener implements View.OnClickListener{
    final InformationDetailActivity activity;

    SharePopupOpenListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareWindow.showAtLocation(activity.detailLayout, Gravity.BOTTOM, 0, 0);
    }
}
