/*
 * Runs the last screen of password recovery, opened from ForgetPwd2Activity with the phone number
 * as an extra. A FoundPwdClickListener, given this activity, handles the change button. This class
 * handles the server reply. On success it shows a toast, closes the verification screen, pops
 * every other stacked activity, and then finishes itself.
 */
package com.bin.fzh.loginabout;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.ActivityStack;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.ResultCallback;
import com.google.gson.Gson;

public class FoundPwdActivity extends BaseActivity implements
		ResultCallback {

	/**
	 * The password fields are package-private so code outside this class in the same package can
	 * read them.
	 */
	@ViewInject(R.id.edt_found_pwd)
	EditText pwdEdit;
	@ViewInject(R.id.edt_found_aginpwd)
	EditText confirmPwdEdit;
	@ViewInject(R.id.btn_change)
	private Button changeButton;
	HttpRequest httpRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.loginabout_found_pwd);
	}

	@Override
	protected void initData() {
		ViewUtils.inject(this);
		titleView.setText(getString(R.string.top_title_foundpwd));
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
	}

	@Override
	protected void initOthers() {
		changeButton.setOnClickListener(new FoundPwdClickListener(this));
	}

	@Override
	public void onResultSuccess(String returnJson) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtils.e("onResultSuccess", "找回密码：" + returnJson);
		Gson gson = new Gson();
		try {
			ReturnBean returnBean = gson.fromJson(returnJson,
					ReturnBean.class);
			// A null result or a missing message counts as a network error. A codeState other than
			// 1 shows the server's message.
			if (returnBean != null && returnBean.getMessage() != null) {
				if (returnBean.getCodeState() == 1) {
					LogUtils.showToast(FoundPwdActivity.this,getString(R.string.toast_updata_pwd_success));
					// This static reference is set in ForgetPwd2Activity.initData.
					ForgetPwd2Activity.instance.finish();
					// This empties the activity stack apart from this screen, so the finish call
					// that follows ends the recovery flow.
					ActivityStack.getInstance().popAllActivitiesExcept(
							FoundPwdActivity.class);
					finish();
				} else {
					LogUtils.showToast(FoundPwdActivity.this, returnBean.getMessage());
				}
			} else {
				LogUtils.showToast(FoundPwdActivity.this, getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResultFail(String errorJson) {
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

}
