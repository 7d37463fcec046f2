/*
 * Screen for changing the password. initData binds the three password fields and the confirm
 * button through xUtils injection and sets the title, and initOthers puts a ChangePwdClickListener
 * built with this activity on the confirm button. The activity implements ResultCallback so a
 * request can report back here. A successful reply is parsed as a ReturnBean, and every callback
 * dismisses and clears the inherited progress dialog. Page start and end are reported to Umeng
 * analytics.
 */
package com.bin.fzh.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.ResultCallback;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
public class ChangePwdActivity extends BaseActivity implements ResultCallback {

    @ViewInject(R.id.edt_cur_pwd)
    EditText currentPwdEdit;
    @ViewInject(R.id.edt_new_pwd)
    EditText newPwdEdit;
    @ViewInject(R.id.edt_sure_pwd)
    EditText surePwdEdit;
    @ViewInject(R.id.btn_sure)
    private Button sureButton;

    HttpRequest requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.my_change_pwd);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
    }

    @Override
    protected void initData() {
        // Fills every @ViewInject field; sureButton stays null until this runs, so initOthers must
        // come after initData.
        ViewUtils.inject(this);

        titleView.setText(getString(R.string.text_myaccount_updatepwd));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {
        sureButton.setOnClickListener(new ChangePwdClickListener(this));
    }
    @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangePwdActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangePwdActivity");
	}
    @Override
    public void onResultSuccess(String result) {
        // The dialog may already be dismissed by onResultSuccess or onResultFail before onRequestCancel runs.
        // Setting it to null after dismiss makes later calls skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        LogUtils.e("onResultSuccess", "修改密码：" + result);
        Gson gson = new Gson();
        try {
            ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
            // A null bean or a reply without a message counts as a network error. Otherwise
            // codeState 1 means success, and any other code shows the server's message; for
            // example, codeState 0 with message "x" shows "x".
            if (returnBean != null && returnBean.getMessage() != null) {
                if (returnBean.getCodeState() == 1) {
                    LogUtils.showToast(this,
                            getString(R.string.text_update_succ));

                    // On success the user is taken to MySettingActivity; this activity is not
                    // finished here.
                    IntentUtils.startActivity(this, MySettingActivity.class);
                } else {
                    LogUtils.showToast(this, returnBean.getMessage());
                }
            } else {
                LogUtils.showToast(this, getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            // Malformed JSON makes fromJson throw; the exception is only printed, so the user sees
            // no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(String error) {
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
