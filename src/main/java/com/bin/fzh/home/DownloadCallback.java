/*
 * Drives the update's progress dialog from xUtils download events and hands off to installation
 * once the file is complete. onLoading turns byte counts into a whole percentage and a megabyte
 * label. A success, or a failure whose message says the file was already downloaded, closes the
 * dialog and queues installApk through postInstall.
 */
package com.bin.fzh.home;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.math.BigDecimal;

import com.bin.fzh.utils.LogUtils;

class DownloadCallback extends RequestCallBack<File> {

	final HomeFragment home;

	DownloadCallback(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.e("onStart()", "onStart");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		LogUtils.e("onLoading()", "onLoading");
		super.onLoading(total, current, isUploading);
		// For example, 1,572,864 of 5,242,880 bytes gives 30 and the label 1.5M/5.0M, with sizes
		// rounded half-up to two decimals.
		float scal = ((float) current / total) * 100;
		BigDecimal current2 = new BigDecimal(current / 1024F / 1024F);
		BigDecimal result2 = current2.setScale(2, BigDecimal.ROUND_HALF_UP);
		float current3 = result2.floatValue();

		BigDecimal total2 = new BigDecimal(total / 1024F / 1024F);
		BigDecimal result1 = total2.setScale(2, BigDecimal.ROUND_HALF_UP);
		float total3 = result1.floatValue();
		LogUtils.e("当前进度", (int) scal + "  " + current + "   " + total);
		home.downloadDialog.setProgress((int) scal);
		home.downloadDialog.setProgressNumberFormat(current3 + "M/" + total3 + "M");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// The dismiss step is skipped if the fragment is detached or its activity is finishing,
		// but installation is still posted.
		if (home.getActivity() != null && !home.getActivity().isFinishing()) {
			if (home.downloadDialog != null && home.downloadDialog.isShowing()) {
				home.downloadDialog.dismiss();
			}
		}
		home.postInstall();
		LogUtils.e("onSuccess", responseInfo.toString());
		LogUtils.showToast(home.getActivity(), "下载成功");
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.e("onFailure()", error.getMessage() + "---------onFailure:" + msg);
		if (home.getActivity() != null && !home.getActivity().isFinishing()) {
			if (home.downloadDialog != null && home.downloadDialog.isShowing()) {
				home.downloadDialog.dismiss();
			}
		}
		// This message means the complete file is already on disk, so it is handled like a
		// success.
		if (msg.contains("maybe the file has downloaded completely")) {
			home.postInstall();
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		LogUtils.e("onCancelled()", home.downloadHandle.isStopped() + "");
	}

}
