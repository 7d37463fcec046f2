/*
 * Runs the login screen. It checks the phone and password locally, then posts them to the login
 * URL. On success it saves the returned user data through PrefsUtils, hides the soft keyboard and
 * finishes, which returns to whichever screen opened it. The screen also links to registration,
 * while the forgot-password link only shows a toast. Page views are reported to analytics in
 * onResume and onPause.
 */
package com.bin.fzh.loginabout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;

/**
 * 登陆界面
 */
public class Login2Activity extends BaseActivity implements View.OnClickListener,
		ResultCallback {

	/**
	 * Set to the newest instance in initData.
	 */
	static Activity instance;
	// view
	@ViewInject(R.id.tv_regist_user)
	private TextView registText;
	@ViewInject(R.id.tv_forgetpwd)
	private TextView forgetPwdText;
	@ViewInject(R.id.edt_phone)
	private EditText phoneEdit;
	@ViewInject(R.id.edt_pwd)
	private EditText pwdEdit;
	@ViewInject(R.id.btn_login)
	private Button loginButton;

	private HttpRequest httpRequest;
	/**
	 * initListeners overwrites this with the "FROM" extra, which is null when the caller did not
	 * add it. It is only logged.
	 */
	private String fromPage = "";
	// 1 登陆
	private int step = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.loginabout_login);
	}

	@Override
	protected void initData() {
		instance = this;
		ViewUtils.inject(this);
		setHeadVisible(false);
	}

	@Override
	protected void initListeners() {
		fromPage = getIntent().getStringExtra("FROM");
	}

	@Override
	protected void initOthers() {
		forgetPwdText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Checks run in order: empty phone, bad phone format, empty password. Only the first
			// one that fails shows a toast, and nothing is sent.
			if (StringUtils.isEmpty(phoneEdit.getText().toString()
					.trim())) {
				LogUtils.showToast(Login2Activity.this, getString(R.string.text_regist_please));
			} else if (!StringUtils.isMobileNumber(phoneEdit.getText().toString().trim
					())) {
				LogUtils.showToast(Login2Activity.this, getString(R.string.text_regist_phone_err));
			} else if (StringUtils.isEmpty(pwdEdit.getText().toString().trim())) {
				LogUtils.showToast(Login2Activity.this, getString(R.string.text_login_pwdtoas));
			} else {
				step = 1;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("telphone", phoneEdit.getText().toString().trim());
				params.put("password", pwdEdit.getText().toString().trim());
				// A new HttpRequest replaces the field on each login attempt, so onRequestCancel
				// only cancels the latest request.
				httpRequest = new HttpRequest(this);
				httpRequest.setCallback(this);
				httpRequest.send(HttpMethod.POST,
						SystemConst.LOGIN_USER_URL, params);
			}
			break;
		case R.id.tv_forgetpwd:
			// 找回密码
			LogUtils.showToast(Login2Activity.this, "开发中");
			break;
		case R.id.tv_regist_user:
			// 注册用户
			IntentUtils.startActivity(this, RegistAboutPhoneActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResultSuccess(String return_json) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtils.e("onResultSuccess", "登录：" + return_json);
		Gson gson = new Gson();
		try {
			ReturnBean returnBean = gson.fromJson(return_json,
					ReturnBean.class);
			// A null result or a missing message counts as a network error.
			if (returnBean != null && returnBean.getMessage() != null) {
				// Any codeState other than 1 shows a fixed wrong-account-or-password message
				// instead of the server's message.
				if (returnBean.getCodeState() == 1) {
					LogUtils.showToast(Login2Activity.this, getString(R.string.text_login_succ));
					PrefsUtils.saveUserData(Login2Activity.this, returnBean.getData());
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus returns null when no view has focus, and then there is no
					// window token to hide the keyboard with.
					View tempView = getCurrentFocus();
					if (tempView != null) {
						imm.hideSoftInputFromWindow(
								tempView.getWindowToken(), 0);
					}
					LogUtils.e("from", "from:" + fromPage);
					// Finishing returns to the calling screen, for example the detail screen that
					// ShareClickListener left when the user was not logged in.
					finish();
				} else {
					LogUtils.showToast(Login2Activity.this, getString(R.string.text_login_acoepwerr));
				}
			} else {
				LogUtils.showToast(Login2Activity.this, getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResultFail(String error_json) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRequestCancel() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		httpRequest.httpHandler.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so analytics pairs the
		// two calls.
		MobclickAgent.onPageStart("Login2Activity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Login2Activity");
	}

}
