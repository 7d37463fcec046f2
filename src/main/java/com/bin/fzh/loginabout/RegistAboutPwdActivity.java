/*
 * Runs the last registration step: the user sets a password, name and area, then the app registers
 * the account and logs it in straight away. Tapping the address field or the area label opens the
 * area picker, whose AreaSelectListener fills the address text and the province, city and district
 * ids. The register button validates the form and posts it. onResultSuccess uses registStep to
 * tell the register reply from the login reply that follows, and after a successful login it saves
 * the user data and closes the registration flow.
 */
package com.bin.fzh.loginabout;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.ActivityStack;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.StringUtils;
import com.bin.timeset.view.TimeSetDialog;
import com.google.gson.Gson;

import java.util.HashMap;

public class RegistAboutPwdActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback {
    @ViewInject(R.id.edt_regist_pwd)
    private EditText pwdEdit;
    @ViewInject(R.id.edt_regist_pwdagin)
    private EditText pwdAgainEdit;
    @ViewInject(R.id.edt_regist_username)
    private EditText nameEdit;
    @ViewInject(R.id.btn_regist)
    private Button registButton;
    /**
     * Left package-visible, like the id fields and cityDbHelper below, so AreaSelectListener can
     * write the picked area into it.
     */
    @ViewInject(R.id.edt_regist_address)
    EditText addressEdit;
    @ViewInject(R.id.tv_select_area)
    private TextView areaTextView;

    private TimeSetDialog areaPicker;
    /**
     * The three ids start empty and are set by AreaSelectListener from the city database; an empty
     * countryId blocks submission.
     */
    String provinceId = "";
    String cityId = "";
    String countryId = "";
    CityDbHelper cityDbHelper;
    /**
     * Static and shared with AreaSelectListener, which opens it for each pick and closes it when
     * the lookups end.
     */
    static SQLiteDatabase sharedDatabase;
    /**
     * 1 while the register request is pending and 2 while the login that follows it is pending.
     */
    private int registStep = 1;
    private HttpRequest httpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.loginabout_regist_about_pwd);
    }

    @Override
    protected void initData() {
        // Injection fills the @ViewInject fields, so it must run before any of them is used here
        // or in initOthers.
        ViewUtils.inject(this);
        titleView.setText(getString(R.string.top_title_regist));
        areaPicker = new TimeSetDialog(this);
        // With no input type the soft keyboard cannot type into the address field, so its text
        // comes only from the picker.
        addressEdit.setInputType(InputType.TYPE_NULL);


    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
    }

    @Override
    protected void initListeners() {
        // Creating the helper copies city.db from assets on first run, before any area can be
        // picked.
        cityDbHelper = new CityDbHelper(this);
    }

    @Override
    protected void initOthers() {
        addressEdit.setOnClickListener(this);
        areaTextView.setOnClickListener(this);
        registButton.setOnClickListener(this);
        // Needs areaPicker, which is created in initData, so initData has to run before this
        // method.
        areaPicker.setListener(new AreaSelectListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the address field and the area label open the same picker.
            case R.id.edt_regist_address:
            case R.id.tv_select_area://选择地区
                areaPicker.show();
                break;
            case R.id.btn_regist://注册按钮
                String telphone = getIntent().getStringExtra("telphone");// 这里取的telphone
                String pwd = pwdEdit.getText().toString().trim();
                String pwdagain = pwdAgainEdit.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                // Checks run in this order, and the first failure toasts and returns, so nothing
                // is sent until all pass; the area must both have text and have resolved to a
                // district id.
                if (TextUtils.isEmpty(pwd)) {
                    LogUtils.showToast(this, getString(R.string.toast_pwd_input_null));
                    return;
                }
                if (!StringUtils.isPasswordLengthValid(pwd)) {
                    LogUtils.showToast(Assistant.getContext(), getString(R.string.text_regist_pwd_len));
                    return;
                }
                if (TextUtils.isEmpty(pwdagain)) {
                    LogUtils.showToast(this, getString(R.string.toast_surepwd_input_null));
                    return;
                }
                if (!StringUtils.isSame(pwd, pwdagain)) {
                    LogUtils.showToast(Assistant.getContext(), getString(R.string.text_regist_pwd_inc));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    LogUtils.showToast(this, getString(R.string.toast_name_input_null));
                    return ;
                }
                String addressStr = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(addressStr)) {
                    LogUtils.showToast(this, getString(R.string.toast_area_input_null));
                    return ;
                }
                if (TextUtils.isEmpty(countryId)) {
                    LogUtils.showToast(this, getString(R.string.toast_area_id_erro));
                    return ;
                }
                // Reset so the reply to this request is read as a register reply, even if an
                // earlier login attempt left the step at 2.
                registStep = 1;

                HashMap<String, String> params = new HashMap<>();
                params.put("telphone", telphone);
                params.put("password", pwd);
                params.put("notpassword", pwdagain);
                params.put("name", name);
                params.put("province_id",provinceId);
                params.put("city_id",cityId);
                params.put("country_id",countryId);
                params.put("region_name", addressEdit.getText().toString().trim());
                LogUtils.e("msg","province(省号)："+provinceId+"  province(市号)："+cityId+"   province(区（县）号)："+countryId);
                httpRequest = new HttpRequest(this);
                httpRequest.setCallback(this);
                httpRequest.send(HttpMethod.POST, SystemConst.REGIST_URL, params);
                break;
        }
    }

    @Override
    public void onResultSuccess(String result) {
        // The progress dialog is dismissed first on every reply, including replies that later fail
        // to parse.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        Gson gson = new Gson();
        try {
            ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
            // A reply without a message is treated as a network error, whatever its codeState.
            if (returnBean != null && returnBean.getMessage() != null) {
                if (returnBean.getCodeState().intValue() == 1) {

                    if (registStep == 1) {

                        LogUtils.showToast(this, this.getString(R.string.text_regist_succ));
                        // Set before sending so the next successful reply is handled as the login
                        // reply; the login reuses the phone from the intent and the password still
                        // in the field.
                        registStep = 2;

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("telphone", getIntent().getStringExtra("telphone"));
                        params.put("password", pwdEdit.getText().toString().trim());
                        httpRequest = new HttpRequest(this);
                        httpRequest.setCallback(this);
                        httpRequest.send(HttpMethod.POST, SystemConst.LOGIN_USER_URL, params);


                    } else if (registStep == 2) {
                        LogUtils.showToast(this, this.getString(R.string.text_login_succ));
                        PrefsUtils.saveUserData(this, returnBean.getData());

                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus is null when no view holds focus, so the keyboard is
                        // hidden only when there is a focused view whose window token can be
                        // passed.
                        View view = getCurrentFocus();
                        if (view != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // Besides this screen, the phone registration and login screens are
                        // finished through their static instance fields, and ActivityStack is then
                        // asked to pop all activities except this class.
                        finish();
                        // 结束注册入口界面
                        RegistAboutPhoneActivity.instance.finish();
                        Login2Activity.instance.finish();

                        ActivityStack.getInstance().popAllActivitiesExcept(RegistAboutPwdActivity.class);
                    }
                }else {
                    LogUtils.showToast(this, returnBean.getMessage());
                }

            } else {
                LogUtils.showToast(this, getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            // A parse failure is only printed; the dialog is already gone and registStep keeps its
            // value.
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(String errorMsg) {
        LogUtils.e("onResultFail", "进入onResultFail：" + errorMsg);
        // Only the dialog is dismissed and registStep is left as it is; the next press of the
        // register button sets it back to 1.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRequestCancel() {
        LogUtils.e("onResultCancelled", "进入onResultCancelled");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
