/*
 * Base for the app's screens. onCreate requests a title-less portrait window, registers the
 * activity on the ActivityStack, runs the subclass hooks around a hidden shared header, and
 * registers an ExitReceiver so that a broadcast of ExitReceiver.ACTION_EXIT finishes the activity;
 * onDestroy undoes the stack entry and the receiver. On each resume the "isNight" preference picks
 * day or night mode, and night mode lays a translucent black overlay window over the screen.
 */
package com.bin.fzh.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.PrefsUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {
    public static int requestCode = 4097;

    private ExitReceiver exitReceiver;

    private WindowManager windowManager;

    private TextView nightMask;

    public HttpRequest dialogHelper;

    public TextView titleView;
    public TextView homeButton;
    public ImageView backButton;

    private View headView;

    private BaseClickListener clickListener = new BaseClickListener(this);
    public Activity activity;
    public ProgressDialog progressDialog;
    private Assistant app;

    @Override
    protected void onCreate(Bundle arg0) {
        // Requested before initViews can set any content, because requestWindowFeature throws once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(arg0);
        activity = this;
        dialogHelper = new HttpRequest(activity);

        app = (Assistant) getApplication();
        app.getActivityStack().pushActivity(this);

        // initViews runs before initHeadView, so the header is added after the subclass content
        // and becomes the last child of the content frame; headView is null until then.
        initViews();
        exitReceiver = new ExitReceiver();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 注册广播
        IntentFilter exitFilter = new IntentFilter(ExitReceiver.ACTION_EXIT);
        registerReceiver(exitReceiver, exitFilter);
        initHeadView();
        initData();
        initListeners();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed from the stack and the receiver unregistered, matching the push and register in
        // onCreate; the night mask's window goes with the screen.
        app.getActivityStack().popActivity(this);
        unregisterReceiver(exitReceiver);
        if (nightMask != null) {
            windowManager.removeView(nightMask);
        }
    }

    @SuppressWarnings("deprecation")
    protected void initHeadView() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // Full width; the height comes from the activity_head_padding dimension.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                (int) getResources().getDimension(R.dimen.activity_head_padding));
        headView = getLayoutInflater().inflate(R.layout.include_mainhead, null);
        titleView = (TextView) headView.findViewById(R.id.tv_title);
        backButton = (ImageView) headView.findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        homeButton = (TextView) headView.findViewById(R.id.btn_home);

        backButton.setOnClickListener(clickListener);
        homeButton.setOnClickListener(clickListener);

        headView.setLayoutParams(params);
        rootView.addView(headView);
        // Hidden by default; a subclass shows it with setHeadVisible(true), which works only after
        // initHeadView has run.
        headView.setVisibility(View.GONE);
    }

    public void setHeadVisible(boolean visible) {
        if (visible) {
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a theme change made on another screen shows when the user
        // returns.
        applyTheme();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 默认的后退按钮操作
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * 默认的主页按钮操作
     */
    protected void onHomeClick() {
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getHomeButton() {
        return homeButton;
    }

    public void applyTheme() {
        boolean isNight = PrefsUtils.getBoolean(this, "isNight", false);
        if (isNight) {
            setNightMode();
        } else {
            setDayMode();
        }
    }

    public void setDayMode() {
        if (nightMask != null) {
            windowManager.removeView(nightMask);
            nightMask = null;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 hands brightness back to the system setting.
        lp.screenBrightness = -1;
        getWindow().setAttributes(lp);
    }

    public void setNightMode() {
        // One mask view per activity, created on first use and dropped by setDayMode.
        if (nightMask == null) {
            nightMask = new TextView(this);
            // Black with alpha 0xAA, about two thirds opaque.
            nightMask.setBackgroundColor(0xAA000000);
        }

        // An application window that takes neither focus nor touches, so the dimming layer lets
        // all input reach the activity beneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
        lp.y = 10;

        // If the mask is still attached from an earlier resume, addView throws and the exception
        // is dropped, leaving the existing overlay in place.
        try {
            windowManager.addView(nightMask, lp);
        } catch (Exception e) {
        }
    }

    /**
     * Hooks called once from onCreate in the order initViews, initData, initListeners, initOthers,
     * with the header built between the first two.
     */
    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initOthers();
}
