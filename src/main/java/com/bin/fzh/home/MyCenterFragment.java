/*
 * Shows the personal center tab. On each onResume, the stored "isLogin" preference chooses between
 * the logged-in scroll view and the login/register layout. On the first logged-in resume it loads
 * the avatar from the stored icon name and greets the user by the stored name. Clicks open
 * settings, login, register, notebook, favourites, help and feedback screens. The user-info screen
 * is started for a result so that onActivityResult can refresh the avatar and name from
 * preferences.
 */
package com.bin.fzh.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.loginabout.RegistAboutPhoneActivity;
import com.bin.fzh.mine.MyCollectActivity;
import com.bin.fzh.mine.MySettingActivity;
import com.bin.fzh.mine.UserInfoActivity;
import com.bin.fzh.notbook.NoteBookActivity;
import com.bin.fzh.setting.FeedbackActivity;
import com.bin.fzh.setting.UseHelpActivity;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.view.roundimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class MyCenterFragment extends BaseFragment implements View.OnClickListener,
		ResultCallback {

	@ViewInject(R.id.tv_right)
	private TextView rightText;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.rl_sign)
	private RelativeLayout signLayout; // 笔记本

	@ViewInject(R.id.rl_collect)
	private RelativeLayout collectLayout; // 我的收藏

	@ViewInject(R.id.rl_help_feedback)
	private RelativeLayout feedbackLayout; // 意见反馈
	@ViewInject(R.id.rl_help)
	private RelativeLayout helpLayout; // 使用帮助

	@ViewInject(R.id.ll_userinfo)
	private LinearLayout userInfoLayout; // 个人信息显示层

	@ViewInject(R.id.ll_center_goinfo)
	private LinearLayout goInfoLayout; // 个人信息显示层

	@ViewInject(R.id.iv_center_avatar)
	private RoundedImageView avatarView; // 头像

	@ViewInject(R.id.tv_center_name)
	private TextView nameText; // 个人姓名
	@ViewInject(R.id.tv_center_motheruser)
	private TextView motherUserText; // 母用户

	@ViewInject(R.id.tv_center_gologin)
	private TextView goLoginText; // 去登录
	@ViewInject(R.id.tv_center_regist)
	private TextView registText; // 注册

	@ViewInject(R.id.ll_center)
	private LinearLayout contentLayout; // 未登录显示
	@ViewInject(R.id.sv_center)
	private ScrollView scrollView; // 登录显示
	private ProgressDialog loadingDialog;

	private HttpRequest requester;
	/**
	 * Guards the avatar and name load so it runs only on the first logged-in onResume; later
	 * changes come in through onActivityResult.
	 */
	private boolean firstLoad = true;
	private final int requestLoginCode = 20;
	/**
	 * Request code used when opening UserInfoActivity; onActivityResult compares it against
	 * resultCode, so the refresh runs only when that screen finishes with result code 21.
	 */
	private final int requestUserInfoCode = 21;
	private final int noResultCode = -1;

	private ProgressDialog progressDialog;
	private String pendingKey = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.tab_fragment_mycenter;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		// View注解定义了。
		ViewUtils.inject(this, rootView);
		// The right header text doubles as the settings button, with an icon background and a
		// label, and onClick maps tv_right to MySettingActivity.
		rightText.setBackgroundResource(R.drawable.center_setting);
		rightText.setText(R.string.top_title_setting);

		titleText.setText(getString(R.string.top_title_center));
		rightText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		/** 友盟统计 **/
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart("MyCenterFragment");
		// 判断是否已经登陆
		if (PrefsUtils.getBoolean(getActivity(), "isLogin", false)) {
			scrollView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			if (firstLoad) {
				// The avatar address is SystemConst.MP3_URL, then "fzhDictionary/", then the
				// stored "icon" preference.
				ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + "fzhDictionary/" + PrefsUtils.getString(getActivity(), "icon", ""),
						avatarView);

				nameText.setText(getString(R.string.center_say_hello)
						+ PrefsUtils.getString(getActivity(), "name", ""));
				// Cleared only on the logged-in path, so a user who logs in later still gets the
				// profile loaded on the next resume.
				firstLoad = false;
			}
			// Each logged-in resume builds an id map from the stored "id" preference and creates a
			// new HttpRequest with this fragment as its callback.
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", PrefsUtils.getString(getActivity(), "id", ""));
			requester = new HttpRequest(getActivity());
			requester.setCallback(this);

		} else {
			// The logged-out path leaves firstLoad unchanged.
			scrollView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		/** 友盟统计 **/
		MobclickAgent.onPageEnd("MyCenterFragment");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		/** 友盟统计,Fragment **/
		if (isVisibleToUser) {
			MobclickAgent.onPageEnd("MyCenterFragment");
		} else {
			MobclickAgent.onPageStart("MyCenterFragment");
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		// initListener needs initView to have run first, because every view here is an injected
		// field.
		avatarView.setOnClickListener(this);
		goLoginText.setOnClickListener(this);
		registText.setOnClickListener(this);
		rightText.setOnClickListener(this);
		goInfoLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_right: // 设置
			IntentUtils.startActivity(getActivity(), MySettingActivity.class);
			break;
		case R.id.tv_center_gologin: // 去登录
			IntentUtils.startActivity(getActivity(), Login2Activity.class);
			break;
		case R.id.tv_center_regist: // 注册
			IntentUtils.startActivity(getActivity(), RegistAboutPhoneActivity.class);
			break;
		// The avatar, the info row and the name fall through to the same branch, so all three open
		// the user-info screen.
		case R.id.iv_center_avatar: // 头像
		case R.id.ll_center_goinfo: // 点击进入个人信息
		case R.id.tv_center_name:
			intent = new Intent();
			intent.setClass(getActivity(), UserInfoActivity.class);
			// 跳转个人信息
			startActivityForResult(intent , requestUserInfoCode);
			break;
		case R.id.rl_sign: // 笔记本
			IntentUtils.startActivity(getActivity(), NoteBookActivity.class);
			break;
		case R.id.rl_collect: // 我的收藏
			IntentUtils.startActivity(getActivity(),MyCollectActivity.class);
			break;
		case R.id.rl_help: //使用帮助
			IntentUtils.startActivity(getActivity(),UseHelpActivity.class);
			break;
		case R.id.rl_help_feedback: //意见反馈
			IntentUtils.startActivity(getActivity(),FeedbackActivity.class);
			break;

		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode; any screen that returns result code 21
		// triggers the refresh.
		switch (resultCode) {
		case requestUserInfoCode:
			//刷新个人信息界面。
			ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + "fzhDictionary/" + PrefsUtils.getString(getActivity(), "icon", ""),avatarView);
			nameText.setText(getString(R.string.center_say_hello)+ PrefsUtils.getString(getActivity(), "name", ""));
			break;

		}
		// The superclass is called after the refresh, and for every result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initContainer() {

	}

	@Override
	public void onResultSuccess(String result) {

		LogUtils.e("onResultSuccess", "个人信息获取："+result);
		Gson gson = new Gson();
		try {
			ReturnBean beanReturnBean = gson.fromJson(result, ReturnBean.class);
			// A reply without a message counts as a network error; non-1 codes show the server's
			// message.
			if(beanReturnBean !=null && beanReturnBean.getMessage() != null){
			if (beanReturnBean.getCodeState() == 1) {

			} else {
				LogUtils.showToast(getActivity(), beanReturnBean.getMessage());
			}
			}else{
				LogUtils.showToast(getActivity(), getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			// JSON or other failures are only printed, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onResultFail(String result) {

	}

	@Override
	public void onRequestCancel() {

	}
}
