/*
 * Receives the events of an xUtils file download and drives the version screen's progress dialog.
 * onLoading turns byte counts into a percent and megabyte labels; success closes the dialog, calls
 * installLater and toasts. A failure also closes the dialog and still calls installLater when the
 * message says the file may already be complete.
 */
package com.bin.fzh.mine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bin.fzh.utils.LogUtils;

import java.io.File;
import java.math.BigDecimal;

// 新版本下载回调
class VersionDownloadCallback extends RequestCallBack<File> {

    final VersionInfoActivity activity;

    VersionDownloadCallback(VersionInfoActivity a) {
        super();
        activity = a;
    }

    /**
     * 刚刚开始加载
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("onStart()", "onStart");
    }

    /**
     * 加载中
     *
     * @param count
     *            加载的总进度
     * @param current
     *            当前的进度
     */
    @Override
    public void onLoading(long count, long current, boolean forceDelete) {
        LogUtils.e("onLoading()", "onLoading");
        super.onLoading(count, current, forceDelete);

        // Float division: 5242880 of 10485760 bytes gives 50. A count of 0 gives Infinity or NaN,
        // which the int cast below turns into Integer.MAX_VALUE or 0.
        float precent = (float) (current) / count * 100;
        // Bytes are divided by 1024 twice and rounded half-up to two places, so 1572864 bytes
        // gives 1.5 and the label reads "1.5M/…".
        float loadingCurrent = new BigDecimal(current / (float) 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        float loadingTotal = new BigDecimal(count / (float) 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        LogUtils.e("当前进度", (int) precent + "  " + current + "   " + count);
        activity.progressDialog.setProgress((int) precent);
        activity.progressDialog.setProgressNumberFormat(loadingCurrent + "M/" + loadingTotal + "M");

    }

    /**
     * 加载成功
     *
     * @param responseInfo
     *            返回值
     */
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The dialog is touched only while the activity is alive and not finishing, but
        // installLater and the toast run either way.
        if (activity.activity != null && !activity.activity.isFinishing() && activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        activity.installLater();
        LogUtils.e("onSuccess", responseInfo.toString());

        LogUtils.showToast(activity.activity, "下载成功");
    }

    /**
     * 加载失败
     *
     * @param error
     *            错误封装对象
     * @param msg
     *            错误描述信息
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.e("onFailure()", error.getMessage() + "---------onFailure:" + msg);
        if (activity.activity != null && !activity.activity.isFinishing() && activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        // This text match is the only failure path that goes on to install; every other failure
        // just closes the dialog.
        if (msg.contains("maybe the file has downloaded completely")) {
            activity.installLater();
        }

    }

    /**
     * 取消
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        // Logs whether the activity's download task reports itself stopped after the cancel.
        LogUtils.e("onCancelled()", activity.downloadTask.isStopped() + "");
    }

}
