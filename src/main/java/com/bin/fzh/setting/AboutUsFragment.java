/*
 * Shows the static about-us page. The fragment only selects the my_about_us layout; every init
 * hook and the click handler are empty, so all content comes from the layout itself.
 */
package com.bin.fzh.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;

/**
 * 
 * Description： 关于我们
 * 
 */
public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

    private TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Set before the base onCreateView call, whose returned view becomes this fragment's view.
        layoutId = R.layout.my_about_us;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void initContainer() {

    }
}
