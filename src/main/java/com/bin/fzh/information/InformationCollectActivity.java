/*
 * Shows a confirmation screen for collecting one item and sends the collect request to the server.
 * Clicking the collect button builds the request from the stored user id and the "collection_id"
 * intent extra. The result comes back through the ResultCallback methods on this activity. A
 * successful reply closes the screen with a slide-out animation, and any other reply shows the
 * server's message. The back and cancel buttons close the screen the same way, without sending
 * anything.
 */
package com.bin.fzh.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.google.gson.Gson;

import java.util.HashMap;

public class InformationCollectActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private HttpRequest httpTask;

	@ViewInject(R.id.view_back)
	private View backView;

	@ViewInject(R.id.tv_collect_btn)
	private TextView collectButton;

	@ViewInject(R.id.tv_cancle)
	private TextView cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.info_information_collect);
	}

	@Override
	protected void initData() {
		// Fills the @ViewInject fields. Until this runs, backView, collectButton and cancelButton
		// are null, so the listener setup in initOthers depends on initData having run first.
		ViewUtils.inject(this);
		setHeadVisible(false);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {
		backView.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			// Passing 0 as the enter animation leaves only the closing slide. The same pair is
			// used on every path that closes the screen, including a successful collect.
			overridePendingTransition(0, R.anim.slide_out_collect);
			break;
		case R.id.tv_collect_btn:
			// 发送收藏请求
			HashMap<String, String> paramsLogin = new HashMap<String, String>();
			// The customer id falls back to an empty string when no id is stored, so the request
			// is still sent in that case.
			paramsLogin.put("customer_id", PrefsUtils.getString(this, "id", ""));
			paramsLogin.put("collection_id", getIntent().getStringExtra("collection_id"));
			paramsLogin.put("type", "1");
			LogUtils.e("onClick", "customer_id" + PrefsUtils.getString(this, "id", "") + "  collection_id"
					+ getIntent().getStringExtra("collection_id") + "   type1");
			httpTask = new HttpRequest(this);
			httpTask.setCallback(this);
			httpTask.send(HttpMethod.GET, SystemConst.COLLECT_INFO_OR_SHOP_URL, paramsLogin);
			break;
		case R.id.tv_cancle:
			finish();
			overridePendingTransition(0, R.anim.slide_out_collect);
			break;
		}
	}

	@Override
	public void onResultSuccess(String result) {
		LogUtils.e("onResultSuccess", "添加收藏：" + result);
		Gson gson = new Gson();
		try {
			ReturnBean _return = gson.fromJson(result, ReturnBean.class);
			// A body that parses to null, or that carries no message, is reported as a network
			// error and the screen stays open.
			if (null == _return || _return.getMessage() == null) {
				LogUtils.showToast(this, getString(R.string.text_net_err));
				return;
			}
			// A code state of 1 counts as success. Any other code shows the server's own message
			// text.
			if (_return.getCodeState() == 1) {
				LogUtils.showToast(this, getString(R.string.toast_collect_success));
				finish();
				overridePendingTransition(0, R.anim.slide_out_collect);
			} else {
				LogUtils.showToast(this, _return.getMessage());
			}
		} catch (Exception e) {
			// A parse failure is only printed. No toast is shown and the screen stays open.
			e.printStackTrace();
		}
	}

	@Override
	public void onResultFail(String result) {
	}

	@Override
	public void onRequestCancel() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
