package com.bin.fzh.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.bin.fzh.R;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.utils.IntentUtils;

/**
 * Waits DELAY_MS, then opens the guide on first launch and the main screen otherwise.
 */
public class SplashActivity extends Activity
{
	private boolean firstLaunch = false;// 是否是第一次打开app
	static final int MSG_MAIN = 1000; // 进入主界面
	static final int MSG_GUIDE = 1001; // 进入引导界面
	private static final long DELAY_MS = 1000; // 延迟1秒
	private static final String PREFS_NAME = "welcome";
	private Handler handler = new SplashHandler(this); // 用于向主线程发送信息

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		checkFirstLaunch();
	}

	public void checkFirstLaunch() {
		// getSharedPreferences 获取 preference中原有信息
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// getBoolean 获取 isFirstIn 状态值，为空 返回 true
		firstLaunch = settings.getBoolean("isFirstIn", true);
		System.out.println("===isFirstIn===="+firstLaunch);
		// isFirstIn turns false only through GuideActivity.markGuideShown. Until the user leaves
		// the guide that way, the guide keeps showing.
		if (firstLaunch)
		{
			// 发送 进入 引导界面 请求
			handler.sendEmptyMessageDelayed(MSG_GUIDE, DELAY_MS);
		}
		else
		{
			// 发生 进入 主界面 请求
			 handler.sendEmptyMessageDelayed(MSG_MAIN, DELAY_MS);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left before the delay ends opens nothing.
		handler.removeCallbacksAndMessages(null);
	}

	public void goToMain()
	{
		IntentUtils.startActivity(this, MainActivity.class);
		// Finishing here keeps Back from returning to the splash screen.
		finish(); // 关闭启动页面
	}

	public void goToGuide()
	{
		IntentUtils.startActivity(this, GuideActivity.class);
		finish();
	}
}
