/*
 * Click handler that closes the detail activity's share popup, whatever view it is attached to.
 */
package com.bin.fzh.information;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener{
    final InformationDetailActivity activity;

    DismissPopupClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareWindow.dismiss();
    }
}
