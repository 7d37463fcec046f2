/*
 * Shows the installed version name and lets the user check for, download and install an update. A
 * tap on lay_about_update asks the version URL for the latest version; if it differs from the
 * current version name, a dialog offers the download. HttpUtils writes the download to a fixed
 * file on external storage while a horizontal ProgressDialog shows percent and megabytes. When the
 * download finishes, the file is handed to the installer only if its package name and signatures
 * match the running app; otherwise it is deleted, and onDestroyView deletes the same file.
 * progressDialog, downloadHandle and downloadUrl carry state between these steps.
 */
package com.bin.fzh.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.VersionBean;
import com.bin.fzh.data.SystemConst;
import com.bin.http.JsonCallback;
import com.bin.http.ToastErrorCallback;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.VersionUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 版本信息
 * 
 */
public class AboutVersionFragment extends BaseFragment implements View.OnClickListener {

	private TextView versionNameView, versionTextView;
	private RelativeLayout updateLayout;
	/**
	 * Filled from the first entry of the last successful check; downloadUrl is a relative path
	 * that is appended to MP3_URL when the user accepts the update.
	 */
	String latestVersion;
	String downloadUrl;
	/**
	 * Replaced with a new dialog on each downloadApk call; the download callbacks and
	 * onDownloadFinished act on whichever dialog is current.
	 */
	ProgressDialog progressDialog;
	private Handler handler;
	/**
	 * Created in initData and reused for every download; downloadHandle is the request from the
	 * latest downloadApk call and is what the dialog listeners cancel.
	 */
	HttpUtils downloader;
	HttpHandler downloadHandle;
	/**
	 * currentVersion is the installed version name, compared as a plain string against
	 * latestVersion. apkFileName is the file name under the external storage root that download,
	 * install and cleanup all rebuild.
	 */
	private String currentVersion, apkFileName;
	private long downloadStartTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before the base onCreateView call, whose returned view becomes this fragment's view.
		layoutId = R.layout.version_layout;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		versionNameView = (TextView) rootView
				.findViewById(R.id.tv_about_version_name);
		updateLayout = (RelativeLayout) rootView
				.findViewById(R.id.lay_about_update);
		versionTextView = (TextView) rootView
				.findViewById(R.id.tv_about_version_name);

