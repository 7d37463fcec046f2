/*
 * Base for fragments that build their view from layoutId and navigate inside one container.
 * onCreateView inflates the layout, makes the root clickable so touches do not reach fragments
 * drawn beneath it, then calls initView, initData, initContainer and initListener in that order.
 * The navigation helpers replace the content of containerId, add each step to the back stack, and
 * count the depth in stackCount so that backToFragment can unwind it.
 */
package com.bin.fzh.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Must be set to a layout resource before onCreateView runs.
     */
    public int layoutId;
    public View rootView;

    private int containerId;
    /**
     * Back stack depth kept by these helpers: resetToFragment sets it to 1 and addFragment adds 1.
     */
    private int stackCount;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initContainer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(layoutId, container, false);
        rootView.setClickable(true);
        initView();
        initData();
        initContainer();
        initListener();
        return rootView;
    }

    /*
     * 设置Fragment容器。
     * @param containerId
     */
    public void setContainerId(int containerId){
        this.containerId = containerId;
    }

    /**
     * 清理备份栈，清理Fragment的后退历史。
     */
    public void clearBackStack(){
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        int count = mFragmentManager.getBackStackEntryCount();

        // popBackStack is asynchronous, so the count is read once and one pop is queued per entry.
        for (int i = 0; i < count; i++) {
            mFragmentManager.popBackStack();
        }
    }

    /**
     * 弹出上一个Fragment。
     */
    public void popBackStack(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * 回退到指定的Fragment。
     * @param fragment
     *
     */
    public void resetToFragment(Fragment fragment) {
        // 重置计数器
        stackCount = 1;

        // 获取FragmentManager
        FragmentTransaction fTransaction = getFragmentManager().beginTransaction();

        // 替换容器中的Fragement
        fTransaction.replace(containerId, fragment);
        // 添加到返回栈
        fTransaction.addToBackStack(null);

        // commit is asynchronous and throws if the host activity has already saved its state.
        fTransaction.commit();
    }

    /**
     * 添加一个Fragment。
     * @param fragment 替换新的Fragment。
     */
    public void addFragment(Fragment fragment) {
        // 记录返回深度
        stackCount++;

        FragmentTransaction fTransaction = getFragmentManager().beginTransaction();
        fTransaction.replace(containerId, fragment);
        fTransaction.addToBackStack(null);

        fTransaction.commit();
    }

    /**
     * 回退到指定Fragment。
     * @param fragment 指定的Fragment。
     */
    public void backToFragment(Fragment fragment) {
        // For example, after resetToFragment and two addFragment calls, stackCount is 3: two
        // entries are popped, then the new fragment is pushed and the count returns to 1.
        for (int i = 0; i < stackCount - 1; i++) {
            getFragmentManager().popBackStack();
        }
        resetToFragment(fragment);
    }

    /*
     * 清理子级备份栈，清理子级的Fragment后退历史。
     */
    public void clearChildBackStack(){
        // Uses getFragmentManager(), the manager holding this fragment, whereas clearBackStack
        // uses the activity's support manager.
        FragmentManager mFragmentManager = getFragmentManager();
        int count = mFragmentManager.getBackStackEntryCount();

        for (int i = 0; i < count; i++) {
            mFragmentManager.popBackStack();
        }
    }
}
