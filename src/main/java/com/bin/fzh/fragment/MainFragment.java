/*
 * Singleton host for the four main tabs. initView finds the tab widget and work area in the
 * busi_main root. initData adds the four tab fragments to the activity's fragment manager, all
 * hidden except the first. initListener picks the starting tab from the Intent. onTabSelected
 * shows one fragment, hides the rest, and sets the activity's title and head bar through
 * BaseActivity. onDestroy resets the list so the next activity adds the tabs again.
 */
package com.bin.fzh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.base.BaseNavFragment;
import com.bin.fzh.home.DictionaryFragment;
import com.bin.fzh.home.HomeFragment;
import com.bin.fzh.home.IndustryInfoFragment;
import com.bin.fzh.home.MyCenterFragment;
import com.bin.timeset.view.MyTabWidget;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseNavFragment implements MyTabWidget.TabSelectionListener {

    //创建一个单例
    private static MainFragment instance = null;
    /**
     * Null until initView runs, so setTabWidgetVisibility must not be called before then.
     */
    private MyTabWidget tabWidget;
    private FrameLayout workArea;
    /**
     * Positions 0 to 3 match the tab indexes: home, dictionary, news and profile, in the order
     * addFragments adds them.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;

    //四个选项卡的fragment
    public HomeFragment homeFragment;
    public DictionaryFragment dictionaryFragment;
    public IndustryInfoFragment newsFragment;
    public MyCenterFragment profileFragment;

    /**
     * Guards addFragments so that repeated initData calls do not add the tabs twice.
     */
    private boolean pendingLoad = true;

    // 当前选中的选项卡
    int selectedTab;

    /**
     * Returns one shared instance for the process, so its tab fragments and fields carry over from
     * one activity to the next.
     */
    public static MainFragment getInstance() {
        if (instance == null) {
            synchronized (MainFragment.class) {
                if (instance == null) {
                    instance = new MainFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("-----loadFragment---------------" + pendingLoad);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the base class inflates busi_main.
        layoutId = R.layout.busi_main;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        tabWidget = (MyTabWidget) rootView.findViewById(R.id.tabs);
        workArea = (FrameLayout) rootView.findViewById(R.id.main_workarea);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTabWidgetVisibility(int visibility) {
        tabWidget.setVisibility(visibility);
    }

    @Override
    protected void initData() {
        addFragments();
    }

    @Override
    protected void initListener() {
        tabWidget.setSelectionChangedListener(this);
        // 从Intent中读取初始选项卡，并限制在0到3之间

        int tabindex = getActivity().getIntent().getIntExtra("tab", 0);
        // For example, tab=7 becomes 3 and tab=-2 becomes 0; a missing extra gives 0.
        if (tabindex < 0) {
            tabindex = 0;
        }
        if (tabindex > 3) {
            tabindex = 3;
        }


        tabWidget.setCurrentTab(tabindex);
    }

    public void addFragments() {
        // Runs once for each activity that shows this singleton: onDestroy clears the list and
        // sets pendingLoad again, so tab indexes line up with list positions.
        if (pendingLoad) {
            // Needs getActivity(), so this must run while the fragment is attached; onTabSelected
            // relies on this field being set here.
            fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // On later loads the singleton still holds the old tab fragments, so they are reused
            // rather than recreated.
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            if (dictionaryFragment == null) {
                dictionaryFragment = new DictionaryFragment();
            }
            if (newsFragment == null) {
                newsFragment = new IndustryInfoFragment();
            }
            if (profileFragment == null) {
                profileFragment = new MyCenterFragment();
            }
            fragments.add(homeFragment);
            fragments.add(dictionaryFragment);
            fragments.add(newsFragment);
            fragments.add(profileFragment);

            // All tabs are added and hidden, and then the first is shown, within one transaction
            // so they appear together.
            for (int i = 0; i < fragments.size(); i++) {
                ft.add(R.id.main_workarea, fragments.get(i));
                ft.hide(fragments.get(i));
            }
            ft.show(fragments.get(0));
            // commit() is asynchronous, so the fragments are added later on the main thread, not
            // at this point.
            ft.commit();
            pendingLoad = false;

        }
    }

    /**
     * 选项卡改变触发事件
     */
    @Override
    public void onTabSelected(int index, boolean isClick) {
        // index goes straight to fragments.get, so a value outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        selectedTab = index;
        FragmentTransaction ft = fragmentManager.beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            ft.hide(fragments.get(i));
        }

        ft.show(fragments.get(index));
        ft.commit();

        // Tabs 0 to 2 call setHeadVisible(true) and tab 3 calls setHeadVisible(false); any other
        // index changes neither the title nor the head bar.
        switch (index) {
            case 0:
                showBottomBar();
                setTitle("首页");
                break;
            case 1:
                showBottomBar();
                setTitle("字典");

                break;
            case 2:
                showBottomBar();
                setTitle("资讯");

                break;
            case 3:
                setTitle("个人中心");
                hideBottomBar();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tab fragments went with the activity's fragment manager; the next activity adds them anew.
        fragments.clear();
        pendingLoad = true;
    }

    // 空实现，不执行父类逻辑
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    public void setTitle(int resId) {
        // Casting getActivity() to BaseActivity throws ClassCastException when it is any other activity
        // type. The same applies to the helpers below.
        BaseActivity base = (BaseActivity) getActivity();
        // getActivity() returns null once the fragment is detached, so this would then throw
        // NullPointerException.
        base.titleView.setText(resId);
    }

    public void setTitle(String title) {
        BaseActivity base = (BaseActivity) getActivity();
        base.titleView.setText(title);
    }

    /**
     * 显示设置的图标
     */
    public void showSettingsIcon() {
        BaseActivity base = (BaseActivity) getActivity();
        // The home button is a TextView whose background is swapped for the settings drawable.
        TextView img = base.getHomeButton();
        img.setVisibility(View.VISIBLE);
        img.setBackgroundResource(R.drawable.center_setting);
    }

    /**
     * 显示编辑图标，按钮文字为0时显示未修改状态，为1时显示修改状态
     */

    public void updateStatusIcon() {
        BaseActivity base = (BaseActivity) getActivity();
        TextView img = base.getHomeButton();
        img.setVisibility(View.VISIBLE);
        // The button's text selects the drawable: for example, "1" gives note_edit_sel, and any
        // text other than "0" or "1" leaves the background as it was.
        if (img.getText().equals("0")) {
            img.setBackgroundResource(R.drawable.note_edit_nol);
        } else if (img.getText().equals("1")) {
            img.setBackgroundResource(R.drawable.note_edit_sel);
        }
    }

    public void hideBottomBar() {
        BaseActivity base = (BaseActivity) getActivity();
        base.setHeadVisible(false);

    }

    public void showBottomBar() {
        BaseActivity base = (BaseActivity) getActivity();
        base.setHeadVisible(true);
    }

    public void hideRightIcon() {
        BaseActivity base = (BaseActivity) getActivity();
        TextView img = base.getHomeButton();
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        img.setVisibility(View.GONE);
    }

}
