/*
 * Web page screen built on BaseFragment's hooks. onCreateView supplies the layout, initView sets
 * up the WebView with JavaScript on, and initData loads the address. The listener and container
 * hooks are left empty.
 */
package com.bin.fzh.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;

/**
 * Shows the page named by the activity's "URL" extra; links open in the same view.
 */
public class WebFragment extends BaseFragment {

	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before super.onCreateView is called, so the base class sees this fragment's layout.
		layoutId = R.layout.fragment_web;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		webView = (WebView) rootView.findViewById(R.id.wv_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		// The extra is read as a Serializable and cast to String; when the extra is absent,
		// getSerializableExtra gives null.
		webView.loadUrl((String) getActivity().getIntent().getSerializableExtra("URL"));
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initContainer() {
	}
}
