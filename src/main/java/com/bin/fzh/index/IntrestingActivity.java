/*
 * Hosts InterestingListFragment in the fl_base container of the shared base layout and shows the
 * header titled for this section. It reports page start and page end to the analytics agent on
 * resume and pause.
 */
package com.bin.fzh.index;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 趣味学习相关内容
 */
public class IntrestingActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base);
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, so the container holds only the list fragment.
        transaction.replace(R.id.fl_base, new InterestingListFragment());
        transaction.commit();
        setHeadVisible(true);
    }

    @Override
    public void setHeadVisible(boolean visible) {
        // The title is written after super so it overrides the base header's text.
        super.setHeadVisible(visible);
        titleView.setText("趣味学习");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must be the same string given to onPageEnd in onPause so the start and
        // end calls match.
        MobclickAgent.onPageStart("IntrestingActivity"); // 统计页面
    }

    /**
     * @see 配合activity的onResume()方法使用
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntrestingActivity");// 统计页面
    }

}
