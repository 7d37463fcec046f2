/*
 * Runs the two-step password recovery screen. The user enters a phone number and asks for an SMS
 * code (step 1), then sends the phone and code to be checked (step 2). Both requests report to the
 * same onResultSuccess, which reads `step` to choose what to do. After step 1 it starts a
 * 60-second resend countdown. After step 2 it opens FoundPwdActivity with the phone number. The
 * static instance lets FoundPwdActivity close this screen once the reset succeeds.
 */
package com.bin.fzh.loginabout;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 忘记密码第二部界面
 */
public class ForgetPwd2Activity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	/**
	 * Created in initListeners and started only after the server accepts a step-1 request.
	 */
	private VcodeCountDownTimer countDownTimer;
	/**
	 * Set to the newest instance in initData. FoundPwdActivity calls finish on it after a
	 * successful reset.
	 */
	static Activity instance;
	// view
	@ViewInject(R.id.tv_getcode)
	private TextView getCodeText;
	@ViewInject(R.id.btn_next)
	private Button nextButton;
	@ViewInject(R.id.edt_phone)
	private EditText phoneEdit;
	@ViewInject(R.id.edt_code)
	private EditText codeEdit;

	private HttpRequest httpRequest;
	// 1 获取验证码 2 验证验证码
	private int step = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.loginabout_forget_pwd2);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
	}

	@Override
	protected void initData() {
		instance = this;
		// Injection fills the view fields, so it must run before initOthers attaches listeners to
		// them.
		ViewUtils.inject(this);
		titleView.setText(getString(R.string.top_title_foundpwd));
	}

	@Override
	protected void initListeners() {
		// 60000 ms in 1000 ms ticks gives roughly sixty label updates before onFinish.
		countDownTimer = new VcodeCountDownTimer(60000, 1000);
	}

	@Override
	protected void initOthers() {
		getCodeText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getcode:
			requestVcode(phoneEdit.getText().toString().trim());
			break;
		case R.id.btn_next:
			// Checks run in order: empty phone, bad phone format, empty code. Only the first one
			// that fails shows a toast, and nothing is sent.
			if (StringUtils.isEmpty(phoneEdit.getText().toString()
					.trim())) {
				LogUtils.showToast(ForgetPwd2Activity.this, getString(R.string.text_regist_please));
			} else if (!StringUtils.isMobileNumber(phoneEdit.getText()
					.toString().trim())) {
				LogUtils.showToast(ForgetPwd2Activity.this,getString(R.string.text_regist_phone_err));
			} else if (StringUtils.isEmpty(codeEdit.getText()
					.toString().trim())) {
				LogUtils.showToast(ForgetPwd2Activity.this,getString(R.string.text_login_vcode_null));
			} else {
				// Step is set before sending so the reply is treated as a code check, not a code
				// request.
				step = 2;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("telphone", phoneEdit.getText().toString().trim());
				params.put("valide_code", codeEdit.getText().toString().trim());
				// A new HttpRequest replaces the field on each send, so onRequestCancel only
				// cancels the latest request.
				httpRequest = new HttpRequest(this);
				httpRequest.setCallback(this);
				httpRequest.send(HttpMethod.POST, SystemConst.CHECKOUT_VCODE_URL,
						params);
			}
			break;
		default:
			break;
		}
	}

	private void requestVcode(String phoneNum) {
		if (StringUtils.isEmpty(phoneNum)) {
			LogUtils.showToast(ForgetPwd2Activity.this, getString(R.string.text_regist_please));
		} else if (!StringUtils.isMobileNumber(phoneNum)) {
			LogUtils.showToast(ForgetPwd2Activity.this, getString(R.string.text_regist_phone_err));
		} else {
			step = 1;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("telphone", phoneNum);
			httpRequest = new HttpRequest(this);
			httpRequest.setCallback(this);
			httpRequest.send(HttpMethod.POST,
					SystemConst.LOGIN_AND_FORGET_GET_VCODE_URL,
					params);
		}
	}

	@Override
	public void onResultSuccess(String return_json) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtils.e("onResultSuccess", "验证码：" + return_json);
		Gson gson = new Gson();
		try {
			ReturnBean returnBean = gson.fromJson(return_json,
					ReturnBean.class);
			// A null result or a missing message counts as a network error. A codeState of 1 is
			// success; any other code shows the server's message.
			if (returnBean != null && returnBean.getMessage() != null) {
				if (returnBean.getCodeState() == 1) {
					if (step == 1) {// 第一次请求验证码
						countDownTimer.start();
					} else if (step == 2) {// 第二次验证验证码
						// 跳转到最后一个修改密码界面
						HashMap<String, String> params = new HashMap<String, String>();
						// The phone is read from the field when the reply arrives, not when the
						// request was sent.
						params.put("telphone", phoneEdit.getText()
								.toString().trim());
						IntentUtils.startActivity(this, FoundPwdActivity.class,
								params);

					}
				} else {
					LogUtils.showToast(ForgetPwd2Activity.this, returnBean.getMessage());
				}
			} else {
				LogUtils.showToast(ForgetPwd2Activity.this, getString(R.string.text_net_err));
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

	/**
	 * 获取验证码计时器
	 */
	class VcodeCountDownTimer extends CountDownTimer {

		public VcodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeText.setText(getString(R.string.text_regist_resend));
			getCodeText.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 45300 ms left gives 45300 / 1000 = 45 and the label "45秒". The label
			// stays unclickable until onFinish, which blocks repeat requests.
			getCodeText.setText(millisUntilFinished / 1000 + "秒");
			getCodeText.setClickable(false);
		}
	}
}
