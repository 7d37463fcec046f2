/*
 * Shows a pull-to-refresh grid of interesting entries fetched page by page over HTTP. initData
 * creates the loading dialog, requests the first page and binds an InterestingAdapter over the
 * shared items list. Each request goes through loadPage, which shows the dialog and hands the
 * reply to InterestListCallback or InterestErrorCallback. Pulling down resets to page 1; pulling
 * up requests again only while the grid reports more data than the adapter holds.
 */
package com.bin.fzh.index;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.InterstBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.http.VolleyHttpUtil;
import com.bin.timeset.view.PulltoRefreshGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣味头条列表...
 * 
 */
public class InterestingListFragment extends
		BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		PulltoRefreshGridview.OnPullRefreshListener {

	PulltoRefreshGridview<InterstBean.InterstEntity> gridView;

	private BaseItemAdapter<InterstBean.InterstEntity> adapter;

	Dialog loadingDialog;

	private String pendingUrl = null;

	/**
	 * The same list object is handed to the adapter, so filling it changes what the grid shows.
	 */
	private List<InterstBean.InterstEntity> items = new ArrayList<InterstBean.InterstEntity>();

	/**
	 * One-based page number, the second format argument of each request.
	 */
	int page = 1;
	private int pageSize = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.activity_intresting;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		VolleyHttpUtil.init(getActivity());
		gridView = (PulltoRefreshGridview) rootView.findViewById(R.id.prg_interst);
	}

	@Override
	protected void initData() {
		ensureLoadingDialog();
		// Arguments fill INTERST_URL2 in order pageSize, page, 2, e.g. 5, 1, 2 on the first load.
		loadPage(String.format(SystemConst.INTERST_URL2, pageSize, page, 2));
		// The adapter is created after the request is sent; it reads items by reference, so later
		// contents still show.
		adapter = new InterestingAdapter(this, getActivity(), items, R.layout.interst_grid_item);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		gridView.setOnPullorRefreshListener(this);
	}

	@Override
	protected void initContainer() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Creates the dialog only once and reuses it on later loads.
	 */
	private Dialog ensureLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(),
					getActivity().getResources().getString(R.string.toast_loadingdata));
		}
		return loadingDialog;
	}
	private void loadPage(String pageUrl) {
		// 显示等待对话框
		ensureLoadingDialog();
		// Avoids showing the dialog again when a request starts while another is still running.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		VolleyHttpUtil.get(pageUrl, new InterestListCallback(this), new InterestErrorCallback(this));
	}
	@Override
	public void onClick(View view) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InterstBean.InterstEntity item = items.get(position);
	}

	@Override
	public void onPullRefresh(boolean refresh) {
		if (refresh) {
			// Refresh always starts over from the first page.
			page = 1;
			loadPage(String.format(SystemConst.INTERST_URL2, pageSize, page, 2));
		} else if (gridView.getDataNum() > adapter.getCount()) {
			loadPage(String.format(SystemConst.INTERST_URL2, pageSize, page, 2));
		}
	}

}
