/*
 * Hosts the app's main screen: it loads MainFragment into the work area, wires a left drawer, and
 * handles back-key exit and sharing sign-in results. initData runs initDrawer first, removes the
 * left drawer view, hides the soft keyboard and commits MainFragment. workFragment is assigned
 * before that commit, so onAttachFragment can record the fragments that attach after it. onKeyDown
 * reads the recorded dictionary sub-fragments to decide whether a back press may lead to exit,
 * which takes two presses within two seconds. drawerOpen is a static flag that both the drawer
 * listener and onBackClick keep in step.
 */
package com.bin.fzh.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.home.DictionaryFragment;
import com.bin.fzh.home.HomeFragment;
import com.bin.fzh.home.IndustryInfoFragment;
import com.bin.fzh.home.MyCenterFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
/**
 * 主页各模块入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private DrawerLayout drawerLayout;
    /**
     * Static, so every instance shares it and other classes can read it; onBackClick and
     * DrawerToggleListener both write it, and onBackClick reads it to choose between opening and
     * closing.
     */
    public static boolean drawerOpen = false;
    private View leftDrawer;
    private MainFragment workFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; because it starts at
     * 0, the first press always shows the toast, since the current time is far above 2000.
     */
    private long lastBackPressTime = 0;
    private TextView titleView2;
    /**
     * 友盟分享
     */
    UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData() {
        // Must run first: it assigns drawerLayout and leftDrawer, which setLeftDrawerVisible uses.
        initDrawer();
        setLeftDrawerVisible(false);
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (this.getCurrentFocus() != null) {
            // 如果不为空,得到当前界面的视图中具有焦点的控件
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();// 使用V4包里的Fragment
        // The assignment happens while the argument is evaluated, so workFragment is non-null
        // before commit; commit takes effect later, so fragments that attach afterwards find
        // workFragment set in onAttachFragment.
        ft.replace(R.id.work_area, workFragment = MainFragment.getInstance());
        ft.commit();
        setHeadVisible(true);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        // The main screen has no back navigation, so the inherited back button is hidden.
        backButton.setVisibility(View.GONE);
    }

    public void selectTab(int index) {
        // Delegates to MainFragment; workFragment is set only once initData has run, so call this
        // after that.
        workFragment.setTabWidgetVisibility(index);
    }

    /**
     *设置抽屉视图是否可见
     */
    private void setLeftDrawerVisible(boolean isItVisible) {
        // Only hiding is handled; passing true does nothing, and a removed drawer is not added
        // back.
        if (!isItVisible) {
            drawerLayout.removeView(leftDrawer);
        }
    }

    @Override
    protected void initListeners() {
        // Registers a Sina SSO handler on the shared Umeng config; onActivityResult later looks it
        // up by request code to finish authorization.
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    @Override
    protected void initOthers() {
    }

    /**
     * 监听菜单的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    private void onInitDone() {
    }

    @Override
    protected void onHomeClick() {
        super.onHomeClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If both dictionary sub-fragments exist, the exit logic runs only when both
        // handleBack() and hideSearchResult() return true; otherwise the press is consumed and nothing
        // happens. If either is null, the exit logic runs directly.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (workFragment.dictionaryFragment.pinyinFragment != null
                    && workFragment.dictionaryFragment.radicalFragment != null) {
                if (workFragment.dictionaryFragment.pinyinFragment
                        .handleBack()
                        && workFragment.dictionaryFragment.radicalFragment
                        .hideSearchResult()) {
                    // Example: with lastBackPressTime 10000, a press at 11500 gives 1500, which is
                    // not above 2000, so the app finishes and the process exits; a press at 12500
                    // gives 2500, shows the toast again and stores 12500.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        Toast.makeText(getApplicationContext(), "再按一次退出程序",
                                Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        finish();
                        // Ends the whole process after finish, not just this activity.
                        System.exit(0);
                    }
                }
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }

            // Every back key-down is consumed here, so the superclass never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackClick() {
        System.out.println("isdrawerOpen:" + drawerOpen);
        // Toggles from the static flag rather than asking the DrawerLayout; swiping keeps the flag
        // right because DrawerToggleListener updates it on open and close.
        if (drawerOpen) {
            drawerOpen = false;
            drawerLayout.closeDrawer(leftDrawer);
        } else {
            drawerOpen = true;
            drawerLayout.openDrawer(leftDrawer);
        }
    }

    private ActionBarDrawerToggle drawerToggle;

    /**
     * 主页左侧边栏滑动初始化
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = findViewById(R.id.left_drawer);
        drawerLayout.setDrawerListener(new DrawerToggleListener());
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.drawable.icon_spinner_selector, R.string.drawer_open,
                R.string.drawer_close);
    }

    /**
     * Forwards all four drawer events to drawerToggle; open and close also set drawerOpen so that
     * onBackClick toggles the right way.
     */
    private class DrawerToggleListener implements DrawerLayout.DrawerListener {

        public DrawerToggleListener() {
        }

        @Override
        // 抽屉被打开
        public void onDrawerOpened(View drawerView) {
            drawerOpen = true;
            drawerToggle.onDrawerOpened(drawerView);
        }

        @Override
        // 抽屉被关闭
        public void onDrawerClosed(View drawerView) {
            drawerOpen = false;
            drawerToggle.onDrawerClosed(drawerView);
        }

        @Override
        // 抽屉滑动
        public void onDrawerSlide(View drawerView, float slideOffset) {
            drawerToggle.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            drawerToggle.onDrawerStateChanged(newState);
        }
    }

    public void onLeftDrawerClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 友盟分享
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 使用SSO授权必须添加如下代码
        UMSsoHandler ssoHandler = shareService.getConfig()
                .getSsoHandler(requestCode);
        System.out.println("===========LoginActivity -- Activity====回调-----------");
        // Results whose request code has no matching SSO handler are skipped here.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * super is not called, so no view or fragment state is written to the bundle and nothing is
     * restored from it when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Acts only once workFragment is set. The last MainFragment attached becomes workFragment.
        // Each sub-fragment slot is filled only while it is still null, so the first matching
        // instance is kept.
        if (workFragment != null && fragment instanceof MainFragment) {
            // When MainFragment itself attaches, this keeps workFragment pointing at the attached
            // instance.
            workFragment = (MainFragment) fragment;
        } else if (workFragment != null) {
            if (workFragment.homeFragment == null
                    && fragment instanceof HomeFragment) {
                workFragment.homeFragment = (HomeFragment) fragment;
            } else if (workFragment.dictionaryFragment == null && fragment instanceof DictionaryFragment) {
                // Storing dictionaryFragment here is what lets onKeyDown reach its pinyin and
                // radical fragments; a second DictionaryFragment attaching later is ignored
                // because the slot is already filled.
                workFragment.dictionaryFragment = (DictionaryFragment) fragment;
            } else if (workFragment.newsFragment == null
                    && fragment instanceof IndustryInfoFragment) {
                workFragment.newsFragment = (IndustryInfoFragment) fragment;
            } else if (workFragment.profileFragment == null
                    && fragment instanceof MyCenterFragment) {
                workFragment.profileFragment = (MyCenterFragment) fragment;
            }
        }
    }

    public void setLoading(boolean loading) {
    }
}
