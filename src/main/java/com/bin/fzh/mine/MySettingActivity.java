/*
 * Runs the settings screen. It shows the app's version name, the cache size and a night-mode
 * switch, and it shows the logout button only for a logged-in user. initData injects the annotated
 * views and builds the share popup, and initListeners then wires the rows to onClick and each
 * popup entry to its own listener object. A row tap may open another screen, clear the caches,
 * show the share popup or ask to log out. reportShare and onResultSuccess share requestType, which
 * must be set to 2 before a reply arrives for that reply to be read as a share result.
 */
package com.bin.fzh.mine;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.activity.GuideActivity;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.setting.AboutVersionActivity;
import com.bin.fzh.utils.CacheUtils;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.share.ShareHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class MySettingActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	@ViewInject(R.id.rl_clean_catch)
	private RelativeLayout rlCleanCatch;
	@ViewInject(R.id.rl_about_us)
	private RelativeLayout rlAboutUs;
	@ViewInject(R.id.tv_catch_size)
	private TextView tvCatchSize;
	@ViewInject(R.id.rl_change_pwd)
	private RelativeLayout rlChangePwd;
	@ViewInject(R.id.rl_to_welcom)
	private RelativeLayout rlToWelcome;
	@ViewInject(R.id.btn_exit)
	private Button btnExit;
	@ViewInject(R.id.iv_setlight)
	private ImageView ivSetLight;
	private HttpRequest request;
	private int version;
	/**
	 * Set once in initOthers and reused by clearCache, so the cache can be measured again after it
	 * is deleted.
	 */
	private File cacheDir;
	private File imageCacheDir;
	ShareHelper shareHelper;
	PopupWindow sharePopup;
	private View popupView;
	LinearLayout popLayout;
	private LinearLayout shareWeChatCircleLayout, shareWeChatLayout, shareWeiboLayout, shareQqLayout;
	private TextView collectText, cancelText;
	@ViewInject(R.id.settingLayout)
	private LinearLayout settingLayout;
	@ViewInject(R.id.rl_versions)
	private RelativeLayout rlVersions;
	@ViewInject(R.id.tv_cur_version)
	private TextView tvCurVersion;
	@ViewInject(R.id.rl_yujiahui_recommend)
	private RelativeLayout rlRecommend;
	@ViewInject(R.id.rl_msg_push)
	private RelativeLayout rlMsgPush;
	/**
	 * Only the value 2 makes onResultSuccess treat a reply as a share result; with 1 a success reply
	 * shows nothing.
	 */
	private int requestType = 1;
	/**
	 * Sent as the "type" parameter by reportShare, so it must hold the share channel before that
	 * call; it starts empty.
	 */
	String lastResult = "";

	/**
	 * Given to ShareHelper in initData.
	 */
	private Handler handler = new SettingHandler(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.my_setting);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
        titleView.setText(getString(R.string.top_title_setting));
    }

    @Override
    protected void initData() {
		// Fills every @ViewInject field, so it must run before any of those fields is used,
		// including tvCurVersion a few lines below.
		ViewUtils.inject(this);
		PackageInfo packageInfo = null;
		PackageManager packageManager = getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtils.e("initView", "version:" + version);
		tvCurVersion.setText(getString(R.string.hint_cur_version) + ": " + packageInfo.versionName);

		shareHelper = new ShareHelper(activity, handler, 200);
		popupView = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
		// The size given here is replaced by the two setters below, so the popup and its
		// translucent background cover the whole window.
		sharePopup = new PopupWindow(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		sharePopup.setWidth(LayoutParams.MATCH_PARENT);
		sharePopup.setHeight(LayoutParams.MATCH_PARENT);
		// ARGB colour whose alpha is 0x4D (77 of 255, about 30%), which dims the screen behind the
		// popup.
		ColorDrawable cd = new ColorDrawable(0x4D202020);
		// Focusable plus outside-touchable lets the popup take key and touch events, including
		// taps outside its content.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setContentView(popupView);
		sharePopup.setBackgroundDrawable(cd);
		popLayout = (LinearLayout) popupView.findViewById(R.id.popLayout);
		shareWeChatCircleLayout = (LinearLayout) popupView.findViewById(R.id.ly_share_weichat_circle);
		shareWeChatLayout = (LinearLayout) popupView.findViewById(R.id.ly_share_weichat);
		shareWeiboLayout = (LinearLayout) popupView.findViewById(R.id.ly_share_sina_weibo);
		shareQqLayout = (LinearLayout) popupView.findViewById(R.id.ly_share_qq);
		collectText = (TextView) popupView.findViewById(R.id.collectTextView);
		// The collect entry is hidden because this popup is used only for sharing.
		collectText.setVisibility(View.GONE);
		cancelText = (TextView) popupView.findViewById(R.id.cancelTextView);
		sharePopup.setTouchInterceptor(new OutsideTouchListener(this));

		// Read once when the screen is set up, so a login made after that does not show the button
		// until the activity is created again.
		if (PrefsUtils.getBoolean(activity, "isLogin", false)) {
			btnExit.setVisibility(View.VISIBLE);
		} else {
			btnExit.setVisibility(View.GONE);
		}
    }

    @Override
    protected void initOthers() {
		cacheDir = new File(SystemConst.CACHE_DIR);
		imageCacheDir = new File(SystemConst.IMAGE_CACHE);
		try {
			String size = CacheUtils.getCacheSize(cacheDir, imageCacheDir);
			// When the caches are empty, getCacheSize's text is "0.0Byte", which is shown as "0M".
			// If measuring throws, the label keeps its layout text.
			if (size.equals("0.0Byte")) {
				tvCatchSize.setText("0M");
			} else {
				tvCatchSize.setText(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 夜间模式
		updateNightIcon(ivSetLight);
    }

    @Override
    protected void initListeners() {
		rlVersions.setOnClickListener(this);
		rlCleanCatch.setOnClickListener(this);
		rlRecommend.setOnClickListener(this);
		rlChangePwd.setOnClickListener(this);
		rlAboutUs.setOnClickListener(this);
		rlMsgPush.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		ivSetLight.setOnClickListener(this);
		rlToWelcome.setOnClickListener(this);
		cancelText.setOnClickListener(new DismissDialogListener(this));
		shareWeChatCircleLayout.setOnClickListener(new ShareWeChatCircleClickListener(this));
		shareWeChatLayout.setOnClickListener(new ShareWeixinClickListener(this));
		shareWeiboLayout.setOnClickListener(new ShareWeiboClickListener(this));
		shareQqLayout.setOnClickListener(new ShareQzoneClickListener(this));
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		//夜间模式
		case R.id.iv_setlight:
			toggleNightMode(ivSetLight);
			break;
		case R.id.rl_versions:
			//关于版本
			IntentUtils.startActivity(this, AboutVersionActivity.class);
			break;
		case R.id.rl_yujiahui_recommend:
			//推荐
			sharePopup.showAtLocation(settingLayout, Gravity.BOTTOM, 0, 0);
			break;
		// 清除缓存
		case R.id.rl_clean_catch:
			// The toast is shown whether or not the deletion removed anything.
			clearCache();
			LogUtils.showToast(this, getString(R.string.text_setting_cleancatch));
			break;
		// 跳到引导页
		case R.id.rl_to_welcom:
			HashMap<String, String> welcomeMap = new HashMap<>();
			// GuideActivity receives FROM=SETING.
			welcomeMap.put("FROM", "SETING");
			IntentUtils.startActivity(this, GuideActivity.class, welcomeMap);
			break;
		// 关于我们
		case R.id.rl_about_us:
			IntentUtils.startActivity(this, AboutUsActivity.class);
			break;
		// 修改密码
		case R.id.rl_change_pwd:
			// Changing the password requires a login, so a guest is sent to the login screen
			// instead.
			if (PrefsUtils.getBoolean(activity, "isLogin", false)) {
				IntentUtils.startActivity(this, ChangePwdActivity.class);
			} else {
				IntentUtils.startActivity(activity, Login2Activity.class);
			}

			break;
		case R.id.btn_exit:
			// 退出
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing; onPause ends the page under the same name, so the two calls stay
		// paired.
		MobclickAgent.onPageStart("MySettingActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MySettingActivity");
	}

	/**
	 * Reports a logged-in user's done share with the channel in lastResult; onResultSuccess shows
	 * the reward. A guest's share is not reported.
	 */
	void reportShare() {
		if (!PrefsUtils.getBoolean(activity, "isLogin", false)) {
			return;
		}
		// Set before sending, so onResultSuccess reads the reply as a share result.
		requestType = 2;
		HashMap<String, String> params = new HashMap<String, String>();
		// The user id comes from the "id" preference and is empty if none is stored.
		params.put("uid", PrefsUtils.getString(this, "id", ""));
		params.put("type", lastResult);
		request = new HttpRequest(this);
		request.setCallback(this);
		request.send(HttpMethod.POST, SystemConst.SHARE_SCORE_URL, params);
	}

	//清除缓存
	private void clearCache() {
		CacheUtils.deleteCache(SystemConst.CACHE_DIR);
		CacheUtils.deleteCache(SystemConst.IMAGE_CACHE);
		// Starts empty, so if measuring throws, the else branch below sets the label to "".
		String size = "";
		try {
			size = CacheUtils.getCacheSize(cacheDir, imageCacheDir);
		} catch (Exception e) {
		}

		if (size.equals("0.0Byte")) {
			tvCatchSize.setText("0M");
		} else {
			tvCatchSize.setText(size);
		}
	}

	/**
	 * 切换日/夜间模式
	 */
	private void toggleNightMode(ImageView ivNight) {
		boolean isNight = PrefsUtils.getBoolean(this, "isNight", false);
		System.out.println("------SettActivity------------->>--" + isNight);
		// Flips the stored flag. For example, true switches to day mode, shows btn_off and stores
		// false. The stored value is what updateNightIcon reads the next time the screen opens.
		if (isNight) {
			setDayMode();
			ivNight.setImageResource(R.drawable.btn_off);
			PrefsUtils.putBoolean(this, "isNight", false);// 日间模式
		} else {
			ivNight.setImageResource(R.drawable.btn_on);
			setNightMode();
			PrefsUtils.putBoolean(this, "isNight", true);
		}
	}

	// 夜间模式图标
	private void updateNightIcon(ImageView ivNight) {
		if (PrefsUtils.getBoolean(this, "isNight", false)) {
			ivNight.setImageResource(R.drawable.btn_on);
		} else {
			ivNight.setImageResource(R.drawable.btn_off);
		}
	}

	/**
	 * 弹出退出提示框
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.exit_tip));
		// The logout and cancel handling live in LogoutDialogListener and CancelDialogListener.
		builder.setPositiveButton(getResources().getString(R.string.exit), new LogoutDialogListener(this));
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new CancelDialogListener(this));
		builder.create();
		builder.show();
	}

    @Override
    public void onResultSuccess(String result) {
		LogUtils.e("onResultSuccess", "版本信息：" + result);
		Gson gson = new Gson();
		try {
			// A reply counts only if it parses and has a message. A codeState of 1 means success;
			// for a share, a gain_score of "0" means no points were awarded, so no toast is shown.
			// A null getData() throws, and the catch below absorbs it.
			ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
			if (returnBean != null && returnBean.getMessage() != null) {
				if (returnBean.getCodeState() == 1) {//请求成功
					if (requestType == 2) {//分享
						if ("0".equals(returnBean.getData().getGain_score())) {//推荐有礼,只是分享,不加积分
						} else {//加分
							LogUtils.showToast(activity, getString(R.string.recommend_success));
						}
					}
				} else {
					LogUtils.showToast(this, returnBean.getMessage());
					if (requestType == 2) {//分享
						// On a failed share reply the popup is closed after the server's message
						// is shown.
						sharePopup.dismiss();
					}
				}
			} else {
				LogUtils.showToast(this, getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Network failures and cancels are ignored, so a failed share shows nothing and requestType
     * stays 2.
     */
    @Override
    public void onResultFail(String error) {

    }

    @Override
    public void onRequestCancel() {

    }
}
