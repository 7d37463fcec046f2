/*
 * Click handler that finishes the InformationDetailActivity it was built with, which closes the
 * detail screen.
 */
package com.bin.fzh.information;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final InformationDetailActivity activity;

    FinishClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
