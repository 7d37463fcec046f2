/*
 * Activity that fills in the hooks of BaseActivity: initViews sets the layout and initData runs
 * xUtils view injection over it. The request callbacks required by ResultCallback have empty
 * bodies.
 */
package com.bin.fzh.mine;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.bin.fzh.R;
import com.bin.fzh.adapter.ChildAdapter;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.Child;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ChildListActivity extends BaseActivity implements
        ResultCallback {

    private List<Child> children = new ArrayList<Child>();
    public ChildAdapter adapter;
    private HttpRequest clearButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.busi_main);
    }

    @Override
    protected void initData() {
        // Injection finds views in the current content view, so it only works after setContentView
        // in initViews has run.
        ViewUtils.inject(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onResultSuccess(String result) {
    }

    @Override
    public void onResultFail(String result) {
    }
}
