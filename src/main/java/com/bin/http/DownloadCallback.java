package com.bin.http;

import java.io.File;

/**
 * Only prints progress, failures and the saved file's path; nothing is passed on to callers.
 */
final class DownloadCallback extends com.b.a.e.a.d<File> {

	@Override
	public void a(long total, long current, boolean isUploading) {
		super.a(total, current, isUploading);
		System.out.println("---Respo开始开始nseInfo--->");
		
	}

	@Override
	public void a() {
		
	}

	@Override
	public void a(com.b.a.d.c_2 exception, String msg) {
		System.out.println("---ResponseInfo- 错误-->"+msg);
	}

	@Override
	public void a(com.b.a.e.e<File> responseInfo) {
		System.out.println("---ResponseInfo--->"+responseInfo.a.getPath());
		
	}

}
