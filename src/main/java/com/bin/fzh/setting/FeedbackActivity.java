/*
 * Hosts the feedback screen. It inflates the shared activity_base layout, shows a header titled
 * text_setting_feedback, and in initOthers swaps a new FeedbackFragment into fl_base, which
 * handles the input and submission. onResume and onPause report the page to MobclickAgent under
 * one name.
 */
package com.bin.fzh.setting;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void initViews() {
        // activity_base provides fl_base, which initOthers needs as its container.
        setContentView(R.layout.activity_base);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
        titleView.setText(R.string.text_setting_feedback);
    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void initOthers() {
        FeedbackFragment msgFragment = new FeedbackFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so whatever fl_base held before is removed first and only this
        // fragment sits in the container.
        ft.replace(R.id.fl_base, msgFragment);
        ft.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedbackActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackActivity");
    }

}
