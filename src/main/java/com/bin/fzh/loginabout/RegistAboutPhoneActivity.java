/*
 * Runs the first registration screen. The user enters a phone number, fetches an image code
 * through VolleyHttpUtil, and requests an SMS code through HttpRequest (step 1). The user then
 * sends the phone and code to be checked (step 2). Image-code replies go to CaptchaCallback and
 * RegistAboutPhoneErrorCallback. SMS and check replies come back to onResultSuccess, which reads
 * `step`. A passed check opens RegistAboutPwdActivity with the phone captured at send time. Any
 * rejected reply fetches a new image code.
 */
package com.bin.fzh.loginabout;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;

public class RegistAboutPhoneActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	static Activity instance;
	// view
	@ViewInject(R.id.iv_get_vcode)
	private ImageView getCodeImage;
	@ViewInject(R.id.tv_login)
	private TextView loginText;
	@ViewInject(R.id.tv_get_validcode)
	private TextView getValidCodeText;
	@ViewInject(R.id.edt_regist_phone)
	private EditText phoneEdit;
    @ViewInject(R.id.iv_login_vcode)
    ImageView loginCodeImage;
	@ViewInject(R.id.edt_regist_validcode)
	private EditText validCodeEdit;
	@ViewInject(R.id.btn_regist_next)
	private Button nextButton;

	private CodeCountDownTimer countDownTimer;
	private HttpRequest httpRequest;
	// 1 获取验证码 2 验证验证码
	private int step = 1;
	// The phone sent with the code check; the password screen registers this one.
	private String checkedPhone;
	/**
	 * Cleared after the first call to autoRequestImageCodeOnce even when requestImageCode only
	 * showed a validation toast. So an empty phone on that first call still uses up the automatic
	 * request.
	 */
	boolean firstRequest = true; //是否首次请求验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.loginabout_regist_about_phone);
	}

	@Override
	protected void initData() {
		instance = this;
		ViewUtils.inject(this);
		setHeadVisible(false);
		// requestImageCode calls init again before each post.
		VolleyHttpUtil.init(RegistAboutPhoneActivity.this);
	}

	@Override
	protected void initListeners() {
		// 60000 ms in 1000 ms ticks gives roughly sixty label updates before onFinish.
		countDownTimer = new CodeCountDownTimer(60000, 1000);
	}

	@Override
	protected void initOthers() {
		getValidCodeText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
		getCodeImage.setOnClickListener(this);
		validCodeEdit.setOnFocusChangeListener(new RegistAboutPhoneFocusListener(this));
	}

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegistAboutPhoneActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
         MobclickAgent.onPageEnd("RegistAboutPhoneActivity");
    }

    /**
     * Package-private, so other code in the package can trigger the one automatic image-code
     * request.
     */
    final void autoRequestImageCodeOnce(){
		if(!firstRequest){
			return;
		}
		requestImageCode(phoneEdit.getText().toString().trim());
		firstRequest = false;
	}

	private void requestSmsCode(String phoneNum) {
		if (StringUtils.isEmpty(phoneNum)) {
			LogUtils.showToast(RegistAboutPhoneActivity.this, getString(R.string.text_regist_please));
		} else if (!StringUtils.isMobileNumber(phoneNum)) {
			LogUtils.showToast(RegistAboutPhoneActivity.this,  getString(R.string.text_regist_phone_err));
		} else {
			step = 1;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("telphone", phoneNum);
            // The image-code request sends the same "type" value.
            params.put("type", "1");
			httpRequest = new HttpRequest(this);
			httpRequest.setCallback(this);
			httpRequest.send(HttpMethod.POST,
					SystemConst.LOGIN_AND_FORGET_GET_VCODE_URL,
					params);
		}
	}
	@Override
	public void onClick(View v) {
		// The phone is read once per click and shared by every branch below.
		String phoneNum = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_get_validcode:
			requestSmsCode(phoneNum);
			break;
		case R.id.iv_get_vcode:
			requestImageCode(phoneNum);
			break;
		case R.id.btn_regist_next:
			// Unlike ForgetPwd2Activity, this check only tests for an empty phone; the format is
			// not checked here.
			if (StringUtils.isEmpty(phoneNum) ) {
				LogUtils.showToast(RegistAboutPhoneActivity.this,getString(R.string.text_regist_please));
			} else if (StringUtils.isEmpty(validCodeEdit.getText().toString().trim())) {
				LogUtils.showToast(RegistAboutPhoneActivity.this, getString(R.string.text_regist_entervcode));
			} else {
				// Step and checkedPhone are both set before sending, so the reply is handled as a
				// code check for this exact phone.
				step = 2;
				checkedPhone = phoneNum;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("telphone", phoneNum);
				params.put("valide_code", validCodeEdit.getText().toString().trim
						());
				httpRequest = new HttpRequest(this);
				httpRequest.setCallback(this);
				httpRequest.send(HttpMethod.POST, SystemConst.CHECKOUT_VCODE_URL,
						params);
			}
			break;
		case R.id.tv_login:
			// Finishing returns to the previous screen, such as Login2Activity when registration
			// was opened from there.
			finish();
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
		Gson gson = new Gson();
		try {
			ReturnBean returnBean = gson.fromJson(return_json,
					ReturnBean.class);
			// A null result or a missing message counts as a network error. A codeState other than
			// 1 goes to the rejection branch.
			if (returnBean != null && returnBean.getMessage() != null) {
				if (returnBean.getCodeState() == 1) {
					if (step == 1) {// 第一次请求验证码
						countDownTimer.start();
					} else if (step == 2) {// 第二次验证验证码
						// 跳转到最后一个注册界面
						HashMap<String, String> params = new HashMap<String, String>();
						// The phone whose code was checked, not the field's text when the reply
						// arrives.
						params.put("telphone", checkedPhone);
						IntentUtils.startActivity(this, RegistAboutPwdActivity.class, params);
					}
				} else {
					// On any rejection, from either step, a new image code is requested for the
					// phone now in the field. That call shows its own toasts first, and then the
					// server's message is shown.
					requestImageCode(phoneEdit.getText()
							.toString().trim());
					LogUtils.showToast(RegistAboutPhoneActivity.this,  returnBean.getMessage());
				}
			} else {
				LogUtils.showToast(RegistAboutPhoneActivity.this, getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



    /**
     * Checks the phone the same way as requestSmsCode. It then posts to
     * LOGIN_FORGET_GET_VCODE_URL, which is a different URL from the SMS request, and it does not
     * change `step`.
     */
    private void requestImageCode(String phoneNum) {
		if(StringUtils.isEmpty(phoneNum)){
			LogUtils.showToast(this, getString(R.string.text_regist_please));
		}else if (!StringUtils.isMobileNumber(phoneNum)) {
			LogUtils.showToast(this,getString(R.string.text_regist_phone_err));
		}else{
			VolleyHttpUtil.init(this);
			// The wait toast is shown before the post, so it appears whether the request later
			// succeeds or fails.
			LogUtils.showToast(this, getString(R.string.text_getvcode_wait1));
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("telphone", phoneNum);
            params.put("type", "1");
			VolleyHttpUtil.post(
					SystemConst.LOGIN_FORGET_GET_VCODE_URL,
					params, new CaptchaCallback(this),
					new RegistAboutPhoneErrorCallback(this,this));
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
		// This cancels the handler of the latest HttpRequest only; Volley image-code requests are
		// not affected.
		httpRequest.httpHandler.cancel();
	}

	/**
	 * 获取验证码计时器
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getValidCodeText.setText(getString(R.string.text_regist_resend));
			getValidCodeText.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 12900 ms left gives 12900 / 1000 = 12 and the label "12秒". The label
			// stays unclickable until onFinish.
			getValidCodeText.setText(millisUntilFinished / 1000 + "秒");
			getValidCodeText.setClickable(false);
		}
	}
}
