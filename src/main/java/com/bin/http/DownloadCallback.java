/*
 * Reports the progress and outcome of an xUtils file download by printing to standard output;
 * DownloadHelper creates one instance for each download.
 */
package com.bin.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class DownloadCallback extends RequestCallBack<File> {

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// The base implementation runs before anything is printed.
		super.onLoading(total, current, isUploading);
		System.out.println("---Respo开始开始nseInfo--->");
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		System.out.println("---ResponseInfo- 错误-->"+msg);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// On success the result is the downloaded File, and this line prints its path.
		System.out.println("---ResponseInfo--->"+responseInfo.result.getPath());
		
	}

}
