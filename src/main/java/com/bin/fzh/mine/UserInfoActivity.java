/*
 * Fills the fields from stored preferences at start, then routes each row tap. The avatar goes
 * through SelectImgActivity and an upload, name and QQ go through UpdateInfoActivity, and region
 * goes through a TimeSetDialog handled by RegionSelectListener. Replies to httpRequest arrive in
 * onResultSuccess or onResultFail. A region is written to preferences only when the server returns
 * code 1 and requestType is 3; any other outcome puts the stored region back in areaText.
 */
package com.bin.fzh.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.activity.SelectImgActivity;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.CityDbHelper;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.http.HttpUtil;
import com.bin.timeset.view.TimeSetDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

/**
 * 个人信息: the logged-in user's avatar, name, QQ, phone and region. Avatar, name, QQ and region
 * can be changed here; a change is reported to the caller with result code 21.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	@ViewInject(R.id.iv_user_head)
	ImageView headImage;
	@ViewInject(R.id.tv_user_name)
	private TextView nameText;
	@ViewInject(R.id.tv_user_qq)
	private TextView qqText;
	@ViewInject(R.id.tv_user_phone)
	private TextView phoneText;
	@ViewInject(R.id.tv_user_region)
	TextView areaText;
	@ViewInject(R.id.rl_user_head)
	private RelativeLayout headLayout;
	@ViewInject(R.id.rl_user_name)
	private RelativeLayout nameLayout;
	@ViewInject(R.id.rl_user_qq)
	private RelativeLayout qqLayout;
	@ViewInject(R.id.rl_user_region)
	private RelativeLayout regionLayout;

	/**
	 * RESULT_CHANGED is the request code for UpdateInfoActivity and also the result this screen
	 * reports to its caller. RESULT_IMAGE is the request code for the image picker, and
	 * onActivityResult also expects it back as the result code.
	 */
	private static final int RESULT_CHANGED = 21, RESULT_IMAGE = 11;
	private TimeSetDialog regionPicker;
	CityDbHelper accountHelper;
	static SQLiteDatabase database;
	String pendingProvince, pendingCity, pendingArea;
	/**
	 * cityId is what onResultSuccess stores under "city_id" once the server accepts a region.
	 */
	String provinceId = "", cityId = "", areaId = "";
	/** 3 = region update. */
	int requestType;
	/**
	 * Created once in initData, with this activity as its callback.
	 */
	HttpRequest httpRequest;
	ProgressDialog progressDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_user_info);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText("个人信息");
	}

	@Override
	protected void initData() {
		// Injection must happen before showUserInfo, which writes into the injected views.
		ViewUtils.inject(this);
		showUserInfo();
		// initListeners calls setListener on regionPicker, so it must already exist by then.
		regionPicker = new TimeSetDialog(this);
		// Copies city.db out of assets when it is absent, before any region is picked.
		accountHelper = new CityDbHelper(this);
		httpRequest = new HttpRequest(this);
		httpRequest.setCallback(this);
	}

	@Override
	protected void initListeners() {
		headLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		regionPicker.setListener(new RegionSelectListener(this));
	}

	@Override
	protected void initOthers() {
	}

	private void showUserInfo() {
		// The avatar address is MP3_URL, then the "fzhDictionary/" folder, then the stored icon
		// name.
		ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + "fzhDictionary/" + PrefsUtils.getString(this, "icon", ""),
				headImage);
		// Each field shows the preference value under its key, with "" as the fallback.
		nameText.setText(PrefsUtils.getString(this, "name", ""));
		qqText.setText(PrefsUtils.getString(this, "QQ", ""));
		phoneText.setText(PrefsUtils.getString(this, "telphone", ""));
		areaText.setText(PrefsUtils.getString(this, "region", ""));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_user_head:
			intent = new Intent(this, SelectImgActivity.class);
			intent.putExtra("from", "personInfo");
			startActivityForResult(intent, RESULT_IMAGE);
			break;
		case R.id.rl_user_name:
		case R.id.rl_user_qq:
			intent = new Intent(this, UpdateInfoActivity.class);
			// One edit screen serves both rows; the extra is "qq" for the QQ row and "name" for
			// the other.
			intent.putExtra("updateWhat", v.getId() == R.id.rl_user_qq ? "qq" : "name");
			// Both rows share one request code; onActivityResult tells their outcomes apart by
			// result code alone.
			startActivityForResult(intent, RESULT_CHANGED);
			break;
		case R.id.rl_user_region:
			regionPicker.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The screen is redrawn from preferences, and setResult makes the caller receive code 21
		// when this screen closes.
		if (resultCode == SystemConst.CHANGE_NAME || resultCode == SystemConst.CHANGE_QQ) {
			showUserInfo();
			setResult(RESULT_CHANGED);
		} else if (resultCode == RESULT_IMAGE && data != null) {
			uploadHead(new File(data.getStringExtra("path")));
		}
	}

	/** Uploads the picked image; UpdateHeadCallback stores and shows the new avatar. */
	private void uploadHead(File file) {
		// The dialog is opened here; this method never closes it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.text_load_ing));
		HashMap<String, String> params = new HashMap<String, String>();
		// The user id goes as a form field and the image as the "file" part.
		params.put("id", PrefsUtils.getString(this, "id", ""));
		HashMap<String, File> files = new HashMap<String, File>();
		files.put("file", file);
		HttpUtil.execute(HttpMethod.POST, SystemConst.UPLOAD_HEAD_URL, params, files,
				new UpdateHeadCallback(this, file), new ToastCallback(this, this));
		// Code 21 is set as soon as the upload starts, so the caller receives it even if the
		// upload later fails.
		setResult(RESULT_CHANGED);
	}

	@Override
	public void onResultSuccess(String result) {
		LogUtils.e("onResultSuccess", "修改地区：" + result);
		try {
			// A reply that is not valid JSON makes Gson throw. The catch then falls through to
			// restoring the stored region.
			ReturnBean returnBean = new Gson().fromJson(result, ReturnBean.class);
			// The server's message is shown whatever the code state is.
			LogUtils.showToast(this, returnBean.getMessage());
			// The early return skips the reset below, so the region now shown stays on screen.
			if (returnBean.getCodeState() == 1 && requestType == 3) {
				// The text currently in areaText becomes the stored region.
				PrefsUtils.putString(this, "region", areaText.getText().toString().trim());
				PrefsUtils.putString(this, "city_id", cityId);
				setResult(RESULT_CHANGED);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Not saved: show the stored region again.
		areaText.setText(PrefsUtils.getString(this, "region", ""));
	}

	@Override
	public void onResultFail(String error) {
		LogUtils.showToast(this, getString(R.string.text_net_err));
		// Any region already written to areaText is replaced with the stored one.
		areaText.setText(PrefsUtils.getString(this, "region", ""));
	}

	@Override
	public void onRequestCancel() {
	}
}
