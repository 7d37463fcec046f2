/*
 * Handles the enter button: when the guide was opened with FROM equal to SETING it only closes,
 * otherwise it opens MainActivity, closes the guide and marks it as shown.
 */
package com.bin.fzh.activity;

import android.view.View;

import com.bin.fzh.main.MainActivity;
import com.bin.fzh.utils.IntentUtils;

class GuideButtonListener implements View.OnClickListener {

    final GuideActivity guide;

    GuideButtonListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        if (guide.fromPage != null && guide.fromPage.equals("SETING")) {
            guide.finish();
        } else {
            IntentUtils.startActivity(guide, MainActivity.class);
            guide.finish();
            guide.markGuideShown();
        }
    }
}