		// Bound to the looper of the thread running initView, so onDownloadFinished can post work
		// back to it.
		handler = new Handler();
		// This dialog is replaced in downloadApk before any dialog is shown.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		apkFileName = "fuzhaouhua.apk";
		handler = new Handler();
	}

	@Override
	protected void initData() {
		// The version name is formatted into text_about_version for display and kept for the
		// update check.
		currentVersion = VersionUtils.getVersionName(getActivity());
		String version = getString(R.string.text_about_version, currentVersion);
		versionTextView.setText(version);
		downloader = new HttpUtils();

	}

	@Override
	protected void initListener() {
		// Only the update row gets a listener; onClick handles just its id.
		updateLayout.setOnClickListener(this);
	}

	@Override
	protected void initContainer() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.lay_about_update:
			// Passes the version name, not a numeric code, into checkVersion.
			checkVersion(currentVersion);
			break;
		default:
			break;
		}
	}

	/**
	 * 检查版本信息
	 * 
	 */
	public void checkVersion(final String versionCode) {
		String url = String.format(SystemConst.VER_SION_URL);
		VolleyHttpUtil.init(getActivity());
		// The reply arrives later through the callbacks. The success path compares latestVersion
		// with versionCode by exact string equality, so for example 1.0 and 1.0.0 count as
		// different and open the update dialog.
		VolleyHttpUtil.get(url, new JsonCallback<VersionBean>() {
			@Override
			public void onSuccess(VersionBean bean) {
				// A reply that arrives after the user left the screen is dropped.
				if (!isAdded()) {
					return;
				}
				// Only codeState 1 is acted on; any other state shows nothing. The first element
				// of data is taken as the latest release.
				if (bean.getCodeState() == 1) {
					latestVersion = bean.getData().get(0).getVersion();
					downloadUrl = bean.getData().get(0).getUrl();

					// Equal strings mean up to date and a toast shows the version; any difference
					// opens the update dialog.
					if (versionCode.equals(latestVersion)) {
						LogUtils.showToast(Assistant.getContext(), getString(R.string.text_about_edition, versionCode));
					} else {
						showUpdateDialog();
					}
				}
			}
		}, new ToastErrorCallback(getActivity()) {
			@Override
			public void onError(String msg) {
				// The error text from the request is shown as a toast.
				LogUtils.showToast(Assistant.getContext(), msg);
			}
		});

	}

	/**
	 * * 提示升级
	 * 
	 */
	final void showUpdateDialog() {
		// The positive button starts the download and closes the dialog; the negative button only
		// closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getResources().getString(R.string.update_tip));
		builder.setPositiveButton(getResources().getString(R.string.update),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The full URL is MP3_URL followed by the relative path saved by the last
						// check.
						downloadApk(SystemConst.MP3_URL + downloadUrl);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create();
		builder.show();
	}

	/**
	 * * 下载新版本
	 * 
	 * @param url
	 */
	private void downloadApk(String url) {
		// The file goes to the external storage root under apkFileName; installApk and
		// onDestroyView build the same path to find it.
		final String target = new File(Environment.getExternalStorageDirectory(), apkFileName).getAbsolutePath();
		LogUtils.e("file",target);
		// A fresh dialog per download, so listeners and progress from an earlier download are not
		// carried over.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		// Cancelable, so a back press ends in the OnCancelListener and the download is cancelled.
		progressDialog.setCancelable(true);
		// The cancel button, dismiss and cancel all run the same check on downloadHandle, so every
		// way of closing the dialog reaches cancel().
		progressDialog.setButton(
				getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						if (!downloadHandle.isCancelled()) {
							downloadHandle
									.cancel();
						}
					}
				});
		// All of this runs on one thread, so downloadHandle is assigned below before any of these
		// listeners can fire.
		progressDialog.show();
		progressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						dialog.dismiss();
						LogUtils.e("setOnDismissListener()", downloadHandle.isCancelled() + "");
						if (!downloadHandle.isCancelled()) {
							downloadHandle
									.cancel();
						}
					}
				});
		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
						LogUtils.e("setOnCancelListener()", downloadHandle.isCancelled() + "");
						if (!downloadHandle.isCancelled()) {
							downloadHandle
									.cancel();
						}
					}
				});

		// The two true flags are the HttpUtils autoResume and autoRename options; the returned
		// handle is what the dialog listeners cancel.
		downloadHandle = downloader.download(url, target, true, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.e("onStart()","onStart");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				LogUtils.e("onLoading()","onLoading");
				super.onLoading(total, current, isUploading);
				// Worked example: current 5,242,880 of total 10,485,760 bytes gives 50.0, so the
				// bar is set to 50 and the label reads 5.0M/10.0M.
				float progress = ((float)current / total)*100;
				// 保留两位小数
				BigDecimal   b   =   new BigDecimal(current / 1024.0F / 1024.0F);
				// HALF_UP to two places: 1,500,000 bytes is about 1.4305 MB and is shown as 1.43.
				float currentSize = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
				b   =   new BigDecimal(total / 1024.0F / 1024.0F);
				float totalSize = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
				LogUtils.e("当前进度",(int)progress+"  "+current+"   "+total);
				progressDialog.setProgress((int) progress);
				progressDialog.setProgressNumberFormat(currentSize+"M/"+totalSize+"M");

			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// Dismissing fires the OnDismissListener, which cancels downloadHandle if it is
				// not already cancelled.
				if(getActivity() != null && !getActivity().isFinishing()){
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}
				// Runs even when the activity is gone; the install step is posted to handler.
				onDownloadFinished();
				LogUtils.e("onSuccess",responseInfo.toString());
				LogUtils.showToast(getActivity(), "下载成功");

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("onFailure()",error.getMessage()+"---------onFailure:" + msg);
				if(getActivity() != null && !getActivity().isFinishing()){
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				// A failure whose message says the file may already be complete is treated like
				// success, so a file already fully downloaded still goes to installation.
				if(msg.contains("maybe the file has downloaded completely")){
					onDownloadFinished();
				}
			}

			@Override
			public void onCancelled() {
				super.onCancelled();
				LogUtils.e("onCancelled()",downloadHandle.isStopped()+"");
			}
		});
	}

	/**
	 * * 下载完成
	 * 
	 */
	final void onDownloadFinished() {
		// Posted to handler so cancel and installApk run on its thread after the current callback
		// has returned.
		handler.post(new Runnable() {
			public void run() {
				progressDialog.cancel();
				installApk();
			}
		});
	}

	/**
	 * * 安装
	 * 
	 */
	void installApk() {
		// The signature check comes first; on a mismatch the file is deleted and no installer is
		// opened.
		File apkFile = new File(Environment.getExternalStorageDirectory(), apkFileName);
		if (!isSignedAsThisApp(apkFile)) {
			LogUtils.e("installApk", "package name or signature does not match");
			if (apkFile.exists()) {
				apkFile.delete();
			}
			return;
		}
		// ACTION_VIEW with the package-archive MIME type hands the file URI to the system
		// installer; FLAG_ACTIVITY_NEW_TASK lets it start as its own task.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Returns true only when the archive exists, declares this app's package name, and carries the
	 * same set of signatures as the installed app. The set comparison ignores order, so signatures
	 * [A, B] and [B, A] match, while [A] and [A, B] do not. A missing activity, file, archive info
	 * or signature list, or a failed lookup, gives false.
	 */
	private boolean isSignedAsThisApp(File apkFile) {
		if (getActivity() == null || !apkFile.exists()) {
			return false;
		}
		PackageManager pm = getActivity().getPackageManager();
		String packageName = getActivity().getPackageName();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)
				|| archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The downloaded APK is deleted each time this view is destroyed, using the same path as
		// downloadApk.
		File file = new File(Environment.getExternalStorageDirectory(), apkFileName);
		if(file.exists()){
			file.delete();
		}

	}
}
