/*
 * Edits either the user's QQ number or their name, chosen by the "updateWhat" extra. Submitting
 * the form posts the trimmed text together with the stored user id. A success reply saves the
 * value under the "QQ" or "name" preference, sets a result code telling the caller which field
 * changed, and finishes the activity. Every reply path first closes progressDialog, if one is
 * showing.
 */
package com.bin.fzh.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UpdateInfoActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	@ViewInject(R.id.edt_updatecontent)
	EditText contentEdit;

	@ViewInject(R.id.iv_delete)
	ImageView deleteIcon;

	/**
	 * Only "qq" selects QQ mode; any other value, or a missing extra, means the name is being
	 * edited.
	 */
	String updateType;

	private HttpRequest request;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.my_update_info);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
    }

    @Override
    protected void initData() {
		ViewUtils.inject(this);
		updateType = getIntent().getStringExtra("updateWhat");
		if ("qq".equals(updateType)) {
			titleView.setText(getString(R.string.top_title_modify_qq));
		} else {
			titleView.setText(getString(R.string.top_title_modify_name));
		}
		// The header's right button is reused as a plain text button with the complete label;
		// resource 0 removes its background.
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setBackgroundResource(0);
		homeButton.setText(getString(R.string.top_rightbutton_complete));
		homeButton.setTextColor(getResources().getColor(R.color.white_text_color));
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initListeners() {
		contentEdit.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
		contentEdit.addTextChangedListener(new QqNumberWatcher(this));
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 清除
		case R.id.iv_delete:
			// Clears the field and hides the delete icon together.
			contentEdit.setText("");
			deleteIcon.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHomeClick() {
	    //判断输入内容是否为空
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			if ("qq".equals(updateType)) {
				LogUtils.showToast(this, getString(R.string.toast_input_qq_null));
			} else {
				LogUtils.showToast(this, getString(R.string.toast_input_name_null));
			}
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		if ("qq".equals(updateType)) {
			params.put("qq", contentEdit.getText().toString().trim());
		} else {
			params.put("name", contentEdit.getText().toString().trim());
		}
		// The user id comes from the "id" preference and is empty if none is stored.
		params.put("id", PrefsUtils.getString(this, "id", ""));
		request = new HttpRequest(this);
		request.setCallback(this);
		request.send(HttpMethod.POST, SystemConst.MODIFY_NAME_QQ_URL, params);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UpdateInfoActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UpdateInfoActivity");
	}

    @Override
    public void onResultSuccess(String result) {
        // Closed and nulled on success, failure and cancel alike, so a later reply never touches a
        // dismissed dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
		LogUtils.e("onResultSuccess", "修改姓名（QQ号）：" + result);
		Gson gson = new Gson();
		try {
			ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
			if (returnBean != null && returnBean.getMessage() != null) {
				if (returnBean.getCodeState() == 1) {
					LogUtils.showToast(this, returnBean.getMessage());
					if ("qq".equals(updateType)) {
						// The value is read again from the edit box when the reply arrives, so the
						// saved text is whatever the box holds at that moment, trimmed.
						PrefsUtils.putString(this, "QQ", contentEdit.getText().toString().trim());
						setResult(SystemConst.CHANGE_QQ);
						finish();
					} else {
						PrefsUtils.putString(this, "name", contentEdit.getText().toString().trim());
						setResult(SystemConst.CHANGE_NAME);
						finish();
					}
				} else {
					// On a server-side failure the screen stays open with the input kept, so the
					// user can correct it and submit again.
					LogUtils.showToast(this, returnBean.getMessage());
				}
			} else {
				LogUtils.showToast(this, getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onResultFail(String error) {
        // A network failure only closes the dialog; no message is shown and the screen stays open.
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
    }
}
