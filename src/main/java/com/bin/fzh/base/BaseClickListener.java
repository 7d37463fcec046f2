/*
 * Routes clicks from the shared header to the owning BaseActivity: the back view calls
 * onBackClick, the home view calls onHomeClick, and other ids are ignored.
 */
package com.bin.fzh.base;

import android.view.View;

import com.bin.fzh.R;

class BaseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onBackClick();
                break;
            case R.id.btn_home:
                activity.onHomeClick();
                break;
        }
    }
}
