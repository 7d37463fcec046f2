/*
 * A click on the update row fetches the server's version list through Volley and compares the
 * first entry's version text with the installed version name. When they differ, an AlertDialog
 * offers the update, and VersionConfirmListener and DismissListener handle its buttons.
 * downloadApk saves the apk to external storage through xUtils HttpUtils, with
 * VersionDownloadCallback as its callback, and installApk hands a verified file to the system
 * installer. downloadUrl and downloadTask hold the state of the current check and download.
 */
package com.bin.fzh.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.VersionBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.VersionUtils;
import com.bin.http.JsonCallback;
import com.bin.http.ToastErrorCallback;
import com.bin.http.VolleyHttpUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 版本信息: shows the installed version; a tap on the update row checks the server's version and
 * offers to download and install a different one, as setting/AboutVersionFragment does.
 */
public class VersionInfoActivity extends BaseActivity implements View.OnClickListener {

	private static final String APK_NAME = "fuzhaouhua.apk";
	private String currentVersion;
	/** Full address of the new apk. */
	String downloadUrl;
	HttpHandler<File> downloadTask;
	/**
	 * Created during construction on the activity's thread, so work posted through it runs there.
	 */
	private Handler handler = new Handler();

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_version_info);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText(getString(R.string.top_title_version));
	}

	@Override
	protected void initData() {
		// onClick compares this text exactly against the server's version text.
		currentVersion = VersionUtils.getVersionName(this);
		((TextView) findViewById(R.id.tv_about_version_name))
				.setText(getString(R.string.text_about_version, currentVersion));
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.lay_about_update).setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
		// Volley is initialised with this activity before every request.
		VolleyHttpUtil.init(this);
		VolleyHttpUtil.get(SystemConst.VER_SION_URL, new JsonCallback<VersionBean>() {
			@Override
			public void onSuccess(VersionBean bean) {
				// Only code state 1 is acted on; any other reply shows nothing.
				if (bean.getCodeState() == 1) {
					// Only the first list entry is used, and its relative url is appended to
					// MP3_URL.
					downloadUrl = SystemConst.MP3_URL + bean.getData().get(0).getUrl();
					// Any version other than the installed one is offered.
					if (currentVersion.equals(bean.getData().get(0).getVersion())) {
						LogUtils.showToast(activity, getString(R.string.text_about_edition, currentVersion));
					} else {
						new AlertDialog.Builder(activity).setMessage(R.string.update_tip)
								.setPositiveButton(R.string.update, new VersionConfirmListener(VersionInfoActivity.this))
								.setNegativeButton(R.string.cancel, new DismissListener(VersionInfoActivity.this))
								.show();
					}
				}
			}
		}, new ToastErrorCallback(this));
	}

	/** Downloads to external storage with a progress dialog whose cancel button stops it. */
	void downloadApk(String url) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back and outside touches cannot close it, so the negative button is the only way out.
		progressDialog.setCancelable(false);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
				new CheckUpdateListener(this));
		progressDialog.show();
		// The returned handler is kept in downloadTask so it can be stopped or inspected outside
		// this method.
		downloadTask = new HttpUtils().download(url, apkFile().getAbsolutePath(), true, true,
				new VersionDownloadCallback(this));
	}

	void installLater() {
		// The runnable runs later, on the thread that created this activity.
		handler.post(new DownloadRunnable(this));
	}

	/** Opens the installer only for an archive of this app signed like it; any other file is deleted. */
	void installApk() {
		File apkFile = apkFile();
		// The file on disk is checked just before it is installed, so it is checked even if it
		// changed after the download.
		if (!isSignedAsThisApp(apkFile)) {
			// A rejected file is removed so a later install attempt cannot find it.
			apkFile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start in a task of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private File apkFile() {
		// Download and install both use this path, so they always refer to the same file.
		return new File(Environment.getExternalStorageDirectory(), APK_NAME);
	}

	private boolean isSignedAsThisApp(File apkFile) {
		PackageManager pm = getPackageManager();
		// The archive's metadata is read without installing it; null means it could not be parsed.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejects an archive of another package or one that carries no signatures.
		if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
				|| archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Sets compare the signatures regardless of order. For example, installed {A} against
			// archive {A, B} differ, so an extra signer is rejected.
			return installed != null && new HashSet<Signature>(Arrays.asList(installed))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package info cannot be read, the archive is rejected.
			return false;
		}
	}
}
