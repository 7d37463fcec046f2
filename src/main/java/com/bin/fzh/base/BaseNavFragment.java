/*
 * Specialises BaseFragment for a layout whose work area has id work_area. The container id is
 * fixed to that area, and helpers replace fragments there with or without a back stack entry, or
 * pop one or all entries from a given manager.
 */
package com.bin.fzh.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bin.fzh.R;

/**
 * 带工作区的Fragment
 * 公式：
 * 1.重置备份栈。
 * 2.打开新Fragment。
 * 3.后退至上级Fragment。
 *
 */
public abstract class BaseNavFragment extends BaseFragment {

    @Override
    public void initContainer() {
        setContainerId(R.id.work_area);
    }

    /**
     * 替换Fragment到工作区，不入返回栈。
     * @param newFragment 新的Fragment。
     */
    protected void replaceFragmentNoBackStack(Fragment newFragment) {

        // Without a back stack entry, the back key cannot restore the previous fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.work_area, newFragment);
        transaction.commit();
    }

    /**
     * 替换Fragment到工作取，入返回栈
     * @param fm
     * @param newFragment 新的Fragment
     */
    protected void replaceFragment(FragmentManager fm, Fragment newFragment) {

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.work_area, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 弹出Fragment
     * @param fm
     */
    protected void popTopFragment(FragmentManager fm) {
        fm.popBackStack();
    }

    /**
     * 弹出所有Fragment
     * @param fm
     */
    protected void popAllBackStack(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();

        // The count is read once; each popBackStack call is queued and runs later.
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

    /**
     * Not a Fragment callback; a caller must forward key events, and false reports the key as
     * unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
